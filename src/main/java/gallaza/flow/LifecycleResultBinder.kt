/*
 * Declares a hook that binds observers to a given LifecycleOwner.
 */
package gallaza.flow

import androidx.lifecycle.LifecycleOwner

interface LifecycleResultBinder {
    fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner)
}
