/*
 * Prepares the FaceTec SDK for a liveness session and then initializes it in production mode.
 * initializeWithSettings reads the liveness UI settings, the document class and the partner info
 * from the hosting activity's view model. It builds a customization from them, applies it and
 * loads OCR localization, all before the init call, so the SDK starts with both in place.
 * initialize runs only the final init step. Both paths pass the same license string, encryptionKey
 * and publicKey, and report the outcome through the given InitializeCallback.
 */
package app.liveness.ui

import android.content.Context
import app.enrollment.LicenseInfo
import app.ids.RawResources
import app.session2.FaceTecCustomizationFactory
import com.facetec.sdk.FaceTecSDK
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

class FaceTecSdkInitializer {
    /**
     * PEM public key passed unchanged as the fourth argument of initializeInProductionMode on both
     * initialization paths.
     */
    private val publicKey = "-----BEGIN PUBLIC KEY-----\n" +
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArHQrrYUheFa1TE2/UHV5\n" +
            "7DeNI6H7ksrPyHZR4Asm60Cp1qyy3xeJrDFtmOd08s+bhK2l8E4r+SWFuiCcnP0Z\n" +
            "ZpolS1WHdz7J1Fh9Yz5H2/UtXrs632ALOF/x5ub3SwjT85AM1+qBVZ22juFe3h+x\n" +
            "N/2k7ZLP9b2Ol/2za7LMhgu5F2xzKkx319MksbMWeTrDeMqVFsvzjHhSgg2quSpj\n" +
            "q/4t2Q4xMXgf6Fy0sNdlDYaY5QPPG+s7E/yJMHlWrH6rrDdi2Jaic8OZfnyRonWi\n" +
            "GXoJCu2qyesUBTxM0Ip60U8FRgMfP6Adpq+i8ziRPbMO+zRUhSeCBuBp8zGRcWOd\n" +
            "jwIDAQAB\n" +
            "-----END PUBLIC KEY-----\n"
    /**
     * Passed as the third argument of initializeInProductionMode, between the license text and
     * publicKey.
     */
    private val encryptionKey = "YOUR_DEVICE_KEY_IDENTIFIER"

    /**
     * Reads the raw resource into a buffer sized by available(), decodes it as UTF-8, parses one
     * JSON object and passes it to FaceTecSDK.configureOCRLocalization. An IOException or
     * JSONException is caught and dropped, so a missing or malformed resource leaves localization
     * unchanged and the caller is not told.
     */
    fun configureOcr(context: Context) {
        try {
            val inputStream: InputStream = context.resources.openRawResource(RawResources.facetecOcrCustomization)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, Charset.forName("UTF-8"))
            val localizationJSON = JSONObject(json)
            FaceTecSDK.configureOCRLocalization(localizationJSON)
        } catch (e: IOException) {
        } catch (e: JSONException) {
        }
    }

    fun initializeWithSettings(
        activityContext: Context,
        gallazaSettings: GallazaSettingsV2,
        livelinessLicense: LicenseInfo,
        zoomInitializationCallback: FaceTecSDK.InitializeCallback,
    ) {
        val livenessUISettings = gallazaSettings.gallazaUISettingsV2.gallazaLivenessUISettingsV2
        // The context must be an GallazaMainActivity; any other context throws ClassCastException
        // here.
        val gallazaActivity: GallazaActivity = activityContext as GallazaMainActivity

        // documentType and partnerInfo only feed the customization builder below. partnerInfo is
        // null when flowState is null.
        val documentType = gallazaActivity.mainViewModel.currentDocumentStore.getDocumentClass()
        val partnerInfo = gallazaActivity.mainViewModel.flowState?.partnerInfo

        // Customization must be set before initializeInProductionMode runs, which is why it comes
        // first here.
        FaceTecSDK.setCustomization(FaceTecCustomizationFactory.buildCustomization(activityContext, livenessUISettings, documentType, partnerInfo, gallazaSettings))
        configureOcr(activityContext)
        FaceTecSDK.initializeInProductionMode(activityContext, livelinessLicense.toDisplayString(), encryptionKey, publicKey, zoomInitializationCallback)
    }

    fun initialize(
        activityContext: Context,
        livelinessLicense: LicenseInfo,
        zoomInitializationCallback: FaceTecSDK.InitializeCallback,
    ) {
        // No customization or OCR localization is applied on this path.
        FaceTecSDK.initializeInProductionMode(activityContext, livelinessLicense.toDisplayString(), encryptionKey, publicKey, zoomInitializationCallback)
    }
}
