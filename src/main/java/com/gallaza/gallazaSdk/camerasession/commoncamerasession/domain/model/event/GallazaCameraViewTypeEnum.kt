package com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event

/**
 * Camera overlay style used during camera sessions.
 */
enum class GallazaCameraViewTypeEnum {

    /** Camera view with a document alignment rectangle overlay. */
    WithRectangle,

    /** Camera view without a document alignment rectangle. */
    WithoutRectangle
}
