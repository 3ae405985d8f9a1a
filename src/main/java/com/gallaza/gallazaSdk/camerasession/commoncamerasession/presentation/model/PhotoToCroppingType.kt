/*
 * Cropping target: a face, or a document with or without a rectangle.
 */
package com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model

enum class PhotoToCroppingType {
    DOCUMENT_RECTANGLE,
    FACE,
    DOCUMENT_NO_RECTANGLE
}
