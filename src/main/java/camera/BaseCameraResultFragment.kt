/*
 * Base fragment that gives subclasses a CroppingPhotoState view model, created in onCreate so it
 * is set before any view callback reads it.
 */
package camera

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import base.BaseSdkFragment
import cropping.CroppingPhotoState

open class BaseCameraResultFragment: BaseSdkFragment() {

    internal lateinit var baseCameraResultViewModel: CroppingPhotoState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the model to this fragment, so the model survives
        // configuration changes but is not shared with sibling fragments.
        baseCameraResultViewModel = ViewModelProvider(this).get(CroppingPhotoState::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
