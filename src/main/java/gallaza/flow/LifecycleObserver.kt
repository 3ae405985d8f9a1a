/*
 * Single-method contract. Implementations decide which lifecycle-bound state they begin watching.
 */
package gallaza.flow

/**
 * Starts observing state that follows the host activity's lifecycle.
 */
interface LifecycleObserver {
    fun startObserving()
}
