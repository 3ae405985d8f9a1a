/*
 * Models which of three buttons (take photo, retake, next) are enabled as a sealed hierarchy. Each
 * subclass holds three private flags whose defaults form a preset, and the abstract getters just
 * return those flags. Callers can match on the subtype or read the getters.
 */
package app.buttons

sealed class ButtonsEnabledState {
    abstract fun isTakePhotoButtonEnabled(): Boolean
    abstract fun isRetakeButtonEnabled(): Boolean
    abstract fun isNextButtonEnabled(): Boolean

    /**
     * Defaults enable all three buttons, but any flag can be overridden, so the subtype name alone
     * does not fix the values.
     */
    data class AllButtonsEnabled(
        private val nextButtonEnabled: Boolean = true,
        private val retakeButtonEnabled: Boolean = true,
        private val takePhotoButtonEnabled: Boolean = true
    ) : ButtonsEnabledState() {
        override fun isTakePhotoButtonEnabled(): Boolean = takePhotoButtonEnabled
        override fun isRetakeButtonEnabled(): Boolean = retakeButtonEnabled
        override fun isNextButtonEnabled(): Boolean = nextButtonEnabled
    }

    /**
     * Defaults enable only take-photo; next and retake start disabled.
     */
    data class CameraSessionButtonsEnabled(
        private val nextButtonEnabled: Boolean = false,
        private val retakeButtonEnabled: Boolean = false,
        private val takePhotoButtonEnabled: Boolean = true
    ) : ButtonsEnabledState() {
        override fun isTakePhotoButtonEnabled(): Boolean = takePhotoButtonEnabled
        override fun isRetakeButtonEnabled(): Boolean = retakeButtonEnabled
        override fun isNextButtonEnabled(): Boolean = nextButtonEnabled
    }

    /**
     * Defaults disable all three buttons.
     */
    data class AllButtonsDisabled(
        private val nextButtonEnabled: Boolean = false,
        private val retakeButtonEnabled: Boolean = false,
        private val takePhotoButtonEnabled: Boolean = false
    ) : ButtonsEnabledState() {
        override fun isTakePhotoButtonEnabled(): Boolean = takePhotoButtonEnabled
        override fun isRetakeButtonEnabled(): Boolean = retakeButtonEnabled
        override fun isNextButtonEnabled(): Boolean = nextButtonEnabled
    }
}
