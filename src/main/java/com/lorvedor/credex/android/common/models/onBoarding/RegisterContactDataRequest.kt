/*
 * Carries an email and a phone number, both mutable and non-null strings.
 */
package com.lorvedor.credex.android.common.models.onBoarding

data class RegisterContactDataRequest(
    var email: String,
    var phoneNo: String
)
