package com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models

/**
 * Document angle positions, plus capture and time-out states of the angle detection.
 */
enum class DocumentJalsaRelModelEnum {
    /**
     * The first five values are angle positions; the last three are capture and time-out states.
     */
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    TOP_RIGHT,
    TOP_LEFT,
    CENTER,
    CAPTURE,
    MODEL_TIME_OUT,
    SESSION_TIME_OUT
}
