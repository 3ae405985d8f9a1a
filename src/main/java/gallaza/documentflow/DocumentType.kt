/*
 * Moshi-mapped document type made of its type data, ordered step names and configuration per
 * additional step. Equality compares all three properties, and hashCode folds the same three, so
 * equal instances hash alike.
 */
package gallaza.documentflow

import com.squareup.moshi.Json

class DocumentType(
    @field:Json(name = "type") val type: DocumentTypeData,
    @field:Json(name = "steps") val steps: List<String>,
    @field:Json(name = "additionalSteps") val additionalSteps: Map<String, ConfigData>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The javaClass check above has already ruled out null and other classes, so this cast
        // holds.
        other as DocumentType

        if (type != other.type) return false
        if (steps != other.steps) return false
        if (additionalSteps != other.additionalSteps) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + steps.hashCode()
        result = 31 * result + additionalSteps.hashCode()
        return result
    }
}
