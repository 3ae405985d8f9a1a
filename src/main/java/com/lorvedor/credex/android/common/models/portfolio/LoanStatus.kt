/*
 * Moshi maps the JSON values Validated and Closed to ACTIVE and INACTIVE.
 */
package com.lorvedor.credex.android.common.models.portfolio

import com.squareup.moshi.Json

enum class LoanStatus {
    @Json(name = "Validated")
    ACTIVE,
    @Json(name = "Closed")
    INACTIVE
}
