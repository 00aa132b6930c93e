package app.ralretia.market.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.ralretia.market.data.provider.SharedPrefProvider
import java.util.Locale

/**
 * Applies the saved app language to a context. setLocale also saves the language, so it is the
 * one place the choice is stored.
 */
object LocaleHelper {

    fun onAttach(context: Context): Context {
        return setLocale(context, SharedPrefProvider.getAppLocale(context, Locale.getDefault().language))
    }

    fun onAttach(context: Context, defaultLanguage: String): Context {
        return setLocale(context, SharedPrefProvider.getAppLocale(context, defaultLanguage))
    }

    fun getCurrentLocale(context: Context): Locale? {
        val configuration = context.resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            configuration.locales[0]
        else
            @Suppress("DEPRECATION") configuration.locale
    }

    /**
     * Saves the language and updates the context's resources. From API 24 the returned context
     * carries the locale; use it in attachBaseContext.
     */
    fun setLocale(context: Context, language: String): Context {
        SharedPrefProvider.saveAppLocale(context, language)

        val locale = Locale(language)
        Locale.setDefault(locale)

        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)

        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return context.createConfigurationContext(configuration)
        return context
    }
}
