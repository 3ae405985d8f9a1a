/*
 * Holds at most one liveness processor reference; calling start again replaces the previous one.
 */
package app.di

import app.liveness.ui.LivenessSessionProcessor

/**
 * The liveness session that is running: stored when liveness starts and cleared once the session
 * completes, so a recreated host activity reattaches to it.
 */
internal class LivenessSessionStore {
    private var session: LivenessSessionProcessor? = null

    fun start(processor: LivenessSessionProcessor) {
        session = processor
    }

    /**
     * Returns null before start and after clear.
     */
    fun currentSession(): LivenessSessionProcessor? = session

    fun clear() {
        session = null
    }
}
