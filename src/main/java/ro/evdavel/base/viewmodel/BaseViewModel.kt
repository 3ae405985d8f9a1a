/*
 * Base view model that holds keyboard visibility as LiveData, starting at false.
 */
package ro.evdavel.base.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class BaseViewModel(app: Application): AndroidViewModel(app) {

    private val _keyboardShown = MutableLiveData<Boolean>().apply { value = false }
    val keyboardShown: LiveData<Boolean> = _keyboardShown

    fun setKeyboardShown(isShown: Boolean) {
        // Assigning value directly means this must be called on the main thread.
        _keyboardShown.value = isShown
    }
}
