// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no reachable
// registry serves. Without the detection model there is nothing to run, so every image is
// reported as holding no face.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

interface FaceDetector : Closeable {
    fun process(image: InputImage): Task<List<Face>>
}

internal class ModelLessFaceDetector(val options: FaceDetectorOptions) : FaceDetector {
    override fun process(image: InputImage): Task<List<Face>> = Tasks.forResult(emptyList())

    override fun close() = Unit
}
