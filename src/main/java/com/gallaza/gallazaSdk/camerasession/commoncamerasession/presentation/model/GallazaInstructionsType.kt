/*
 * Three ways instructions can be shown: none, dialog or drawer.
 */
package com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model

enum class GallazaInstructionsType {
    NONE,
    DIALOG,
    DRAWER
}
