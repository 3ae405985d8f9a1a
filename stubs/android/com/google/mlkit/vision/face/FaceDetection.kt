// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no reachable
// registry serves: the client factory the SDK calls.
package com.google.mlkit.vision.face

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector {
        // ML Kit's context, which its init provider starts once per process on a device (the
        // frames' InputImage needs it), started here for the application the client serves.
        val application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as android.content.Context
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(application)
        return PlatformFaceDetector(options)
    }
}
