/*
 * The three face authentication flows: enrollment, authentication and identification.
 */
package com.gallaza.gallazaSdk.faceauthentication.domain.models

enum class FaceAuthenticationType {
    ENROLLMENT,
    AUTHENTICATION,
    IDENTIFICATION
}
