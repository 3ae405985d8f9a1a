/*
 * Defines a stream of button-enabled states tied to camera session stages.
 */
package camera2

import app.buttons.ButtonsEnabledState
import io.reactivex.subjects.BehaviorSubject

interface CameraEventSource {
  fun getEvents(): BehaviorSubject<ButtonsEnabledState?>

  fun emitInitialState()

  fun emitReadyState()

  fun emitFinishedState()
}
