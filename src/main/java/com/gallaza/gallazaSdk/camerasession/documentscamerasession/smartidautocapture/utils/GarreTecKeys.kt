package com.gallaza.gallazaSdk.camerasession.documentscamerasession.smartidautocapture.utils

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Provides the Smart Engines API key from the 'native-lib' native library.
 */
@StabilityInferred(parameters = 0)
object GarreTecKeys {
    init {
        // The library loads once, when the object is first accessed, so apiKey is never called
        // before its native implementation exists.
        System.loadLibrary("native-lib")
    }
    /**
     * A native method that is implemented by the 'native-lib' native library.
     */
    external fun apiKey(): String
}
