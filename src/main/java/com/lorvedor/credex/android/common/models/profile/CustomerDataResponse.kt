/*
 * Carries a customer's name, identity document details, citizenship, address and contact data as
 * optional text.
 */
package com.lorvedor.credex.android.common.models.profile

/**
 * Every field defaults to null, and the date fields are plain strings whose format is not checked
 * here.
 */
data class CustomerDataResponse(
    val firstName: String? = null,
    val lastName: String? = null,
    val personalIDNumber: String? = null,
    val personalIDNumberSeries: String? = null,
    val citizenship: String? = null,
    val address: String? = null,
    val idIssuer: String? = null,
    val idIssuingDate: String? = null,
    val idExpiryDate: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
)
