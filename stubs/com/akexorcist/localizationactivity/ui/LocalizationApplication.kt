// Stand-in for com.akexorcist LocalizationApplication (not served here): keeps the chosen locale and applies it to contexts.
package com.akexorcist.localizationactivity.ui

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

abstract class LocalizationApplication : Application() {

    abstract fun getDefaultLanguage(context: Context): Locale

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(wrap(base, getDefaultLanguage(base)))
    }

    companion object {
        private const val PREFS = "localization"
        private const val KEY = "language"

        fun getLocale(context: Context, default: Locale): Locale =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)
                ?.let { Locale.forLanguageTag(it) } ?: default

        fun setLocale(context: Context, locale: Locale) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, locale.toLanguageTag()).apply()
        }

        /** A context whose resources use the stored locale (or the default), with its layout direction. */
        fun wrap(context: Context, default: Locale): Context {
            val locale = getLocale(context, default)
            Locale.setDefault(locale)
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            config.setLayoutDirection(locale)
            return context.createConfigurationContext(config)
        }
    }
}
