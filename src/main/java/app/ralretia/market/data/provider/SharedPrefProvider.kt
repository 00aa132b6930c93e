/*
 * Keeps the app's persistent settings and session values in one private SharedPreferences file.
 * Paired setter and getter functions each reopen the same file by name and read or write a single
 * key. Login state comes from the stored user id, and logoutUser clears the user fields and both
 * tokens while leaving settings such as locale, dark mode and child mode in place. Most writes use
 * apply, which updates memory at once and saves to disk in the background. The three setters that
 * return Boolean use commit instead, which writes before returning and reports whether it
 * succeeded.
 */
package app.ralretia.market.data.provider

import android.content.Context

import app.ralretia.market.data.model.LastUserPositionBeforeLoginModel
import app.ralretia.market.data.model.UserModel

object SharedPrefProvider {

    /**
     * Name of the preferences file that every function here opens; changing it would start a
     * fresh, empty file and leave values saved earlier unreachable.
     */
    private var share_name = "afocade_shared"
    /**
     * The string values below are the keys written to disk, so changing a value loses data saved
     * under the old key, while renaming the Kotlin property is harmless.
     */
    private var locale_key = "locale"
    private var refresh_token_key = "refresh_token_key"
    private var access_token_key = "access_token_key"
    private var user_name_key = "user_name_key"
    private var user_avatar_key = "user_avatar_key"
    private var user_id_key = "user_id_key"
    private var username_key = "username_key"
    private var notify_for_update_key = "notify_for_update_key"
    private var dark_mode_key = "dark_mode_key"
    private var first_show_seen_key = "first_show_seen_key"
    private var automatic_update_key = "automatic_update_key"
    private var place_base_offer_key = "place_base_offer_key"
    private var child_mode_token_key = "child_mode_token_key"
    private var fcm_token_key = "fcm_token_key"
    private var fcm_token_has_update_key = "fcm_token_has_update_key"
    /**
     * Unlike its neighbours, this stored key has no _key suffix; it must stay exactly as written
     * so that existing saved data is still read.
     */
    private var ralretia_version_key = "ralretia_version"
    private var token_expired_date_key = "token_expired_date_key"
    private var un_read_notification_key = "un_read_notification_key"
    private var is_child_mode_key = "is_child_mode_key"
    private var child_mode_phone_key = "child_mode_phone_key"
    private var child_mode_state_change_key = "child_mode_state_change_key"
    private var last_application_before_login_key = "last_application_before_login_key"
    private var last_user_position_before_login_key = "last_user_position_before_login_key"
    private var show_advertisement_dialog_key = "show_advertisement_dialog_key"

