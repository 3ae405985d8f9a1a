/*
 * The input kinds a question can declare. Moshi matches the JSON type string to these constant
 * names, and an unknown value fails parsing by default.
 */
package com.gallaza.gallazaSdk.features.questionnaire.domain.models

enum class QuestionTypeEnum{
    CHECKBOX,
    COLOR,
    COUNTRY,
    DATE,
    DATETIME,
    EMAIL,
    FILE,
    FLOAT,
    IMAGE,
    INTEGER,
    PASSWORD,
    RADIO,
    SELECT,
    SELECT_MULTI,
    TEL,
    TEXT,
    TEXT_AREA,
    TIME,
    URL
}
