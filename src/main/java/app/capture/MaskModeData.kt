/*
 * Pairs a mode string with a mask string as an immutable value.
 */
package app.capture

data class MaskModeData(
    val mode: String,
    val mask: String
)
