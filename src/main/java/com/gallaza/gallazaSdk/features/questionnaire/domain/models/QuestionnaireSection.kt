/*
 * One section of a questionnaire. It holds its key, its texts, a condition string and its
 * questions in list order. All fields are nullable, so an absent questions list must be handled
 * separately from an empty one.
 */
package com.gallaza.gallazaSdk.features.questionnaire.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class QuestionnaireSection(

    @Json(name = "key")
    val key: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "condition")
    val condition: String?,

    @Json(name = "questions")
    val questions: List<QuestionnaireQuestion>?

)
