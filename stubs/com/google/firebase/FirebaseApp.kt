// Stand-in for Firebase's FirebaseApp (served only outside the registries reached here): keeps the one app instance.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            if (instance == null) instance = FirebaseApp(context.applicationContext)
            return instance
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = instance ?: throw IllegalStateException("FirebaseApp is not initialized")
    }
}
