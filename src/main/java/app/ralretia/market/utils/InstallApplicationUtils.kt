package app.ralretia.market.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat
import java.io.File

/**
 * Checks, launches, installs and removes apps on the device by package name.
 */
class InstallApplicationUtils {

    fun isAppInstalledOrNot(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * True when the package is installed with at least the given version code, so it needs no
     * update.
     */
    fun getInstallAppVersion(context: Context, packageName: String, versionCode: Long): Boolean {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            PackageInfoCompat.getLongVersionCode(packageInfo) >= versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * The launcher intent of the package, or null when it has none. NEW_TASK lets a service or
     * the application context start it.
     */
    fun getApplicationIntent(context: Context, packageName: String): Intent? {
        return context.packageManager.getLaunchIntentForPackage(packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    fun launchApplication(context: Context, packageName: String) {
        getApplicationIntent(context, packageName)?.let { context.startActivity(it) }
    }

    /**
     * Opens the system installer for the APK. From API 24 the file is shared through the app's
     * FileProvider ("<package>.provider").
     */
    fun installApplication(context: Context, apkPath: String) {
        val file = File(apkPath)
        val intent = Intent(Intent.ACTION_VIEW)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }

    fun unInstallApplication(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
