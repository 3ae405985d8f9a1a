/*
 * Contract for handling an activity result together with the fragment manager, with a restored
 * flag and a way to dismiss dialogs.
 */
package gallaza.flow

import android.content.Intent
import androidx.fragment.app.FragmentManager

interface ActivityResultHandler {

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        supportFragmentManager: FragmentManager
    )

    fun setRestored(isRestored: Boolean)

    fun dismissDialogs()
}
