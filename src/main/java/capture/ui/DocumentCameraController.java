/*
 * Connects a screen to DocumentCaptureSession: it starts the engine load, attaches the preview,
 * derives the document-type mask and mode from a country and document type, and forwards capture
 * requests. As the session's ScanListener, it receives recognition results and publishes each
 * terminal one, or an empty capture, to documentLiveData. start must run before startCapture so
 * that the session name is stored and ready reflects the engine load.
 */
package capture.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.RelativeLayout;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.MutableLiveData;

import app.buttons.CroppingArea;
import app.camera2.BitmapCallback;
import app.camera2.JpegCallback;
import app.capture.CaptureResult;
import app.capture.MaskModeData;
import app.overlay.DocumentRuleMapper;
import app.overlay.QuadrangleUtils;
import app.overlay.ScanListener;
import capture.DocumentCaptureSession;
import country.CountryInfo;
import geometry2.ViewSize;
import livedata.event.Event2;

import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum;

public class DocumentCameraController implements ScanListener {

    /**
     * Each value is wrapped in Event2. showMessage uses postValue, so it may be called off the
     * main thread, while onResult uses setValue on the UI thread.
     */
    public MutableLiveData<Event2<CaptureResult>> documentLiveData = new MutableLiveData<>();

    /**
     * Updated from the engine load result through setEnabled.
     */
    public boolean ready = false;
    boolean busy = false;
    /**
     * These defaults apply when no country is given. Otherwise they keep the values from an
     * earlier startCapture.
     */
    String mode = "default";
    String documentTypeFilter = "*";

    /**
     * Passed to the session as its name and set by start.
     */
    private String sessionConfig = "";

    public final DocumentCaptureSession scanner = new DocumentCaptureSession();

    @Override
    public void setEnabled(boolean enabled) {
        this.ready = enabled;
    }

    public void init(Context context) {
        scanner.initialize(context);
    }

    /**
     * hasPermission returns true when the camera permission is missing, so the preview is attached
     * only when the permission is granted.
     */
    public void startPreview(Context context, RelativeLayout previewContainer, PreviewView previewView) {
        if (hasPermission(Manifest.permission.CAMERA, context)) {
            return;
        }
        scanner.attachPreview(previewContainer, previewView);
    }

    public void startCapture(Context context, CountryInfo country, DocumentTypeEnum dt) {
        if (hasPermission(Manifest.permission.CAMERA, context)) {
            return;
        }

        // A document type picks both the mask and the mode from the rule mapper. A country alone
        // enables every type under its lowercase ISO3 code, so a code of ABC gives abc.*, and
        // keeps the current mode.
        if (country != null) {
            if (dt != null) {
                MaskModeData data = DocumentRuleMapper.INSTANCE.buildDocumentRule(dt, country);
                documentTypeFilter = data.getMask();
                mode = data.getMode();
            } else {
                documentTypeFilter = country.getCountryIso3().toLowerCase(java.util.Locale.ROOT) + ".*";
            }
        }

        scanner.startSession(documentTypeFilter, mode, sessionConfig);
    }

    /**
     * Only exceptions thrown synchronously set ready to false. Failures during the background load
     * arrive through setEnabled and showMessage instead.
     */
    public void start(androidx.appcompat.app.AppCompatActivity activity, String vendorPatchPath, String sessionSettingsJson) {
        try {
            this.sessionConfig = sessionSettingsJson;
            scanner.loadEngine(activity, this, vendorPatchPath);
        } catch (Exception e) {
            ready = false;
        }
    }

    public void setCropParams(final ViewSize cropParams, final double scale, CroppingArea cropRect) {
        this.scanner.setCropParams(cropParams, scale, cropRect);
    }

    public void setFrameCallbacks(JpegCallback resultCallback, DocumentCaptureSession.FrameCallback frameCallback) {
        this.scanner.requestProcessing(resultCallback, frameCallback);
    }

    public void requestResult(BitmapCallback resultCallback) {
        this.scanner.requestFrameResult(resultCallback);
    }

    /**
     * Returns true when the permission is not granted or there is no context, so a true result
     * tells callers to stop.
     */
    public boolean hasPermission(String cameraPermission, Context context) {
        if (context == null) {
            return true;
        }
        int permissionState = androidx.core.content.ContextCompat.checkSelfPermission(context, cameraPermission);
        return permissionState != PackageManager.PERMISSION_GRANTED;
    }

    public void release() {
        scanner.reset();
    }

    public void stopPreview() {
        scanner.stopSession(true);
    }

    @Override
    public void onResult(CaptureResult.ImageCaptured captureResult) {
        // Only terminal results stop the session, and they stop it without removing the overlay. A
        // result with no document type becomes an empty capture, and a quadrangle outside the
        // image marks the capture as not fully visible.
        if (captureResult.getIdResult().GetIsTerminal()) {
            this.scanner.stopSession(false);
            if (captureResult.getIdResult().GetDocumentType().isEmpty()) {
                documentLiveData.setValue(new Event2<>(CaptureResult.EmptyCapture.INSTANCE));
                return;
            }
            if (!QuadrangleUtils.isInsideImage(captureResult.getImage().getImage(), captureResult.getIdResult())) {
                captureResult.setFullyVisible(false);
            }
            this.documentLiveData.setValue(new Event2<>(captureResult));
        }
    }

    @Override
    public void finish() {
        this.busy = false;
    }

    @Override
    public void clear() {
        this.busy = true;
    }

    @Override
    public void showMessage(String errMsg) {
        // Every error is reported as an empty capture, and the message text is discarded.
        this.documentLiveData.postValue(new Event2<>(CaptureResult.EmptyCapture.INSTANCE));
    }
}
