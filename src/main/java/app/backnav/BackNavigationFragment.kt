/*
 * Gives dialog fragments shared behaviour: onCreate registers backCallback with the host
 * activity's back dispatcher, so a back press asks the host's navigation handler to go back, and
 * subclasses may call applyFreemiumLogo during view setup to show a resized freemium logo.
 */
package app.backnav

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import app.ids.ColorIds
import app.ids.DrawableResourceIds
import com.gallaza.gallazaSdk.core.domain.models.EnvironmentEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import geometry2.DensityUtils

open class BackNavigationFragment : DialogFragment() {
        private var logoView: ImageView? = null
        /**
         * Enabled from the start and open, so a subclass can supply its own callback, which
         * onCreate then registers instead.
         */
        open val backCallback = object : OnBackPressedCallback(true) {
                @SuppressLint("LongLogTag")
                                override fun handleOnBackPressed() {
                        closeActivity()
                                }
                        }
        /**
         * Throws if the host is not GallazaMainActivity or the fragment is detached.
         */
        private fun closeActivity() {
                (activity as GallazaMainActivity).getNavigationHandler().navigateBack()
        }

                protected fun applyFreemiumLogo(info: PartnerInfo?, view: View) {
        // A null info or any other environment leaves the view untouched.
        if(info?.environment == EnvironmentEnum.FREEMIUM) {
            logoView = view.findViewById(ColorIds.logoImageView)
            logoView?.layoutParams?.apply {
                height = DensityUtils.dpToPx(40)
                width = DensityUtils.dpToPx(67)
            }.also {
                // Assigning the params back makes the view request a new layout at 67 by 40 dp
                // converted to pixels.
                logoView?.layoutParams = it
            }

            logoView?.setImageResource(DrawableResourceIds.freemiumLogo)
            logoView?.imageTintList = null
        }
    }
        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }
}
