// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no reachable
// registry serves: a detected face with the members the SDK reads.
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face(
    val boundingBox: Rect,
    val leftEyeOpenProbability: Float?,
    val rightEyeOpenProbability: Float?
)
