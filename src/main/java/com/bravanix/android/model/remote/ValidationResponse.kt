/*
 * Two nullable flags, email and phone, that are false unless set.
 */
package com.bravanix.android.model.remote

data class ValidationResponse(val email: Boolean? = false, val phone: Boolean? = false)
