/*
 * Defines five singleton states, Idle through Cancelled, in a sealed hierarchy that permits
 * exhaustive when checks.
 */
package ui.state

sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    object Success : UiState()
    object Failure : UiState()
    object Cancelled : UiState()
}
