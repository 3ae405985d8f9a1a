/*
 * Contract for a single callback that signals readiness.
 */
package gallaza.flow

interface ReadyNotifier {

    fun notifyReady()
}
