/*
 * Holds a JSON-mapped flag for skipping the wait for results, false by default.
 */
package com.gallaza.gallazaSdk.identificationresults.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class StartProcessingResponseModel(
    @Json(name = "skipWaitingForResults") var skipWaitingForResults: Boolean = false
)
