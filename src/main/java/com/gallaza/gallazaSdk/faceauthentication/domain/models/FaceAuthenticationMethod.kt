/*
 * Two face authentication methods: an active liveness check or face matching.
 */
package com.gallaza.gallazaSdk.faceauthentication.domain.models

enum class FaceAuthenticationMethod {
    ACTIVE_LIVENESS,
    FACE_MATCHING
}
