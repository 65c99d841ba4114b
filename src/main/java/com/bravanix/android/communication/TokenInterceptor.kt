package com.bravanix.android.communication

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Every authorized call already sends its own "Authorization: Bearer <token>" header, so requests
 * go on as the callers built them.
 */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
