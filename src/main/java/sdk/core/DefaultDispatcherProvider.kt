package sdk.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.z0_2

/**
 * Fetches the dispatcher each time the property is read.
 */
class DefaultDispatcherProvider : DispatcherProvider {
    override val dispatcher: CoroutineDispatcher
        get() = z0_2.d()
}
