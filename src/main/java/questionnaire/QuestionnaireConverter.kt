/*
 * Flattens a questionnaire config nested as question, field and attribute map into question, field
 * and a one-entry map holding only the unwrapped value. LinkedHashMap keeps the input's iteration
 * order for both questions and fields.
 */
package questionnaire

import app.config.types.ConfigValue

object QuestionnaireConverter {
    /**
     * Unwraps each field's typed "value" into a plain map; fields without a value map to null.
     */
    fun convertQuestionnaire(questionnaire: Map<String, Map<String, Map<String, ConfigValue>>>): Map<String, Map<String, Any?>> {
        val convertedQuestions = LinkedHashMap<String, Map<String, Any?>>()
        for (question in questionnaire.keys) {
            val convertedFields = LinkedHashMap<String, Any?>()
            val value = questionnaire[question]

            if (value != null) {
                for (field in value.keys) {
                    val fieldValue = LinkedHashMap<String, Any?>()
                    val v = value[field]
                    // A field whose attribute map is null or has no "value" key gets null here and
                    // falls to the null branch below.
                    val valueField: Any? = v?.get("value")

                    // For example, a BoolType true becomes the map with "value" mapped to true.
                    if (valueField is ConfigValue.BoolType) {
                        fieldValue["value"] = valueField.value
                        convertedFields.put(field, fieldValue)
                    } else if (valueField is ConfigValue.StringListType) {
                        fieldValue["value"] = valueField.value
                        convertedFields.put(field, fieldValue)
                    } else if (valueField is ConfigValue.StringType) {
                        fieldValue["value"] = valueField.value
                        convertedFields.put(field, fieldValue)
                    } else if (valueField == null) {
                        convertedFields.put(field, null)
                    }
                }
            }
            // Every question is added, even when none of its fields converted, in which case it
            // maps to an empty map.
            convertedQuestions[question] = convertedFields
        }
        return convertedQuestions
    }
}
