/*
 * Holds an optional list of cookie strings, null unless one is given.
 */
package com.bravanix.android.model.local

data class LoginCookie(    var loginCookie : List<String>?=null ) {


}
