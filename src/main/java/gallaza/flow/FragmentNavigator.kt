/*
 * Contract for showing and removing a session fragment through a given fragment manager.
 */
package gallaza.flow

import androidx.fragment.app.FragmentManager

interface FragmentNavigator {

    fun showSessionFragment(supportFragmentManager: FragmentManager)

    fun removeSessionFragment(supportFragmentManager: FragmentManager)
}
