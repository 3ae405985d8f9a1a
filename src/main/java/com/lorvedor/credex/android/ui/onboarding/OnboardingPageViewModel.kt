/*
 * Holds one onboarding page's title, subtitle and image resource as LiveData, filled once from the
 * fragment's arguments.
 */
package com.lorvedor.credex.android.ui.onboarding

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ro.evdavel.base.viewmodel.BaseViewModel

class OnboardingPageViewModel(application: Application) : BaseViewModel(application) {

    private val _title = MutableLiveData<String>()
    private var _subtitle = MutableLiveData<String>()
    private var _img = MutableLiveData<Int>()
    val title: LiveData<String> = _title
    val subtitle: LiveData<String> = _subtitle
    val img: LiveData<Int> = _img

    /**
     * Must run on the main thread, as setting value requires; a missing string key yields null and
     * a missing img yields 0.
     */
    fun bindArguments(bundle: Bundle) {
        bundle.getString("title").also {
            _title.value = it
        }
        bundle.getString("subtitle").also {
            _subtitle.value = it
        }
        bundle.getInt("img").also {
            _img.value = it
        }

    }
}
