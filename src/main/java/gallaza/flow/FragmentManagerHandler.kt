/*
 * Declares a hook that acts on a given FragmentManager.
 */
package gallaza.flow

import androidx.fragment.app.FragmentManager

interface FragmentManagerHandler {
    fun handleFragmentManager(supportFragmentManager: FragmentManager)
}
