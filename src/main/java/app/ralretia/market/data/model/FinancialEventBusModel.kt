package app.ralretia.market.data.model

import android.content.Intent

/**
 * Payload of the financial event bus: whether the payment step succeeded and its result Intent.
 * resultData is nullable, so receivers must handle a missing Intent.
 */
data class FinancialEventBusModel(
    val isSuccessful: Boolean,
    val resultData: Intent?
)
