/*
 * Holds one instruction as a nullable video number, title and text.
 */
package app.instructions3

class InstructionItem(
    val video: Int?,
    val instructionTitle: String?,
    val instructionText: String?
)
