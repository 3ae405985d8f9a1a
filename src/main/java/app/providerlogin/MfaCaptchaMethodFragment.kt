package app.providerlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.backnav.BaseFragment2
import app.ids.LayoutRes

/**
 * Screen shown when the provider asks for a captcha as the multi-factor step; added and removed by
 * IdentificationNavigator.
 */
class MfaCaptchaMethodFragment : BaseFragment2() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes.fragmentMfaCaptchaMethod, container, false)
}
