/*
 * Two-level string-keyed answer map sent under sections, with values of any type or null.
 */
package com.gallaza.gallazaSdk.features.questionnaire.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class SectionSubmissionModel(

    @Json(name = "sections")
    val sections: Map<String, Map<String, Any?>>
)
