/*
 * Holds the relative endpoint paths and header strings that the ApiCalls annotations need. These
 * must be compile-time constants, which is why everything here is const val. Paths have no leading
 * slash, so Retrofit appends them to the base URL's own path.
 */
package com.bravanix.android.communication

object ApiConstants {
/**
 * Version and WP_JSON join as prefixes, so REGISTRATION becomes "wp-json/v1/user/register".
 */
private const val Version="v1/"
    private const val WP_JSON="wp-json/"
    /**
     * Spelled out in full because it uses the jwt-auth/v1 namespace, not the shared WP_JSON +
     * Version prefix.
     */
    const val LOGIN="wp-json/jwt-auth/v1/token"
    const val REGISTRATION= WP_JSON + Version +"user/register"
    const val COUNTRIES= WP_JSON + Version +"user/country-list"
    const val STATE = WP_JSON + Version +"user/state-list"
    const val OTP_VERIFICATION= WP_JSON + Version +"user/otp"
    const val VALIDATION= WP_JSON + Version +"user/validate"
    const val FORGOT_PASSWORD= WP_JSON + Version +"user/forgot"
    const val RESET_PASSWORD= WP_JSON + Version +"user/otppasswordupdate"
    const val UPDATE_PASSWORD= WP_JSON + Version +"user/update/password"
    const val UPDATE_USER= WP_JSON + Version +"user/update"
    /**
     * Prefix of a data URI, to be joined directly to base64-encoded JPEG bytes.
     */
    const val BASE64_HEADER= "data:image/jpeg;base64,"
    const val USER_ME= WP_JSON + Version +"user/me"
    const val PRODUCT= WP_JSON + Version +"product/list"
    const val SEARCH= WP_JSON + Version +"product/search"
    const val ACCEPT_TYPE_JSON="Accept: application/json"
    /**
     * Same value as ACCEPT_TYPE_JSON, so either one yields an identical Accept header.
     */
    const val Accept_TYPE_JSON="Accept: application/json"
    const val CONTENT_TYPE_JSON="Content-Type: application/json; charset=utf-8"
    const val AUTHORIZATION_HEADER = "Authorization"
    const val DOWNLOAD_DOCUMENT= WP_JSON +Version+ "download/document"
    /**
     * Sits outside the wp-json tree and is resolved directly under the base URL.
     */
    const val AJAX= "wp-admin/admin-ajax.php"
    /**
     * Ends with a space so a raw token can be appended to form the Authorization value.
     */
    const val bearer= "Bearer "
    const val READING_GET= WP_JSON+Version+ "reading/get"
    const val READING_SAVE= WP_JSON+Version+ "reading/save"
    const val UserDevice=WP_JSON+Version+ "user/device"

    const val ADD_WISHLIST=WP_JSON+Version+ "wishlist/add"
    const val GET_WISHLIST=WP_JSON+Version+ "wishlist/get"
    const val REMOVE_WISHLIST=WP_JSON+Version+ "wishlist/remove"

    const val GET_NOTIFICATION=WP_JSON+Version+ "user/notification"
    const val FAQ=WP_JSON+Version+ "faq/list"
    const val MY_Lib=WP_JSON+Version+ "user/library"
    const val BUY_FREE_BOOK=WP_JSON+Version+ "order/add"


}
