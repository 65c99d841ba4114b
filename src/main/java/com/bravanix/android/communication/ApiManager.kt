package com.bravanix.android.communication

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiManager {

    /**
     * Retrofit rejects a base URL that does not end in a slash.
     */
    val baseUrl get() = System.getProperty("bravanix.api.url", "https://api.example/")

    /**
     * Every call builds a new client and Retrofit instance. Nothing is reused.
     */
    fun create(): ApiCalls {
        // Null fields are written as explicit nulls. Lenient parsing accepts malformed JSON.
        val gson =
            GsonBuilder().serializeNulls().setLenient().create()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(defaultOkHttpClient())
            .build()
        return retrofit.create(ApiCalls::class.java)
    }
    private fun defaultOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // 60 seconds each for connect, read and write.
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS)
        builder.readTimeout(60000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS)

        builder.interceptors().add(TokenInterceptor())
        return builder.build()
    }
}
