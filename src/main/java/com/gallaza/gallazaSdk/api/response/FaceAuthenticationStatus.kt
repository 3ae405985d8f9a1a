/*
 * Three face authentication outcomes; each status string equals its constant name.
 */
package com.gallaza.gallazaSdk.api.response

enum class FaceAuthenticationStatus(
    val status: String
) {
    SUCCESS("SUCCESS"),
    FAILED("FAILED"),
    EXIT("EXIT");
}