    fun saveAppLocale(context: Context, local: String) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putString(locale_key, local)
            .apply()
    }

    fun getAppLocale(context: Context, default: String): String {
        // getString returns the given default when the key is absent, so with a non-null default
        // the !! does not throw on a missing locale.
        return context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getString(locale_key, default)!!
    }

    fun setAccessToken(context: Context, accessToken: String) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putString(access_token_key, accessToken).apply()
    }

    fun getAccessToken(context: Context, default: String): String {
        return context.getSharedPreferences(share_name, Context.MODE_PRIVATE)
            .getString(access_token_key, default)!!
    }

    fun setRefreshToken(context: Context, refreshToken: String) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putString(refresh_token_key, refreshToken).apply()
    }

    fun getRefreshToken(context: Context, default: String): String {
        return context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getString(refresh_token_key, default)!!
    }

    fun setUserInfo(context: Context, userModel: UserModel) {
        // Each field is written in its own edit and apply, so the four values are not saved as one
        // atomic step; the id is stored as text via toString, which is what getUserId and
        // isUserLogin read back.
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putString(user_id_key, userModel.id.toString()).apply()
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putString(user_name_key, userModel.name).apply()
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putString(user_avatar_key, userModel.avatar).apply()
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE)
            .edit().putString(username_key, userModel.username).apply()
    }

    fun getUserId(context: Context): String = context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getString(user_id_key, "") ?: ""

    /**
     * Logged in means the id key exists and holds a non-empty string; once logoutUser removes the
     * key, contains is false and this returns false. For example, an id saved as "42" gives true,
     * while a stored "" gives false.
     */
    fun isUserLogin(context: Context): Boolean = context.getSharedPreferences(share_name, Context.MODE_PRIVATE).contains(user_id_key) &&
            context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getString(user_id_key, "") != ""

    fun getUserUsername(context: Context, default: String): String =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getString(username_key, default)!!

    fun getUserName(context: Context, default: String): String =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getString(user_name_key, default)!!

    fun getUserAvatar(context: Context, default: String): String =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getString(user_avatar_key, default)!!

    /**
     * Removes the four user fields and both tokens, each with its own apply; locale, dark mode,
     * FCM, child-mode and the other settings are kept.
     */
    fun logoutUser(context: Context) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().remove(user_name_key).apply()
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().remove(user_avatar_key).apply()
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().remove(user_id_key).apply()
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().remove(username_key).apply()
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().remove(refresh_token_key).apply()
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().remove(access_token_key).apply()
    }

    fun setDarkMode(context: Context, enabled: Boolean) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putBoolean(dark_mode_key, enabled).apply()
    }

    /**
     * Defaults to true, so a fresh install reports dark mode as on until setDarkMode stores a
     * value.
     */
    fun isDarkMode(context: Context): Boolean = context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getBoolean(dark_mode_key, true)

    fun setFirstShowSeen(context: Context, seen: Boolean) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putBoolean(first_show_seen_key, seen).apply()
    }

    /**
     * The first-run intro has not been gone through until a value has been stored.
     */
    fun isFirstShowSeen(context: Context): Boolean = context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getBoolean(first_show_seen_key, false)

    fun setHasNotifyForUpdate(context: Context, enabled: Boolean) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putBoolean(notify_for_update_key, enabled).apply()
    }

    /**
     * Defaults to false when nothing is stored, as do the automatic update, place-based offer and
     * child-mode flags below.
     */
    fun hasNotifyForUpdate(context: Context): Boolean =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getBoolean(notify_for_update_key, false)

    fun setHasAutomaticUpdate(context: Context, enabled: Boolean) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putBoolean(automatic_update_key, enabled).apply()
    }

    fun hasAutomaticUpdate(context: Context): Boolean =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getBoolean(automatic_update_key, false)

    fun setHasPlaceBaseOffer(context: Context, enabled: Boolean) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putBoolean(place_base_offer_key, enabled).apply()
    }

    fun hasPlaceBaseOffer(context: Context): Boolean =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getBoolean(place_base_offer_key, false)

    fun setIsChildMode(context: Context, isChildMode: Boolean) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putBoolean(is_child_mode_key, isChildMode).apply()
    }

    fun isChildMode(context: Context): Boolean =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getBoolean(is_child_mode_key, false)

    fun setFcmTokenUpdated(context: Context, update: Boolean) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putBoolean(fcm_token_has_update_key, update).apply()
    }

    /**
     * Defaults to true, so before any value is stored the FCM token is treated as needing an
     * update.
     */
    fun fcmTokenHasUpdate(context: Context): Boolean =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getBoolean(fcm_token_has_update_key, true)

    fun setFcmToken(context: Context, fcmToken: String) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putString(fcm_token_key, fcmToken).apply()
    }

    /**
     * Unlike the other string getters, this keeps the nullable return type and has neither !! nor
     * an empty-string fallback.
     */
    fun getFcmToken(context: Context, default: String): String? =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getString(fcm_token_key, default)

    fun setUnReadNotification(context: Context, number: Int) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putInt(un_read_notification_key, number).apply()
    }

    /**
     * Returns 0 when no count has been stored.
     */
    fun getUnReadNotification(context: Context): Int =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getInt(un_read_notification_key, 0)

    fun setRalretiaVersion(context: Context, version: Int) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putInt(ralretia_version_key, version).apply()
    }

    /**
     * Declared nullable, but getInt always yields an Int, which is 0 when nothing is stored.
     */
    fun getRalretiaVersion(context: Context): Int? =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getInt(ralretia_version_key, 0)

    fun setTokenExpireDate(context: Context, date: String) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putString(token_expired_date_key, date).apply()
    }

    /**
     * With a null default, this returns null when no expiry date has been saved.
     */
    fun getTokenExpireDate(context: Context, default: String?): String? =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getString(token_expired_date_key, default)

    fun setChildModeToken(context: Context, childModeToken: String) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putString(child_mode_token_key, childModeToken).apply()
    }

    /**
     * The elvis turns a null result into an empty string, so callers always receive a non-null
     * String.
     */
    fun getChildModeToken(context: Context, default: String): String =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getString(child_mode_token_key, default) ?: ""

    fun setChildModePhoneNumber(context: Context, phoneNumber: String) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putString(child_mode_phone_key, phoneNumber).apply()
    }

    fun getChildModePhoneNumber(context: Context, default: String): String =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getString(child_mode_phone_key, default) ?: ""

    fun isChildModeStateChange(context: Context): Boolean =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getBoolean(child_mode_state_change_key, false)

    /**
     * Uses commit, so the write reaches disk before the call returns and the Boolean tells whether
     * it succeeded; most other setters here use apply and return nothing.
     */
    fun setChildModeStateChange(context: Context, isChange: Boolean): Boolean =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putBoolean(child_mode_state_change_key, isChange)
            .commit()

    fun setLastApplicationBeforeLogin(context: Context, applicationPackage: String): Boolean =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putString(last_application_before_login_key, applicationPackage)
            .commit()

    fun getLastApplicationBeforeLogin(context: Context, default: String): String {
        return context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getString(last_application_before_login_key, default) ?: ""
    }

    /**
     * The return type is inferred from commit, so this also returns the Boolean success result.
     */
    fun setShowAdvertisementDialog(context: Context, enabled: Boolean) =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putBoolean(show_advertisement_dialog_key, enabled).commit()

    /**
     * Defaults to true, so the dialog counts as enabled until a false value is stored.
     */
    fun isShowAdvertisementDialog(context: Context): Boolean =
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getBoolean(show_advertisement_dialog_key, true)

    /**
     * Stores only the model's name string; getUserPositionBeforeLogin maps that name back to the
     * model.
     */
    fun setUserPositionBeforeLogin(context: Context, lastUserPositionBeforeLoginModel: LastUserPositionBeforeLoginModel) {
        context.getSharedPreferences(share_name, Context.MODE_PRIVATE).edit().putString(
            last_user_position_before_login_key,
            lastUserPositionBeforeLoginModel.name
        ).apply()
    }

    // Unknown or missing stored values fall back to Normal
    fun getUserPositionBeforeLogin(context: Context): LastUserPositionBeforeLoginModel {
        // A missing key yields the default "", which matches no case and falls through to else.
        // For example, a stored "FeedBack" returns FeedBack, and nothing stored returns Normal.
        return when (context.getSharedPreferences(share_name, Context.MODE_PRIVATE).getString(
            last_user_position_before_login_key, ""
        ) ?: LastUserPositionBeforeLoginModel.Normal.name) {
            LastUserPositionBeforeLoginModel.Normal.name -> LastUserPositionBeforeLoginModel.Normal
            LastUserPositionBeforeLoginModel.FeedBack.name -> LastUserPositionBeforeLoginModel.FeedBack
            LastUserPositionBeforeLoginModel.Application.name -> LastUserPositionBeforeLoginModel.Application
            else -> LastUserPositionBeforeLoginModel.Normal
        }
    }
}
