/*
 * One shared value for the whole process. Calling setModelTimeout changes what every later
 * getModelTimeout returns, in milliseconds.
 */
package timeout

/**
 * Time given to each document angle model before detection moves on through the timeout path.
 */
object AngleDetectionTimeouts {

    /**
     * 8000 ms lets five angle models time out within the 40000 ms session timer.
     */
    private var modelTimeout = 8000L

    fun getModelTimeout(): Long = modelTimeout

    fun setModelTimeout(timeout: Long) {
        modelTimeout = timeout
    }
}
