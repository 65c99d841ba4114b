// Stand-in for com.akexorcist LocalizationActivity (not served here): an AppCompat activity that switches its locale.
package com.akexorcist.localizationactivity.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

open class LocalizationActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocalizationApplication.wrap(newBase, defaultLocale(newBase)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra(LOCALE_CHANGED, false)) {
            intent.removeExtra(LOCALE_CHANGED)
            // After the subclass's onCreate, once the new locale is in effect.
            Handler(Looper.getMainLooper()).post { onAfterLocaleChanged() }
        }
    }

    fun setLanguage(language: String) {
        setLanguage(Locale(language))
    }

    fun setLanguage(locale: Locale) {
        if (LocalizationApplication.getLocale(this, defaultLocale(this)) == locale) return
        LocalizationApplication.setLocale(this, locale)
        intent.putExtra(LOCALE_CHANGED, true)
        Handler(Looper.getMainLooper()).post { recreate() }
    }

    /**
     * Only this after-change hook exists in this stub; the library's activity also offers
     * onBeforeLocaleChanged, called before the new locale is applied.
     */
    open fun onAfterLocaleChanged() {
    }

    private fun defaultLocale(context: Context): Locale =
        (context.applicationContext as? LocalizationApplication)?.getDefaultLanguage(context) ?: Locale.getDefault()

    private companion object {
        const val LOCALE_CHANGED = "localization_locale_changed"
    }
}
