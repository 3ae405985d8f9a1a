// Stand-in for Huawei HMS ML Kit document skew correction (com.huawei.hms.mlsdk.dsc), which no
// served repository provides. The analyzer needs the native HMS ML library, which is not on this
// device, so asking the factory for one throws UnsatisfiedLinkError as the real SDK does without it.
package com.huawei.hms.mlsdk.dsc

import android.graphics.Point
import com.huawei.hmf.tasks.Task
import com.huawei.hms.mlsdk.common.MLFrame

/** Settings of the skew analyzer; only the defaults are used. */
class MLDocumentSkewCorrectionAnalyzerSetting private constructor() {
    class Factory {
        fun create(): MLDocumentSkewCorrectionAnalyzerSetting = MLDocumentSkewCorrectionAnalyzerSetting()
    }
}

/** Finds the four corners of a document in a frame. */
abstract class MLDocumentSkewCorrectionAnalyzer {
    abstract fun asyncDocumentSkewDetect(frame: MLFrame): Task<MLDocumentSkewDetectResult?>
}

/** Corners found in a frame; resultCode 0 means they were found. */
class MLDocumentSkewDetectResult(
    val resultCode: Int,
    val leftTopPosition: Point,
    val rightTopPosition: Point,
    val leftBottomPosition: Point,
    val rightBottomPosition: Point
)

class MLDocumentSkewCorrectionAnalyzerFactory private constructor() {

    fun getDocumentSkewCorrectionAnalyzer(
        setting: MLDocumentSkewCorrectionAnalyzerSetting
    ): MLDocumentSkewCorrectionAnalyzer {
        throw UnsatisfiedLinkError("HMS ML document skew correction library is not available")
    }

    companion object {
        private val instance = MLDocumentSkewCorrectionAnalyzerFactory()

        @JvmStatic
        fun getInstance(): MLDocumentSkewCorrectionAnalyzerFactory = instance
    }
}
