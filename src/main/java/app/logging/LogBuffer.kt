package app.logging

import java.util.LinkedHashMap

/**
 * Collects log messages grouped by tag.
 */
class LogBuffer private constructor() {
    companion object {
        private var instance: LogBuffer? = null

        /**
         * Creates the instance on first call and returns the same one until reset is called.
         */
        fun getInstance(): LogBuffer {
            if (instance == null) {
                instance = LogBuffer()
            }
            return instance!!
        }
    }

    private val entries: MutableMap<String, String> = LinkedHashMap()

    fun setVersionInfo(versionString: String) {
        // Stores under the fixed "Info" tag and replaces any earlier value, unlike append.
        entries["Info"] = versionString
    }

    fun append(tag: String, message: String) {
        // Repeated tags concatenate, so one tag keeps all its messages separated by newlines in
        // arrival order.
        if (entries.containsKey(tag)) {
            entries[tag] = entries[tag] + "\n" + message
        } else {
            entries[tag] = message
        }
    }

    /**
     * Returns the live map, so later appends show up in a map already handed out.
     */
    fun getEntries(): Map<String, String> {
        return entries
    }


    // Drops the shared instance, so the next getInstance call creates a new one
    fun reset() {
        instance = null
    }
}
