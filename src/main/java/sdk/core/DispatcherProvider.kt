/*
 * Abstracts the coroutine dispatcher, so callers receive it from an implementation such as
 * DefaultDispatcherProvider.
 */
package sdk.core

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val dispatcher: CoroutineDispatcher
}
