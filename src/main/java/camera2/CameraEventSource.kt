package camera2

import app.buttons.ButtonsEnabledState
import io.reactivex.subjects.a

/**
 * Publishes which camera buttons should be enabled as the session progresses.
 */
interface CameraEventSource {
  fun getEvents(): a<ButtonsEnabledState?>

  fun emitInitialState()

  fun emitReadyState()

  fun emitFinishedState()
}
