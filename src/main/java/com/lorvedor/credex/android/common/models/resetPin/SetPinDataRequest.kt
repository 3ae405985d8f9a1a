/*
 * Request body that pairs a password with a phone number.
 */
package com.lorvedor.credex.android.common.models.resetPin

data class SetPinDataRequest(
    var password: String,
    var phoneNumber: String
)
