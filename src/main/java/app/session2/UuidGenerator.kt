package app.session2

import java.util.UUID

/**
 * Utility object for generating unique identifiers.
 */
object UuidGenerator {
    /**
     * Generates a new random UUID.
     *
     * This method creates a standard Java UUID and converts it to a string.
     * The resulting string follows the standard UUID format:
     * 8-4-4-4-12 hexadecimal digits separated by hyphens (e.g., "123e4567-e89b-12d3-a456-426614174000")
     *
     * @return A string representation of a random UUID
     */
    fun generateUuid(): String = UUID.randomUUID().toString()
}
