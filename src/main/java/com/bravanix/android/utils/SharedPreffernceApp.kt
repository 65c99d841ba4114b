/*
 * Wraps the private preferences file "B2BECOM" as typed getters and setters for the user's
 * profile, session flags, store, legal texts, location, server and display settings. Each getter
 * and setter pair shares one key, and every setter writes it with apply(), which updates memory at
 * once and saves to disk in the background, so a following getter already sees the new value.
 * String getters return an empty string when the key was never set, and boolean getters return
 * false.
 */
package com.bravanix.android.utils

import android.content.Context
import android.content.SharedPreferences

class SharedPreffernceApp(val ctx: Context) {

    /**
     * Android returns the same underlying preferences for the same file name within a process, so
     * separate instances of this class see each other's writes.
     */
    val sharedPreferences: SharedPreferences =
        ctx.getSharedPreferences("B2BECOM", Context.MODE_PRIVATE)

    /**
     * A missing ID reads as "", so callers should test for emptiness rather than null.
     */
    fun getUserID(): String? {
        return sharedPreferences.getString("ID", "")
    }

    fun setUserID(id: String) {
        sharedPreferences.edit().putString("ID", id).apply()
    }

    fun getUserName(): String? {
        return sharedPreferences.getString("NAME", "")
    }

    fun setUserName(name: String) {
        sharedPreferences.edit().putString("NAME", name).apply()
    }

    fun getUserPassword(): String? {
        return sharedPreferences.getString("PASSWORD", "")
    }

    fun setUserPassword(password: String) {
        sharedPreferences.edit().putString("PASSWORD", password).apply()
    }

    fun getUserMobile(): String? {
        return sharedPreferences.getString("MOBILE", "")
    }

    fun setUserMobile(mobile: String) {
        sharedPreferences.edit().putString("MOBILE", mobile).apply()
    }

    fun getUserMail(): String? {
        return sharedPreferences.getString("MAIL", "")
    }

    fun setUserMail(mail: String) {
        sharedPreferences.edit().putString("MAIL", mail).apply()
    }

    /**
     * Reads the same "TOKEN" key that setUserToken writes, despite the plural name.
     */
    fun getUserTokens(): String? {
        return sharedPreferences.getString("TOKEN", "")
    }

    fun setUserToken(token: String) {
        sharedPreferences.edit().putString("TOKEN", token).apply()
    }

    /**
     * Stays false until setLoggedin(true) has been stored.
     */
    fun isLogged(): Boolean {
        return sharedPreferences.getBoolean("isLogged", false)
    }

    fun setLoggedin(islogged: Boolean) {
        sharedPreferences.edit().putBoolean("isLogged", islogged).apply()
    }

    /**
     * Declared nullable but never returns null; an unset flag reads as false.
     */
    fun isFirstUser(): Boolean? {
        return sharedPreferences.getBoolean("first_user", false)
    }

    fun setIsFirstUSer(status: Boolean) {
        sharedPreferences.edit().putBoolean("first_user", status).apply()
    }

    /**
     * If the stored value is a display name such as "Français", LanguageShort.title() turns it
     * into a short code like "FR".
     */
    fun getUserLanguage(): String? {
        return sharedPreferences.getString("LANGUAGE", "")
    }

    fun setUserLanguage(lang: String) {
        sharedPreferences.edit().putString("LANGUAGE", lang).apply()
    }

    fun getUserStoreID(): String? {
        return sharedPreferences.getString("STORE_ID", "")
    }

    fun setUserStoreID(store_id: String) {
        sharedPreferences.edit().putString("STORE_ID", store_id).apply()
    }

    fun getUserStoreName(): String? {
        return sharedPreferences.getString("STORE_NAME", "")
    }

    fun setUserStoreName(store_name: String) {
        sharedPreferences.edit().putString("STORE_NAME", store_name).apply()
    }

    fun getPrivacyPolicy(): String? {
        return sharedPreferences.getString("PRIVACY_POLICY", "")
    }

    fun setPrivacyPolicy(privacy_policy: String) {
        sharedPreferences.edit().putString("PRIVACY_POLICY", privacy_policy).apply()
    }

    fun getTermsCondition(): String? {
        return sharedPreferences.getString("TERMS_CONDITION", "")
    }

    fun setTermsCondition(term_condition: String) {
        sharedPreferences.edit().putString("TERMS_CONDITION", term_condition).apply()
    }

    /**
     * Pairs with setFirToken through the "fire_token" key.
     */
    fun getFireToken(): String? {
        return sharedPreferences.getString("fire_token", "")
    }

    fun setFirToken(fire_token: String) {
        sharedPreferences.edit().putString("fire_token", fire_token).apply()
    }

    /**
     * Nullable in type only; false is returned when no check-in state was ever stored.
     */
    fun getIsCheckedIn(): Boolean? {
        return sharedPreferences.getBoolean("check_in", false)
    }

    fun setIsCheckedIn(isCheckin: Boolean) {
        sharedPreferences.edit().putBoolean("check_in", isCheckin).apply()
    }

    /**
     * Coordinates are kept as text, so callers parse them themselves; an unset value reads as "",
     * which does not parse as a number.
     */
    fun getLatitude(): String? {
        return sharedPreferences.getString("latitude", "")
    }

    fun setLatitude(latitude: String) {
        sharedPreferences.edit().putString("latitude", latitude).apply()
    }

    fun getLongitude(): String? {
        return sharedPreferences.getString("longitude", "")
    }

    fun setLongitude(longitude: String) {
        sharedPreferences.edit().putString("longitude", longitude).apply()
    }

    fun getServer(): String? {
        return sharedPreferences.getString("server", "")
    }

    fun setServer(server: String) {
        sharedPreferences.edit().putString("server", server).apply()
    }

    /**
     * The date is stored as a raw string in whatever format the caller passed.
     */
    fun getCustomerVisitDate(): String? {
        return sharedPreferences.getString("visit_date", "")
    }

    fun setCustomerVisitDate(vistDate: String) {
        sharedPreferences.edit().putString("visit_date", vistDate).apply()
    }

    /**
     * The colour string comes back exactly as saved, unparsed, or "" when none was saved.
     */
    fun getThemeColor(): String? {
        return  sharedPreferences.getString("themeColor", "")
    }

    fun setThemeColor(themeColor: String) {
        sharedPreferences.edit().putString("themeColor", themeColor).apply()
    }

    /**
     * Stored under the generic key "MODE"; getPdfNightMode reads the same key and returns false
     * until this is called.
     */
    fun setPdfNightMode(mode: Boolean) {
        sharedPreferences.edit().putBoolean("MODE", mode).apply()
    }


    fun getPdfNightMode(): Boolean? {
        return sharedPreferences.getBoolean("MODE", false)
    }
}
