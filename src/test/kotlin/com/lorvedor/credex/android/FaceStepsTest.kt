package com.lorvedor.credex.android

import app.liveness2.FaceScanResult
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSDKStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The identity check's face steps: selfie (S15), liveness (S16), photo-ID match (S17). */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceStepsTest {
    @get:Rule
    val identity = IdentityApi()

    @get:Rule
    val api = LenderApi()

    @Test
    fun theLivenessEngineStartsWithTheLicenceTheServiceIssues() {
        // S16: once the partner configuration is loaded, the SDK fetches the face-scan licence and
        // initializes the engine with it, ready for the face step's session.
        identity.start { it.replace("\"zoomLiveliness\": false", "\"zoomLiveliness\": true") }
        val (_, sdk) = openTheIdentityCheck(reachTheGdprConsent(api))
        waitUntil { sdk.flowRepository.uiState.value is FaceScanResult.Success }
        assertEquals(FaceTecSDKStatus.INITIALIZED, FaceTecSDK.getStatus(sdk))
        assertNotNull(sdk.session)
    }
}
