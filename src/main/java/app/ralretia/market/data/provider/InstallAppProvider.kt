/*
 * Lists installed apps that can be launched, as InstalledApplicationModel records. get asks the
 * package manager for activities that match a MAIN/LAUNCHER intent. It passes each activity's
 * package name to getApplicationInfo, which collects the label, version code, version name, launch
 * intent and icon. Any exception in either step is printed and that package is skipped, so the
 * list contains only packages that could be fully described.
 */
package app.ralretia.market.data.provider

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import app.ralretia.market.data.model.InstalledApplicationModel

object InstallAppProvider {


    // Get Installed Apps
    fun get(context: Context): ArrayList<InstalledApplicationModel> {
        val allInstalledApps = ArrayList<InstalledApplicationModel>()

        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)

        // No de-duplication is done, so a package with several launcher activities is added once
        // per activity.
        for (pkgApp in context.packageManager.queryIntentActivities(intent, 0)) {
            try {
                val packageName = pkgApp.activityInfo.packageName
                getApplicationInfo(context,packageName)?.let { allInstalledApps.add(it) }
            }catch (e : Exception){e.printStackTrace()}
        }

        return allInstalledApps
    }

    //Get App Info
    fun getApplicationInfo(context: Context,packageName : String): InstalledApplicationModel? {
        try {
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            val appName = context.packageManager
                .getApplicationLabel(
                    context.packageManager.getApplicationInfo(packageName, 128)
                ).toString()
            // API 28 and above expose the full 64-bit longVersionCode; older versions only have
            // the int versionCode, which is widened to Long here.
            val appVersionCode : Long? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                    context.packageManager.getPackageInfo(packageName,0).longVersionCode
                }else{
                    context.packageManager.getPackageInfo(packageName,0).versionCode.toLong()
                }
            val appVersionName: String? = context.packageManager.getPackageInfo(packageName, 0).versionName
            val appLogo: Drawable? = context.packageManager.getApplicationIcon(packageName)

            // A package without a launch intent falls through to the null return.
            if (intent != null) {
                // If the version name or icon is null, the !! throws, and the catch below turns
                // that into a null result.
                return InstalledApplicationModel(appName,packageName,appVersionCode!!,appVersionName!!,intent,appLogo!!,"")
            }
        }catch (e : Exception){e.printStackTrace()}

        return null
    }


}
