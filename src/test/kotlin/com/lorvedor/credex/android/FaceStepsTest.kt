package com.lorvedor.credex.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.liveness2.FaceScanResult
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSDKStatus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The identity check's face steps: selfie (S15), liveness (S16), photo-ID match (S17). */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceStepsTest {
    @get:Rule
    val identity = IdentityApi()

    @get:Rule
    val api = LenderApi()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theLivenessEngineStartsWithTheLicenceTheServiceIssues() {
        // S16: once the partner configuration is loaded, the SDK fetches the face-scan licence and
        // initializes the engine with it; a licence issued for another app leaves it uninitialized.
        identity.start { it.replace("\"zoomLiveliness\": false", "\"zoomLiveliness\": true") }
        val (_, sdk) = openTheIdentityCheck(reachTheGdprConsent(api))
        waitUntil { sdk.flowRepository.uiState.value is FaceScanResult.Success }
        assertEquals(FaceTecSDKStatus.INITIALIZED, FaceTecSDK.getStatus(sdk))
    }

    /** A camera frame: a face (a skin-toned oval with eyes and a mouth) or a plain card without one. */
    private fun frame(face: Boolean): File {
        val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(200, 210, 220))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        if (face) {
            paint.color = Color.rgb(224, 172, 140)
            canvas.drawOval(RectF(120f, 140f, 360f, 460f), paint)
            paint.color = Color.rgb(30, 30, 30)
            canvas.drawCircle(190f, 260f, 14f, paint)
            canvas.drawCircle(290f, 260f, 14f, paint)
            paint.color = Color.rgb(150, 60, 60)
            canvas.drawOval(RectF(200f, 370f, 280f, 395f), paint)
        } else {
            paint.color = Color.rgb(60, 90, 140)
            canvas.drawRect(RectF(60f, 200f, 420f, 440f), paint)
        }
        return folder.newFile(if (face) "face.png" else "card.png").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
