/*
 * Reports whether a customer exists; each of the remaining fields may be null.
 */
package com.lorvedor.credex.android.common.models.login

data class CustomerExistsResponse (
    val customerExists: Boolean,
    val firstName: String?,
    val onboardingProcessId: String?,
    val emailAddress: String?
)
