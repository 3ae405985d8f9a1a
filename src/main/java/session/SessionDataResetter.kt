/*
 * Forwards two cleanup requests to the document session controller: one disposes the session, the
 * other disposes its lifecycle.
 */
package session

import gallaza.session.DocumentSessionController

internal class SessionDataResetter constructor(
    private val storeSessionData: DocumentSessionController
) {

    fun clearSession() {
        storeSessionData.disposeSession()
    }

    fun releaseSession() {
        storeSessionData.disposeLifecycle()
    }

}
