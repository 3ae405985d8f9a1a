// Stand-in for the FaceTec SDK (com.facetec.sdk), which no served repository provides: a plain
// device-side engine. Initialization succeeds with a licence the identity-check service issued for
// this app (its key text names the app's id, an expiry date not past and a key); the settings
// passed in are kept. The sessions are in FaceTecSessionActivity.kt.
package com.facetec.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.time.LocalDate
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

    /**
     * The customization is only stored here and applied to no screen, whereas the FaceTec SDK
     * styles its session screens with it.
     */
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
     * Reads the licence's `name = value` lines: it is valid for this app's id until its expiry
     * date, and must carry a key. The callback is told the outcome on the main thread, as the
     * engine does.
     */
    @JvmStatic
    fun initializeInProductionMode(
        context: Context,
        productionKeyText: String,
        deviceKeyIdentifier: String,
        faceScanEncryptionKey: String,
        callback: InitializeCallback
    ) {
        val licence = productionKeyText.lines().mapNotNull { line ->
            line.split("=", limit = 2).takeIf { it.size == 2 }?.let { it[0].trim() to it[1].trim() }
        }.toMap()
        val expiry = runCatching { LocalDate.parse(licence["expiryDate"]) }.getOrNull()
        val valid = licence["appId"] == context.packageName && !licence["key"].isNullOrEmpty() &&
            expiry != null && !expiry.isBefore(LocalDate.now())
        status = if (valid) FaceTecSDKStatus.INITIALIZED else FaceTecSDKStatus.NEVER_INITIALIZED
        Handler(Looper.getMainLooper()).post { callback.onCompletion(valid) }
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
