/*
 * Holds the check-email screen's state: the text set by the fragment and the current user from
 * UserManager's flow, both as LiveData, plus a click handler that returns to the dashboard.
 */
package com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.UserManager
import ro.evdavel.base.viewmodel.BaseViewModel

class CheckEmailViewModel(
    app: Application,
    userManager: UserManager
) : BaseViewModel(app) {

    private val application: Application = app

    /**
     * The flow is collected in viewModelScope's context, so collection is cancelled when the view
     * model is cleared.
     */
    val user: LiveData<User?> = userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

    private val mutableText = MutableLiveData<String>()
    val text: LiveData<String> = mutableText

    fun setText(text: String) {
        mutableText.value = text
    }

    fun goToDashboard(view: View) {
        // Pops back to the dashboard destination and keeps it, because inclusive is false.
        view.findNavController().popBackStack(R.id.dashboardFragment, false)
    }
}
