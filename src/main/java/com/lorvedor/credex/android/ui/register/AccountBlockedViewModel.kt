/*
 * Holds the texts and click events of the account-blocked screen. showError fills in the title and
 * subtitle, falling back to generic non-retriable error strings. The click handlers post
 * Event-wrapped signals that the fragment observes to email support or to return to phone
 * validation.
 */
package com.lorvedor.credex.android.ui.register

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.AppDataHelper
import com.lorvedor.credex.android.common.Event
import kotlinx.coroutines.launch
import ro.evdavel.base.viewmodel.BaseViewModel

class AccountBlockedViewModel(
    app: Application,
    private val appDataHelper: AppDataHelper
) : BaseViewModel(app) {

    private val application: Application = app
    private val errorTitle = MutableLiveData<String>()
    val errorTitleLiveData: LiveData<String> = errorTitle

    private val errorSubtitle = MutableLiveData<String>()
    val errorSubtitleLiveData: LiveData<String> = errorSubtitle

    private val emailSupportEvent = MutableLiveData<Event<Unit>>()
    val emailSupportLiveData: LiveData<Event<Unit>> = emailSupportEvent

    private val phoneValidationEvent = MutableLiveData<Event<Unit>>()
    val phoneValidationLiveData: LiveData<Event<Unit>> = phoneValidationEvent

    fun showError(title: String?, subtitle: String?) {
        // Example: title = null with subtitle = "X" shows the default title and "X".
        errorTitle.value = title ?: application.getString(R.string.error_non_retriable_error_title)
        errorSubtitle.value = subtitle ?: application.getString(R.string.error_non_retriable_error_subtitle)
    }

    fun onBackToAuthClicked() {
        viewModelScope.launch {
            // App data is cleared before the event is posted, so navigation to phone validation
            // starts only after clearAppData returns.
            appDataHelper.clearAppData()
            phoneValidationEvent.value = Event(Unit)
        }
    }

    fun onContactSupportClicked() {
        emailSupportEvent.value = Event(Unit)
    }
}
