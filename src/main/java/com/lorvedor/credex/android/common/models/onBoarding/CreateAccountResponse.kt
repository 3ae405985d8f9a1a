/*
 * Holds one process id; Moshi maps the JSON key "processId" onto processInstanceId.
 */
package com.lorvedor.credex.android.common.models.onBoarding

import com.squareup.moshi.Json

data class CreateAccountResponse (
    @Json(name = "processId")
    var processInstanceId: String,
) {

}
