/*
 * Holds broadcast key strings and a progress divider constant, plus stateless helpers for naming
 * APK files, formatting byte counts, half-up rounding, dp-to-pixel conversion, reading screen
 * width and grabbing one video frame as a Bitmap. No function shares state with another; each
 * reads only its arguments or the given Context's display metrics.
 */
package app.ralretia.market.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.TypedValue
import java.text.CharacterIterator
import java.text.StringCharacterIterator
import java.util.Locale

const val authenticationBroadcastIsLoginKey = "app.ralretia.market.authenticate.isLogin"
const val authenticationBroadcastLoginRequestKey = "app.ralretia.market.authenticate.loginRequest"
const val purchaseRequestBroadcastKey = "app.ralretia.market.purchase"
const val financialIsPurchaseBroadcastKey = "app.ralretia.market.financial.isPurchase"
const val financialChangeCardBroadcastKey = "app.ralretia.market.financial.changeCard"
const val progressDividerValue = 10

/**
 * Joins name and version with a hyphen, e.g. ("com.x", "1.2") gives "com.x-1.2.apk".
 */
fun getApplicationName(applicationPackageName: String, applicationVersion: String): String {
    return "$applicationPackageName-$applicationVersion.apk"
}

fun getHumanFileSize(fileSize: Long): String {
    // Long.MIN_VALUE has no positive absolute value in a Long, so it is clamped to Long.MAX_VALUE
    // before comparing.
    val absBytes = if (fileSize == Long.MIN_VALUE) Long.MAX_VALUE else Math.abs(fileSize)
    if (absBytes < 1024) {
        return "$fileSize B"
    }
    var value = absBytes
    val ci: CharacterIterator = StringCharacterIterator("KMGTPE")
    var i = 40
    // Each pass shifts value down 10 bits and advances to the next unit letter; e.g. 1536 never
    // enters the loop, stays at 'K' and prints 1536 / 1024.0 as "1.5 KB".
    while (i >= 0 && absBytes > 0xfffccccccccccccL shr i) {
        value = value shr 10
        ci.next()
        i -= 10
    }
    // Restores the input's sign so negative sizes print with a minus.
    value *= java.lang.Long.signum(fileSize).toLong()
    return String.format(Locale.ROOT, "%.1f %cB", value / 1024.0, ci.current())
 }

/**
 * Rounds half up to the given number of decimal places, e.g. round(4.25f, 1) gives 4.3.
 */
fun round(value: Float, places: Int): Double {
    // The BigDecimal is built from the float's string form so the rounding starts from the decimal
    // text rather than the float's binary approximation.
    return java.math.BigDecimal(value.toString()).setScale(places, java.math.RoundingMode.HALF_UP).toDouble()
}

fun convertDpToPx(dip: Float, context: Context): Float {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dip,
            context.resources.displayMetrics)
}

fun getPhoneWidth(context: Context): Int {
    return context.resources.displayMetrics.widthPixels
}

@Throws(Throwable::class)
fun retrieveVideoFrameFromVideo(videoPath: String): Bitmap {
    var mediaMetadataRetriever: MediaMetadataRetriever? = null
    try {
        mediaMetadataRetriever = MediaMetadataRetriever()
        val headers = HashMap<String, String>()
        mediaMetadataRetriever.setDataSource(videoPath, headers)
        // The time argument is in microseconds, so this asks for the frame nearest the very start
        // of the video.
        val bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST)

        return bitmap
    } catch (e: Exception) {
        e.printStackTrace()
        // Every exception is rewrapped as a plain Throwable carrying the original message, so
        // callers must catch Throwable.
        throw Throwable("Exception in retrieveVideoFrameFromVideo(String videoPath)" + e.message)
    } finally {
        // Runs on success and failure alike; the safe call covers the case where the constructor
        // itself threw.
        mediaMetadataRetriever?.release()
    }
}
