/*
 * Holds one mutable face authentication result, overwritten by the mark methods.
 */
package app.faceauth.state

import com.gallaza.gallazaSdk.api.response.FaceAuthenticationResult
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationStatus

/**
 * Stores face authentication result.
 */
class FaceAuthResultStore {
    /**
     * Defaults to EXIT, so a reader sees EXIT until a mark call runs; the latest call wins.
     */
    var result: FaceAuthenticationResult = FaceAuthenticationResult(FaceAuthenticationStatus.EXIT)

    fun markFailed() {
        result = FaceAuthenticationResult(FaceAuthenticationStatus.FAILED)
    }

    fun markSuccess() {
        result = FaceAuthenticationResult(FaceAuthenticationStatus.SUCCESS)
    }
}
