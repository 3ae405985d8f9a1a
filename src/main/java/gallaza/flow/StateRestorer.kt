/*
 * Declares one call that restores state from a given SavedStateHandle.
 */
package gallaza.flow

import androidx.lifecycle.SavedStateHandle

interface StateRestorer {
    fun restoreState(savedStateHandle: SavedStateHandle)
}
