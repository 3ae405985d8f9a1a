package app.overlay;

import app.capture.CaptureResult;

/**
 * Receives captured image results and controls enabling, message display, clearing and finishing
 * of a scan.
 */
public interface ScanListener {
    void onResult(CaptureResult.ImageCaptured imageCaptured);

    void setEnabled(boolean enabled);

    void showMessage(String message);

    void clear();

    void finish();
}
