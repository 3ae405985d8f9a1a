package app.ui.config

class Config {
    /**
     * Private and never read within this class.
     */
    private var defaultCode = 1002

    companion object {
        /**
         * Read by the liveness code before it starts, so a missing config class stops it there.
         */
        @JvmField
        val MARKER: Boolean = true
    }
}
