/*
 * Two flow kinds: a regular pass or a retake.
 */
package com.gallaza.gallazaSdk.navigation.domain.models

enum class GallazaFlowType {
    REGULAR,
    RETAKE
}
