// Stand-in for Huawei HMS ML Kit (com.huawei.hms.mlsdk.common), which no served repository
// provides: the frame wrapper handed to the analyzers.
package com.huawei.hms.mlsdk.common

import android.graphics.Bitmap

/** One image to analyze. */
class MLFrame private constructor(val bitmap: Bitmap?) {

    /** Builds an [MLFrame] from a bitmap. */
    class Creator {
        private var bitmap: Bitmap? = null

        fun setBitmap(bitmap: Bitmap?): Creator {
            this.bitmap = bitmap
            return this
        }

        fun create(): MLFrame = MLFrame(bitmap)
    }
}
