package liveness2

/**
 * Lets a host react to state changes inside the FaceTec-based liveness flow.
 */
interface LivenessProcessingDelegate {
    /**
     * Announces that the FaceTec license request has started.
     */
    fun onProcessingStarted()

    /**
     * Announces that the flow finished without error.
     */
    fun onProcessingCompleted()

    /**
     * Signals that an error occurred.
     */
    fun onProcessingError(error: Throwable)

    /**
     * Informs the host that the device is locked out from FaceTec or the FaceTec SDK failed to initialize.
     */
    fun onDeviceLockedOut()
}
