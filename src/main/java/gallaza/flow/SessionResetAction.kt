/*
 * Contract for resetting session state.
 */
package gallaza.flow

interface SessionResetAction {
    fun reset()
}
