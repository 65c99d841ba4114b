/*
 * Declares the backend's HTTP endpoints as a Retrofit service, which ApiManager.create turns into
 * a working client. Each method returns an unstarted Call, so nothing is sent until the caller
 * runs execute or enqueue. Paths come from ApiConstants and resolve against the base URL.
 * Form-encoded methods send their fields in the request body. Query parameters go in the URL.
 * Authenticated methods take the Authorization header value as a parameter and send it exactly as
 * given. Any scheme prefix, such as ApiConstants.bearer, must therefore already be on the string.
 */
package com.bravanix.android.communication

import com.bravanix.android.model.local.ActivityModel
import com.bravanix.android.model.remote.BuyBook
import com.bravanix.android.model.remote.CookieResponse
import com.bravanix.android.model.remote.CountryResponse
import com.bravanix.android.model.remote.FaqResponse
import com.bravanix.android.model.remote.LibraryResponse
import com.bravanix.android.model.remote.NotificationResponse
import com.bravanix.android.model.remote.OTPVerify
import com.bravanix.android.model.remote.ProdouctRoot
import com.bravanix.android.model.remote.ResetPassword
import com.bravanix.android.model.remote.UserForgotPass
import com.bravanix.android.model.remote.UserRoot
import com.bravanix.android.model.remote.UserToken
import com.bravanix.android.model.remote.ValidationResponse
import com.bravanix.android.model.remote.WishListResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiCalls {


    /**
     * Sends no Authorization header and returns UserToken. Its path sits outside the versioned
     * prefix used by the other endpoints.
     */
    @FormUrlEncoded
    @Headers(ApiConstants.ACCEPT_TYPE_JSON)
    @POST(ApiConstants.LOGIN)
    fun loginUser(@Field("username") username:String,
                  @Field("password") pass:String): Call<UserToken>

    /**
     * Every field up to lang is a required non-null String. An empty string is still sent as an
     * empty field. The address fields (three-page form only) are left out when null.
     */
    @FormUrlEncoded
    @Headers(ApiConstants.ACCEPT_TYPE_JSON)
    @POST(ApiConstants.REGISTRATION)
    fun createAccount(@Field("first_name") firstname:String,
                      @Field("last_name") lastname:String,
                      @Field("email") email:String,
                      @Field("password") pass:String,
                      @Field("confirm_password") confirmPass:String,
                      @Field("country") country:String,
                      @Field("lang") lang:String,
                      @Field("state") state:String? = null,
                      @Field("city") city:String? = null,
                      @Field("country_code") countryCode:String? = null,
                      @Field("address") address:String? = null,
                      @Field("postcode") postcode:String? = null,):
            Call<UserRoot>

    /**
     * Country names may come back in the language given by lang, so different lang values can
     * yield different lists.
     */
    @GET(ApiConstants.COUNTRIES)
    fun countries(@Query("lang") lang: String): Call<CountryResponse>

    /**
     * Reuses the CountryResponse model, so states and countries parse into the same shape.
     */
    @GET(ApiConstants.STATE)
    fun states(@Query("country_id") countryId: String): Call<CountryResponse>

    /**
     * Verifies a one-time code for an email address without any Authorization header.
     */
    @FormUrlEncoded
    @Headers(ApiConstants.Accept_TYPE_JSON)
    @POST(ApiConstants.OTP_VERIFICATION)
    fun otpVerify(@Field("otp") otp:String,
                  @Field("email") email:String): Call<OTPVerify>

    /**
     * Both email and phone are required non-null strings, so a caller checking only one must still
     * pass a value for the other.
     */
    @FormUrlEncoded
    @Headers(ApiConstants.ACCEPT_TYPE_JSON)
    @POST(ApiConstants.VALIDATION)
    fun validateUser(@Field("email") email:String,
                      @Field("phone") phone:String ): Call<ValidationResponse>


   /**
    * Sends only the email and needs no token; updatePassword returns the same UserForgotPass type.
    */
   @FormUrlEncoded
    @Headers(ApiConstants.ACCEPT_TYPE_JSON)
    @POST(ApiConstants.FORGOT_PASSWORD)
    fun forgotPassword(@Field("email") email:String): Call<UserForgotPass>

    /**
     * Identifies the account by user_id instead of a token, so no Authorization header is sent.
     */
    @FormUrlEncoded
    @Headers(ApiConstants.ACCEPT_TYPE_JSON)
    @POST(ApiConstants.RESET_PASSWORD)
    fun resetPassword(@Field("password") password:String,
                      @Field("user_id") user_id:String): Call<ResetPassword>

    /**
     * Changes the password of the account behind the token, sending the old and new values as form
     * fields.
     */
    @FormUrlEncoded
    @Headers(ApiConstants.ACCEPT_TYPE_JSON)
    @POST(ApiConstants.UPDATE_PASSWORD)
    fun updatePassword(@Header(ApiConstants.AUTHORIZATION_HEADER) token: String,
                       @Field("old") oldPass:String,
                       @Field("new") newpass:String): Call<UserForgotPass>

    /**
     * Uses the same UPDATE_USER path as updateUserPhoto but sends form fields instead of a
     * multipart body.
     */
    @FormUrlEncoded
    @Headers(ApiConstants.ACCEPT_TYPE_JSON)
    @POST(ApiConstants.UPDATE_USER)
    fun updateProfile(@Header(ApiConstants.AUTHORIZATION_HEADER) token: String,
                      @Field("first_name") firstname: String,
                      @Field("last_name") lastname: String,
                      @Field("phone") mobile: String
    ): Call<UserRoot>

    /**
     * Fetches the profile of the account that owns the token.
     */
    @GET(ApiConstants.USER_ME)
    @Headers(ApiConstants.ACCEPT_TYPE_JSON)
    fun userMe(@Header(ApiConstants.AUTHORIZATION_HEADER) token: String): Call<UserRoot>

    @Headers(ApiConstants.ACCEPT_TYPE_JSON)
    @Multipart
    @POST(ApiConstants.UPDATE_USER)
    fun updateUserPhoto(
        @Header(ApiConstants.AUTHORIZATION_HEADER) token: String,
        @Part photo: MultipartBody.Part?):
            Call<UserRoot>

    //Product
    @GET(ApiConstants.PRODUCT)
    fun getProduct(@Header(ApiConstants.AUTHORIZATION_HEADER) token: String,
                   @Query("type") type: String,
                   @Query("paged") page: String,
                   @Query("lang") lang: String
    ):
            Call<ProdouctRoot>

    //search Product
    @GET(ApiConstants.SEARCH)
    fun getSearchProduct(@Header(ApiConstants.AUTHORIZATION_HEADER) token: String,
                   @Query("keyword") keyword: String,
                   @Query("paged") page: String,
                   @Query("lang") lang: String
    ):
            Call<ProdouctRoot>

    /**
     * Posts to admin-ajax rather than the REST prefix, selecting the server handler by the action
     * field. Every value, including quantity and ids, is passed as a string.
     */
    @FormUrlEncoded
    @Headers(ApiConstants.Accept_TYPE_JSON)
    @POST(ApiConstants.AJAX)
    fun getCookies(@Field("action") action:String,
                   @Field("product_id") productId:String,
                   @Field("product_sku") sku:String,
                   @Field("quantity") quantity:String,
                   @Field("variation_id") variationId:String,
                   @Field("device_platform") platform:String)
            : Call<CookieResponse>

    /**
     * Returns CookieResponse, the same type getCookies uses, rather than the file bytes.
     */
    @GET(ApiConstants.DOWNLOAD_DOCUMENT)
    @Headers(ApiConstants.Accept_TYPE_JSON)
    fun downloadDocument(@Header(ApiConstants.AUTHORIZATION_HEADER) token: String,
                         @Query("file_id") fileId:String
    )
            : Call<CookieResponse>

    /**
     * Sends the user id as an Int query parameter and no Authorization header.
     */
    @GET(ApiConstants.READING_GET)
    @Headers(ApiConstants.Accept_TYPE_JSON)
    fun getReading( @Query("userid") userId:Int
    )
            : Call<ActivityModel>


    /**
     * The whole payload is one form field, json, holding an already serialized string. The body is
     * not parsed.
     */
    @FormUrlEncoded
    @POST(ApiConstants.READING_SAVE)
    fun saveReading(@Header(ApiConstants.AUTHORIZATION_HEADER) token: String,
                    @Field("json")  jsonString:String): Call<ResponseBody>

    /**
     * Although this is a POST, the user id, device token and platform travel in the query string.
     * The request body is empty.
     */
    @Headers(ApiConstants.Accept_TYPE_JSON)
    @POST(ApiConstants.UserDevice)
    fun updateToken(
        @Header(ApiConstants.AUTHORIZATION_HEADER) token: String,
        @Query("user_id")id:Int,
                    @Query("device_id")deviceToken:String,
                    @Query("platform")device:String): Call<UserRoot>

    //wishlist
    @FormUrlEncoded
    @POST(ApiConstants.ADD_WISHLIST)
    fun addToWishList(@Header(ApiConstants.AUTHORIZATION_HEADER) token: String,
                      @Field("product_id") id:String
                      ):Call<WishListResponse>

    /**
     * Mirrors addToWishList: same token header and product_id field, with a different path.
     */
    @FormUrlEncoded
    @POST(ApiConstants.REMOVE_WISHLIST)
    fun removeToWishList(@Header(ApiConstants.AUTHORIZATION_HEADER) token: String,
                      @Field("product_id") id:String
    ):Call<WishListResponse>

    /**
     * Returns the token owner's whole wishlist in one WishListResponse.
     */
    @GET(ApiConstants.GET_WISHLIST)
    fun getWishList(@Header(ApiConstants.AUTHORIZATION_HEADER) token: String):Call<WishListResponse>

    /**
     * Fetches the token owner's notifications as one NotificationResponse.
     */
    @GET(ApiConstants.GET_NOTIFICATION)
    @Headers(ApiConstants.Accept_TYPE_JSON)
    fun getNotification(@Header(ApiConstants.AUTHORIZATION_HEADER) token: String):Call<NotificationResponse>

    /**
     * Takes paged as an Int, while the product calls pass their page number as a String.
     */
    @GET(ApiConstants.FAQ)
    @Headers(ApiConstants.Accept_TYPE_JSON)
    fun getFaq(@Header(ApiConstants.AUTHORIZATION_HEADER) token: String,@Query("paged") paged: Int):Call<FaqResponse>

 /**
  * Returns the token owner's library as a LibraryResponse.
  */
 @GET(ApiConstants.MY_Lib)
    fun getMyProduct(@Header(ApiConstants.AUTHORIZATION_HEADER) token: String):Call<LibraryResponse>

    /**
     * Uses a GET to the order/add path, with the product id in the query string.
     */
    @GET(ApiConstants.BUY_FREE_BOOK)
    @Headers(ApiConstants.Accept_TYPE_JSON)
    fun buyFreeBook(@Header(ApiConstants.AUTHORIZATION_HEADER) token: String,@Query("product_id") productId: String):Call<BuyBook>

}
