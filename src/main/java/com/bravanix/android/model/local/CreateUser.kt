/*
 * Carries the text fields for registering a user: names, contact details, address, categories,
 * interests, and a password with its confirmation.
 */
package com.bravanix.android.model.local

/**
 * All fields default to empty except lang, which starts at en; only the two names are read-only.
 */
data class CreateUser(
    val first_name: String = "",
    val last_name: String = "",
    var country: String ="",
    var address: String = "",
    var registration_category: String = "",
    var institution_category: String = "",
    var affiliated_institution: String = "",
    var areas_of_interest: String = "",
    var registration_prupose: String = "",
    var phone: String = "",
    var phone_2: String = "",
    var email: String = "",
    var password:String="",
    var confirm_password:String="",
    var lang:String="en",
    var postcode:String="",
    var state:String="",
    var city:String="",
    var country_code:String =""
)
