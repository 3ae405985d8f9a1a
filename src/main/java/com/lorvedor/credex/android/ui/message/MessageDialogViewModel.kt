/*
 * Holds the message dialog's texts and turns button clicks into events for the fragment. setArgs
 * copies the navigation arguments into private MutableLiveData fields, which are exposed as
 * read-only LiveData, and stores resultKey. onPositiveClick and onNegativeClick each publish an
 * Event holding their button constant on clickEvents, and the fragment sends that constant as its
 * fragment result value.
 */
package com.lorvedor.credex.android.ui.message

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvedor.credex.android.common.Event
import ro.evdavel.base.viewmodel.BaseViewModel

class MessageDialogViewModel(app: Application) : BaseViewModel(app) {

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String>
        get() = mutableTitle

    private val mutableSubtitle = MutableLiveData<String>()
    val subtitle: LiveData<String>
        get() = mutableSubtitle

    private val mutablePositiveButtonText = MutableLiveData<String>()
    val positiveButtonText: LiveData<String>
        get() = mutablePositiveButtonText

    /**
     * Nullable, mirroring the one argument whose value may be null.
     */
    private val mutableNegativeButtonText = MutableLiveData<String?>()
    val negativeButtonText: LiveData<String?>
        get() = mutableNegativeButtonText

    private val mutableClickEvents = MutableLiveData<Event<String>>()
    val clickEvents: LiveData<Event<String>>
        get() = mutableClickEvents

    /**
     * Empty until setArgs runs; only this class can change it.
     */
    var resultKey: String = ""
        private set

    fun setArgs(args: MessageDialogFragmentArgs) {
        mutableTitle.value = args.title
        mutableSubtitle.value = args.subtitle
        mutablePositiveButtonText.value = args.positiveButtonText
        mutableNegativeButtonText.value = args.negativeButtonText
        resultKey = args.resultKey
    }

    fun onPositiveClick() {
        emitClickEvent(POSITIVE_BUTTON_CLICK)
    }

    fun onNegativeClick() {
        emitClickEvent(NEGATIVE_BUTTON_CLICK)
    }

    private fun emitClickEvent(button: String) {
        // Each click wraps its constant in a new Event, so pressing the same button twice still
        // delivers a new value; assigning value must happen on the main thread.
        mutableClickEvents.value = Event(button)
    }

    companion object {
        const val POSITIVE_BUTTON_CLICK = "positive_button_click"
        const val NEGATIVE_BUTTON_CLICK = "negative_button_click"
    }

}
