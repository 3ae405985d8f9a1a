/*
 * Root of the parsed questionnaire tree: identifying texts plus a list of QuestionnaireSection,
 * each of which holds its questions. Every field is nullable, so absent JSON keys reach callers as
 * null.
 */
package com.gallaza.gallazaSdk.features.questionnaire.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class QuestionnaireModel(

    @Json(name = "key")
    val key: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "sections")
    val sections: List<QuestionnaireSection>?

)
