/*
 * Pushes button states into a BehaviorSubject, which replays its latest state to each new
 * subscriber and holds no value until one emit call runs.
 */
package camera2

import app.buttons.ButtonsEnabledState
import io.reactivex.subjects.BehaviorSubject

class CameraEventSubject : CameraEventSource {
  private val events: BehaviorSubject<ButtonsEnabledState?> = BehaviorSubject.create()

  override fun getEvents(): BehaviorSubject<ButtonsEnabledState?> = events

  override fun emitInitialState() {
    // Each emit call sends a fresh state instance.
    getEvents().onNext(ButtonsEnabledState.AllButtonsDisabled())
  }

  override fun emitReadyState() {
    getEvents().onNext(ButtonsEnabledState.AllButtonsEnabled())
  }

  override fun emitFinishedState() {
    getEvents().onNext(ButtonsEnabledState.CameraSessionButtonsEnabled())
  }
}
