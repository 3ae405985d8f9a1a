package app.state

/**
 * Session activity state.
 */
sealed class SessionState {

    /**
     * The two states carry no data, so each is a single shared instance.
     */
    object Active : SessionState()

    object Idle : SessionState()

}
