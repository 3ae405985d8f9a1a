/*
 * One choice of a question as read by Moshi, made of a key and a title; either may be null.
 */
package com.gallaza.gallazaSdk.features.questionnaire.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class QuestionChoice(

    @Json(name = "key")
    val key: String?,

    @Json(name = "title")
    val title: String?

)
