/*
 * Keeps the session as strings in the "UserSession" preferences. Objects are stored as Gson JSON
 * and read back through read. clear removes only the token, profile and cookie, so the language,
 * color and smart-login keys survive a logout.
 */
package com.bravanix.android.utils

import android.content.Context
import com.bravanix.android.model.remote.User
import com.bravanix.android.model.remote.UserSmartLogin
import com.google.gson.Gson

/**
 * The signed-in user's session in SharedPreferences. clear() (logout) keeps the language, the
 * theme and the smart-login record.
 */
object UserSession {
    private const val TOKEN = "token"
    private const val PROFILE = "profile"
    private const val COOKIE = "cookie"
    private val gson = Gson()

    private fun prefs(ctx: Context) = ctx.getSharedPreferences("UserSession", Context.MODE_PRIVATE)
    private fun get(ctx: Context, key: String) = prefs(ctx).getString(key, null)
    private fun put(ctx: Context, key: String, value: String?) = prefs(ctx).edit().putString(key, value).apply()
    /**
     * A missing key gives null without parsing.
     */
    private fun <T> read(ctx: Context, key: String, type: Class<T>): T? = get(ctx, key)?.let { gson.fromJson(it, type) }

    /** The raw JWT; callers add "Bearer ". */
    fun getAccessToken(ctx: Context) = get(ctx, TOKEN)
    fun setAccessToken(ctx: Context, token: String?) = put(ctx, TOKEN, token)

    fun getUserProfile(ctx: Context) = read(ctx, PROFILE, User::class.java)
    /**
     * Gson writes null as "null", and reading that back yields null again.
     */
    fun setUserProfile(ctx: Context, user: User?) = put(ctx, PROFILE, gson.toJson(user))

    /** "EN", "AR" or "FR"; null until chosen. */
    fun getLang(ctx: Context) = get(ctx, "lang")
    fun setLang(ctx: Context, lang: String) = put(ctx, "lang", lang)

    fun getbgColor(ctx: Context) = get(ctx, "bgColor")
    fun setbgColor(ctx: Context, color: String) = put(ctx, "bgColor", color)

    fun getSmartLogin(ctx: Context) = read(ctx, "smartLogin", UserSmartLogin::class.java)
    fun setSmartLogin(smartLogin: UserSmartLogin, ctx: Context) = put(ctx, "smartLogin", gson.toJson(smartLogin))

    fun getLoginCookie(ctx: Context) = read(ctx, COOKIE, LoginCookie::class.java)
    fun setLoginCookie(ctx: Context, cookie: LoginCookie?) = put(ctx, COOKIE, gson.toJson(cookie))

    fun clear(ctx: Context) = prefs(ctx).edit().remove(TOKEN).remove(PROFILE).remove(COOKIE).apply()
}
