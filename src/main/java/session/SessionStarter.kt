/*
 * Contract for starting a session with an auth token; the work is tied to the given
 * CompositeDisposable and the outcome is reported as a Boolean.
 */
package session

import io.reactivex.disposables.CompositeDisposable

fun interface SessionStarter {
    fun startSession(authToken: String, compositeDisposable: CompositeDisposable, callback: (Boolean) -> Unit)
}
