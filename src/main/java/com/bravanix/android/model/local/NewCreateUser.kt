/*
 * Holds sign-up fields as strings, all empty by default except lang, "en".
 */
package com.bravanix.android.model.local

/**
 * Both name fields are read-only; the others can be reassigned after construction.
 */
data class NewCreateUser(
        val first_name : String = "",
        val last_name : String = "",
        var country : String = "",
        var phone : String = "",
        var email : String = "",
        var password : String = "",
        var confirm_password:String=""  ,
        var lang:String="en"
)
