// Stand-in for Huawei HMS ML logging (com.huawei.hms.ml.common.utils), which no served repository
// provides: writes to the Android log.
package com.huawei.hms.ml.common.utils

import android.util.Log

object SmartLog {
    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
