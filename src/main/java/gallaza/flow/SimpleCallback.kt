/*
 * A callback with no arguments, for one notification.
 */
package gallaza.flow

interface SimpleCallback {
    fun onCallback()
}
