package app.providerlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.backnav.BaseFragment2
import app.ids.LayoutRes

/**
 * Screen where the user picks which multi-factor method the provider should use; added and removed
 * by IdentificationNavigator.
 */
class MfaMethodSelectionFragment : BaseFragment2() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes.fragmentMfaMethodSelection, container, false)
}
