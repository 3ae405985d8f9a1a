/*
 * A single question inside a section. It carries its key and texts, a QuestionTypeEnum type, a
 * required flag, a placeholder, a condition string and an optional list of QuestionChoice. Every
 * field is nullable, so callers must treat a missing required flag or type explicitly.
 */
package com.gallaza.gallazaSdk.features.questionnaire.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class QuestionnaireQuestion(

    @Json(name = "key")
    val key: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "type")
    val type: QuestionTypeEnum?,

    @Json(name = "required")
    val required: Boolean?,

    @Json(name = "placeholder")
    val placeholder: String?,

    @Json(name = "condition")
    val condition: String?,

    @Json(name = "choices")
    val choices: List<QuestionChoice>?

)
