/*
 * Wrapper for a JSON object whose questionnaire field holds the whole questionnaire, which may be
 * null.
 */
package com.gallaza.gallazaSdk.features.questionnaire.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class QuestionnaireList(

    @Json(name = "questionnaire")
    val questionnaire: QuestionnaireModel?

)
