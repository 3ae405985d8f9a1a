package liveness.session

/**
 * Session token for a liveness (FaceTec) session, as fetched from the server.
 */
data class SessionToken(val token: String)
