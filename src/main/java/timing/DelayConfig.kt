/*
 * Holds one shared constant, a delay of 500 milliseconds.
 */
package timing

object DelayConfig {
    val delayMs: Long = 500
}
