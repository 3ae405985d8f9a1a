/*
 * Gives subclasses a coroutine scope through `bindScope`, which must precede any `uiScope` use.
 */
package app.gallaza.main

import kotlinx.coroutines.CoroutineScope

internal abstract class ScopedViewModel {
    lateinit var uiScope: CoroutineScope

    fun bindScope(scope: CoroutineScope) {
        uiScope = scope
    }
}
