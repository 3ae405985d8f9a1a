package app.gallaza.main

import androidx.lifecycle.MutableLiveData
import livedata.event.Event2

class AttemptTracker {

    var primaryAttempts = 0
    var secondaryAttempts = 0

    var errorMessage = MutableLiveData<Event2<String?>>()
        private set

    // Returns false and resets the counter once six attempts are reached.
    fun incrementPrimaryAttempts(): Boolean {
        // The counter is incremented before the check, so the sixth call returns false and the
        // next call starts again from 1.
        primaryAttempts++
        return if (primaryAttempts >= 6) {
            primaryAttempts = 0
            false
        } else {
            true
        }
    }

    // Returns false and resets the counter once six attempts are reached.
    fun incrementSecondaryAttempts(): Boolean {
        // Same rule as the primary counter: five calls return true, the sixth returns false and
        // resets to 0.
        secondaryAttempts++
        return if (secondaryAttempts >= 6) {
            secondaryAttempts = 0
            false
        } else {
            true
        }
    }
}
