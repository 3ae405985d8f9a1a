package session

/**
 * Starts sending SDK and device details and returns nothing to the caller.
 */
fun interface SetSdkInfoUseCase {
    fun execute()
}
