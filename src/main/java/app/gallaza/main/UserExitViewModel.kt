/*
 * Cancels the identification session on the first exitSession call: with exitState still null it
 * sets Idle before calling cancel, so repeated calls find Idle and skip cancelling.
 */
package app.gallaza.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.state2.ScreenState
import session.CancelIdentificationUseCase

class UserExitViewModel {

  lateinit var handleOnUserExitEventUseCase: CancelIdentificationUseCase

  val exitState = MutableLiveData<ScreenState>()

  val exitStateLiveData: LiveData<ScreenState> get() = exitState

  fun exitSession() {
    when (exitState.value) {
      ScreenState.Idle -> {
        //nothing to do
      }

      null -> {
        exitState.value = ScreenState.Idle
        handleOnUserExitEventUseCase.cancel()
      }
    }
  }
}
