package app.ui.config

class Config {
    /**
     * Private and never read within this class.
     */
    private var defaultCode = 1002
}
