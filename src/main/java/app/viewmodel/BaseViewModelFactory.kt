/*
 * Factory that ignores the requested class and returns whatever creator builds.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(
    private val creator: () -> T
) : ViewModelProvider.Factory {
    /**
     * Unchecked here, so a creator of the wrong type fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(modelClass: Class<V>): V =
        creator() as V
}
