/*
 * Singleton commands to start, stop or retry detection.
 */
package jalsarel

sealed class JalsaRelAction {
  object StartDetection : JalsaRelAction()

  object StopDetection : JalsaRelAction()

  object RetryDetection : JalsaRelAction()
}
