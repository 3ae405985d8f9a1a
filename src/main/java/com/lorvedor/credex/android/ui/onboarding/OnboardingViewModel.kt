/*
 * Handles the onboarding screen's actions: moving on to phone validation from a clicked view, and
 * giving the version text.
 */
package com.lorvedor.credex.android.ui.onboarding

import android.app.Application
import android.view.View
import androidx.navigation.Navigation
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.navigateSafe
import ro.evdavel.base.viewmodel.BaseViewModel

class OnboardingViewModel(private val app: Application) : BaseViewModel(app) {

    fun navigateToPhoneValidation(view: View) {
        Navigation.findNavController(view).navigateSafe(R.id.action_onboardingFragment_to_phoneValidationFragment)
    }

    /**
     * Formats the app_version resource with a fixed literal.
     */
    fun getAppVersion(): String = app.getString(R.string.app_version).format("1.14.247")
}
