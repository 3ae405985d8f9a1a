/*
 * A single action with no arguments or result.
 */
package gallaza.flow

interface ExecutableAction {
    fun execute()
}
