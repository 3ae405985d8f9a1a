/*
 * Detection result: either no angle, or a detected angle carrying its model enum value.
 */
package jalsarel

import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.DocumentJalsaRelModelEnum

sealed class JalsaRelState {
  object NoAngleDetected : JalsaRelState()

  data class AngleDetected(val model: DocumentJalsaRelModelEnum) : JalsaRelState()
}
