package app.ralretia.market.data.model

import android.content.Intent

/**
 * p1 is nullable, so receivers must handle a missing Intent.
 */
data class FinancialEventBusModel(
    val p0: Boolean,
    val p1: Intent?
)
