// Stand-in for the FaceTec SDK (com.facetec.sdk), which no served repository provides. The native
// face-scan engine is not on this device, so initialization always completes unsuccessfully and
// the status stays NEVER_INITIALIZED; the settings passed in are kept.
package com.facetec.sdk

import android.content.Context
import org.json.JSONObject

object FaceTecSDK {
    private var status = FaceTecSDKStatus.NEVER_INITIALIZED
    private var customization: FaceTecCustomization? = null
    private var dynamicDimmingCustomization: FaceTecCustomization? = null
    private var ocrLocalization: JSONObject? = null
    private var auditTrailType = FaceTecAuditTrailType.HEIGHT_640
    private var maxAuditTrailImages = FaceTecAuditTrailImagesToReturn.UP_TO_SIX

    /** Receives the outcome of [initializeInProductionMode]. */
    abstract class InitializeCallback {
        abstract fun onCompletion(successful: Boolean)
    }

    @JvmStatic
    fun getStatus(context: Context): FaceTecSDKStatus = status

    /** Version of the face-scan engine, or null when no engine is present. */
    @JvmStatic
    fun version(): String? = null

    @JvmStatic
    fun configureOCRLocalization(localization: JSONObject) {
        ocrLocalization = localization
    }

    @JvmStatic
    fun setCustomization(customization: FaceTecCustomization) {
        this.customization = customization
    }

    @JvmStatic
    fun setDynamicDimmingCustomization(customization: FaceTecCustomization) {
        dynamicDimmingCustomization = customization
    }

    @JvmStatic
    fun setAuditTrailType(type: FaceTecAuditTrailType) {
        auditTrailType = type
    }

    @JvmStatic
    fun setMaxAuditTrailImages(images: FaceTecAuditTrailImagesToReturn) {
        maxAuditTrailImages = images
    }

    /**
     * Without the native engine the SDK cannot start, so the callback is told at once that
     * initialization failed.
     */
    @JvmStatic
    fun initializeInProductionMode(
        context: Context,
        productionKeyText: String,
        deviceKeyIdentifier: String,
        faceScanEncryptionKey: String,
        callback: InitializeCallback
    ) {
        status = FaceTecSDKStatus.NEVER_INITIALIZED
        callback.onCompletion(false)
    }
}

enum class FaceTecSDKStatus {
    NEVER_INITIALIZED,
    INITIALIZED,
    DEVICE_LOCKED_OUT
}

enum class FaceTecAuditTrailType {
    HEIGHT_640
}

enum class FaceTecAuditTrailImagesToReturn {
    UP_TO_SIX
}
