/*
 * Outgoing answer body that serializes as an object whose questionnaireAnswers field holds a
 * SectionSubmissionModel.
 */
package com.gallaza.gallazaSdk.features.questionnaire.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class QuestionnaireSubmissionModel(

    @Json(name = "questionnaireAnswers")
    val questionnaireAnswers: SectionSubmissionModel
)
