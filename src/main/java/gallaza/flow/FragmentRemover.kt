/*
 * Contract for clearing, resetting and checking fragments shown in a FragmentManager.
 */
package gallaza.flow

import androidx.fragment.app.FragmentManager

interface FragmentRemover {
    fun clearFragments()
    fun resetFragments()
    fun isFragmentShown(supportFragmentManager: FragmentManager): Boolean
}
