/*
 * Sealed set of screen states, holding only Idle.
 */
package app.state2

sealed class ScreenState {
    object Idle : ScreenState()
}
