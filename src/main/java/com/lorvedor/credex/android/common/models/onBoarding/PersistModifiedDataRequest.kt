/*
 * Carries a required first name and a last name that may be null.
 */
package com.lorvedor.credex.android.common.models.onBoarding

data class PersistModifiedDataRequest (
    val firstName: String,
    val lastName: String?,
)
