/*
 * The flag changes only through setSessionInProgress. sessionFinished is a PublishSubject, so
 * subscribers receive only values pushed after they subscribe.
 */
package liveness2

import io.reactivex.subjects.PublishSubject

/**
 * Whether a FaceTec session is running, and a stream that gets true each time one ends, success or
 * cancel.
 */
class FaceTecSessionState {
    val sessionFinished: PublishSubject<Boolean> = PublishSubject.create()

    var sessionInProgress: Boolean = false
        private set

    fun setSessionInProgress(inProgress: Boolean) {
        sessionInProgress = inProgress
    }
}
