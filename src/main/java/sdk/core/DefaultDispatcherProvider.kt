/*
 * Supplies Dispatchers.Default as the coroutine dispatcher behind DispatcherProvider.
 */
package sdk.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultDispatcherProvider : DispatcherProvider {
    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Default
}
