/*
 * Application class that reports English as its default language and, on creation, initializes
 * Firebase and then the PDFBox resource loader.
 */
package com.bravanix.android

import android.content.Context

import com.google.firebase.FirebaseApp
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader

import dagger.hilt.android.HiltAndroidApp

import java.util.Locale

@HiltAndroidApp
class MyApp : Hilt_MyApp() {

    override fun getDefaultLanguage(context: Context): Locale {
        return Locale.ENGLISH
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        PDFBoxResourceLoader.init(applicationContext)
    }
}
