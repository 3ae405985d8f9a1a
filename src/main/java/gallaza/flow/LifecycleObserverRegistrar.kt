/*
 * Declares a hook that registers a lifecycle observer.
 */
package gallaza.flow

interface LifecycleObserverRegistrar {
    fun registerLifecycleObserver()
}
