package text.digits

/**
 * Replaces every digit of the string with [newNumber],
 * except for the first digit encountered in the input.
 *
 * @param newNumber char used for replacement of every other digit.
 */
fun String.maskDigits(newNumber: Char): String {
    val chars = toCharArray()
    // Only the first digit keeps its value; for example "a1b2c3" with '*' gives "a1b*c*".
    chars.withIndex()
        .filter { it.value.isDigit() }
        .drop(1)
        .forEach { chars[it.index] = newNumber }
    return String(chars)
}
