/*
 * Lazily builds one shared OkHttpClient with five-minute write, connect and read timeouts, and
 * cancels any calls handed to it.
 */
package com.bravanix.android.utils

import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.OkHttpClient

object OkHttpUtils {

    private var client: OkHttpClient? = null

    fun getClient(): OkHttpClient {
        if (client == null) {
            client = OkHttpClient().newBuilder()
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build()
        }
        // The branch above has just assigned client if it was null, so the non-null assertion
        // holds here.
        return client!!
    }

    /**
     * Cancels each given call in order; passing no calls does nothing.
     */
    fun cancelCalls(vararg calls: Call) {
        for (call in calls) {
            cancelCall(call)
        }
    }

    private fun cancelCall(call: Call?) {
        call?.cancel()
    }

}
