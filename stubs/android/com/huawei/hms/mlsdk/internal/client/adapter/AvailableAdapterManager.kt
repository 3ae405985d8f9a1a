// Stand-in for Huawei HMS ML Kit (com.huawei.hms.mlsdk.internal.client.adapter), which no served
// repository provides: checks whether a dynamic module can be used.
package com.huawei.hms.mlsdk.internal.client.adapter

import android.content.Context
import com.huawei.hms.mlsdk.dynamic.IInitializer

class AvailableAdapterManager private constructor() {

    /** A module is usable once its delegate has been loaded. */
    fun isAvailable(context: Context, initializer: IInitializer): Boolean =
        initializer.getDynamicDelegate() != null

    /** Module downloads go through HMS Core, which is not on this device; nothing is requested. */
    fun notifyDownloadIfNeeded(context: Context, initializer: IInitializer) {
    }

    /** Nothing is held for a module that was never loaded. */
    fun release(context: Context) {
    }

    companion object {
        private val instance = AvailableAdapterManager()

        @JvmStatic
        fun getInstance(): AvailableAdapterManager = instance
    }
}
