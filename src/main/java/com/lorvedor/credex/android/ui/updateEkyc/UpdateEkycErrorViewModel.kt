/*
 * Holds the error screen's texts and its one-shot click events. The fragment calls showError,
 * which replaces null arguments with string resources. The click handlers wrap Unit in a new Event
 * and post it to the LiveData the fragment observes. Each click creates a fresh Event, so repeated
 * clicks produce repeated events.
 */
package com.lorvedor.credex.android.ui.updateEkyc

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.Event
import kotlinx.coroutines.launch
import ro.evdavel.base.viewmodel.BaseViewModel

class UpdateEkycErrorViewModel(private val app: Application) : BaseViewModel(app) {
    private val titleMutable = MutableLiveData<String>()
    val title: LiveData<String> = titleMutable
    private val subtitleMutable = MutableLiveData<String>()
    val subtitle: LiveData<String> = subtitleMutable
    private val emailSupportEventMutable = MutableLiveData<Event<Unit>>()
    val emailSupportEvent: LiveData<Event<Unit>> = emailSupportEventMutable
    private val backToAuthEventMutable = MutableLiveData<Event<Unit>>()
    val backToAuthEvent: LiveData<Event<Unit>> = backToAuthEventMutable

    fun showError(title: String?, subtitle: String?) {
        // A null title or subtitle falls back to a generic title and the invalid-ID-card subtitle.
        // For example, showError(null, "x") shows the default title with "x" as the subtitle.
        titleMutable.value = title ?: app.getString(R.string.error_update_ekyc_title)
        subtitleMutable.value =
            subtitle ?: app.getString(R.string.error_update_ekyc_invalid_id_card_subtitle)
    }

    fun onBackToAuthClicked() {
        // LiveData.value must be set on the main thread. viewModelScope runs on the main
        // dispatcher, whereas onContactSupportClicked sets the value directly and so must itself
        // be called from the main thread.
        viewModelScope.launch {
            backToAuthEventMutable.value = Event(Unit)
        }
    }

    fun onContactSupportClicked() {
        emailSupportEventMutable.value = Event(Unit)
    }
}
