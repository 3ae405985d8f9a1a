/*
 * Declares a hook that saves state into a Bundle, which may be null.
 */
package gallaza.flow

import android.os.Bundle

interface BundleSaver {
    fun saveState(bundle: Bundle?)
}
