// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no reachable
// registry serves: only the options members the SDK calls.
package com.google.mlkit.vision.face

/**
 * Holds the three detector modes set through Builder, which defaults to fast performance with no
 * landmarks or classification, as ML Kit does.
 */
class FaceDetectorOptions private constructor(
    val performanceMode: Int,
    val landmarkMode: Int,
    val classificationMode: Int
) {

    class Builder {
        private var performanceMode = PERFORMANCE_MODE_FAST
        private var landmarkMode = LANDMARK_MODE_NONE
        private var classificationMode = CLASSIFICATION_MODE_NONE

        fun setPerformanceMode(mode: Int) = apply { performanceMode = mode }

        fun setLandmarkMode(mode: Int) = apply { landmarkMode = mode }

        fun setClassificationMode(mode: Int) = apply { classificationMode = mode }

        fun build() = FaceDetectorOptions(performanceMode, landmarkMode, classificationMode)
    }

    companion object {
        const val PERFORMANCE_MODE_FAST = 1
        const val PERFORMANCE_MODE_ACCURATE = 2
        const val LANDMARK_MODE_NONE = 1
        const val LANDMARK_MODE_ALL = 2
        const val CLASSIFICATION_MODE_NONE = 1
        const val CLASSIFICATION_MODE_ALL = 2
    }
}
