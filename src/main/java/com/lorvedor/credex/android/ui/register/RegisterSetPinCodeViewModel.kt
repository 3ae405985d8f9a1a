/*
 * Backs the set-PIN screen by holding PIN visibility as LiveData. It moves to PIN confirmation
 * once a PIN is complete, and it opens the cancel dialog whose result the fragment listens for.
 */
package com.lorvedor.credex.android.ui.register

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.AppDataHelper
import com.lorvedor.credex.android.common.navigateSafe

class RegisterSetPinCodeViewModel(app: Application, appDataHelper: AppDataHelper) :
    BaseRegisterViewModel(app, appDataHelper) {

    private val pinVisibility = MutableLiveData<Boolean>()
    val pinVisible: LiveData<Boolean> = pinVisibility

    /**
     * A lambda property rather than a method; it takes the view to find its NavController and the
     * finished PIN, which travels in the action's bundle.
     */
    val pinComplete = { view: View, pin: String ->
        view.findNavController().navigateSafe(RegisterDirections.toConfirmPin(pin))
    }

    fun showCancelDialog(view: View) {
        val title = view.context.getString(R.string.register_cancel_flow_title)
        val subtitle = view.context.getString(R.string.register_cancel_flow_subtitle)
        val positiveButtonText = view.context.getString(R.string.continue_flow)
        val negativeButtonText = view.context.getString(R.string.give_up)
        // Must equal the key the fragment registers with setFragmentResultListener, or the
        // dialog's answer is never delivered.
        val resultKey = "register_cancel_flow_result"
        view.findNavController().navigateSafe(RegisterDirections.cancelFlowDialog(
            title,
            subtitle,
            positiveButtonText,
            negativeButtonText,
            resultKey
        ))
    }

    fun setPinVisible(visible: Boolean) {
        this.pinVisibility.value = visible
    }
}
