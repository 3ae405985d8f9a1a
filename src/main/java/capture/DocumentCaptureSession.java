/*
 * Feeds CameraX analysis frames to a native document-recognition engine, and also serves one-off
 * bitmap and JPEG captures from the same frame stream. loadEngine reads a vendor patch file on a
 * background task and builds the shared static engine, and attachPreview adds the overlay.
 * startSession spawns a session and starts the RecognitionTask loop only once both of those are
 * done. Two semaphores hand frames over: analyze takes frameSemaphore, stores currentFrame and
 * releases resultSemaphore, then the loop takes resultSemaphore, processes the frame, and
 * onProgressUpdate gives frameSemaphore back on the UI thread. The captureRequested and
 * processRequested flags let callers ask for the next frame as a bitmap or as compressed JPEG
 * bytes.
 */
package capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.Image;
import android.os.AsyncTask;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.view.PreviewView;

import app.buttons.CroppingArea;
import app.camera2.BitmapCallback;
import app.camera2.ImageYuvConverter;
import app.camera2.JpegCallback;
import app.capture.AutoCaptureImages;
import app.capture.CaptureResult;
import app.image.BitmapProcessor;
import app.overlay.QuadOverlayView;
import app.overlay.ScanListener;
import app.photo.BitmapPhoto;
import geometry2.ViewSize;

import com.gallaza.gallazaSdk.camerasession.documentscamerasession.ui.utils.BackgroundCameraLibraryEnum;
import com.garretec.common.YUVDimensions;
import com.garretec.common.YUVType;
import com.garretec.id.IdEngine;
import com.garretec.id.IdResult;
import com.garretec.id.IdSession;
import com.garretec.id.IdSessionSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public class DocumentCaptureSession implements ImageAnalysis.Analyzer {

    /**
     * Rotation in degrees of the last frame handed to recognition. It is static, written by
     * analyze and read by RecognitionTask to turn the engine image, and it stays -1 until the
     * first frame arrives.
     */
    private static int rotation = -1;
    /**
     * Static, so one loaded engine and its settings are shared by every instance. engine is
     * assigned only in initEngine, and session is assigned only in startSession.
     */
    private static IdEngine engine;
    private static IdSession session;
    private static IdSessionSettings sessionSettings;
    /**
     * Becomes true only after initEngine finishes. startSession does nothing until both this and
     * previewAttached are true.
     */
    private static boolean engineReady;
    private Context context;
    private boolean previewAttached = false;
    /**
     * frameSemaphore starts with one permit and gates when analyze may publish a frame.
     * resultSemaphore starts at zero and wakes the recognition loop. Both are created in
     * startSession, so they are null before the first session.
     */
    private Semaphore frameSemaphore, resultSemaphore;
    private QuadOverlayView overlayView = null;
    private PreviewView previewView = null;
    private ScanListener listener;
    private boolean sessionRunning = false;
    /**
     * Latest frame pair passed from analyze to the recognition loop. It is only replaced while
     * analyze holds the frame permit.
     */
    private AutoCaptureImages currentFrame = null;
    private FrameCallback frameCallback = null;
    private JpegCallback resultCallback = null;
    private BitmapCallback pendingResult = null;
    /**
     * Set by requestFrameResult. analyze clears it when it serves the request, and sets it again
     * when the frame has no image or conversion throws, so the next frame retries.
     */
    private final AtomicBoolean captureRequested = new AtomicBoolean(false);
    /**
     * Set by requestProcessing and cleared by requestFrameResult or by analyze once a frame is
     * taken.
     */
    private final AtomicBoolean processRequested = new AtomicBoolean(false);
    private ViewSize cropParams;
    private double scale;
    private CroppingArea cropRect;
    private ImageYuvConverter imageConverter;

    /**
     * Runs on EngineLoadTask's background thread. If any step throws, engineReady stays false and
     * the exception propagates to doInBackground.
     */
    private void initEngine(final byte[] vendorPatch) {

        System.loadLibrary("jniidengine");
        engine = IdEngine.Create(vendorPatch, true);
        sessionSettings = engine.CreateSessionSettings();
        engineReady = true;
    }

    /**
     * Allocates rowStride × height bytes and copies whatever the buffer still holds, starting at
     * index 0, leaving any tail at zero. For example, a row stride of 1280 and a height of 720
     * give a 921600-byte array.
     */
    private byte[] readPlane(ByteBuffer yPlane, int rowStride, int images_height) {

        int yRemaining = yPlane.remaining();
        byte[] frameDataBytes = new byte[rowStride * images_height];

        yPlane.get(frameDataBytes, 0, yRemaining);

        return frameDataBytes;
    }

    @Override
    public void analyze(ImageProxy raw) {

        // Frames are read only while a session runs or a request is pending. Otherwise the frame
        // is simply closed at the end.
        if ((processRequested.get() || sessionRunning || captureRequested.get())) {

            if (sessionRunning) {
                // tryAcquire never blocks the camera thread. If recognition still holds the
                // permit, this frame is skipped for recognition.
                if (frameSemaphore.tryAcquire()) {

                    Image image = raw.getImage();
                    if (image != null) {

                        ImageProxy.PlaneProxy[] planes = raw.getPlanes();
                        rotation = raw.getImageInfo().getRotationDegrees();
                        final int images_height = raw.getHeight();
                        final int iwidth = raw.getWidth();

                        // Each plane's pixel and row strides are passed so the engine can walk the
                        // 4:2:0 data including row padding.
                        final YUVDimensions yuvDimensions = new YUVDimensions(
                                planes[0].getPixelStride(), planes[0].getRowStride(),
                                planes[1].getPixelStride(), planes[1].getRowStride(),
                                planes[2].getPixelStride(), planes[2].getRowStride(),
                                iwidth, images_height,
                                YUVType.YUVTYPE_420_888);

                        final com.garretec.common.Image sessionImage = com.garretec.common.Image.FromYUV(
                                readPlane(planes[0].getBuffer(), planes[0].getRowStride(), images_height),
                                readPlane(planes[1].getBuffer(), planes[1].getRowStride(), images_height),
                                readPlane(planes[2].getBuffer(), planes[2].getRowStride(), images_height),
                                yuvDimensions);

                        // The same frame is also converted to a bitmap and stored next to the
                        // engine image, so the listener gets both.
                        Bitmap viewImage = imageConverter.toBitmap(image);
                        currentFrame = new AutoCaptureImages(sessionImage, viewImage, raw.getImageInfo().getRotationDegrees());
                    }

                    // This is released even when getImage returned null, in which case the loop
                    // runs on whatever currentFrame already holds.
                    resultSemaphore.release();
                }
            }

            if (captureRequested.get()) {
                // Without a callback the request stays pending and this frame is dropped.
                if (pendingResult == null) {
                    raw.close();
                    return;
                }
                // Cleared before conversion so that only this frame serves the request. The
                // failure paths below set it again.
                captureRequested.set(false);

                int frameRotation = raw.getImageInfo().getRotationDegrees();
                Image image = raw.getImage();
                if (image == null) {
                    captureRequested.set(true);
                    raw.close();
                    return;
                }

                try {
                    Bitmap viewImage = imageConverter.toBitmap(image);
                    // The bitmap is passed unrotated, together with the frame rotation in degrees
                    // for the callback to apply.
                    pendingResult.onBitmap(viewImage, frameRotation);
                    pendingResult = null;
                } catch (Exception e) {
                    captureRequested.set(true);
                    raw.close();
                    return;
                }
            }

            // One processing request yields one JPEG. The flag is cleared first and restored only
            // when the frame has no image. An exception during conversion or compression is
            // swallowed and the request is not retried.
            if (processRequested.get()) {

                processRequested.set(false);

                Image image = raw.getImage();

                if (image == null) {
                    processRequested.set(true);
                    raw.close();
                    return;
                }

                try {

                    Bitmap viewImage = imageConverter.toBitmap(image);
                    int frameRotation = raw.getImageInfo().getRotationDegrees();

                    // With a frame callback, the bitmap is rotated and cropped to cropRect before
                    // compression at quality 40, so setCropParams must have run first.
                    if (frameCallback != null) {
                        byte[] byteArray = BitmapProcessor.recycleAndCompress(
                                BitmapProcessor.rotateAndCrop(
                                        new BitmapPhoto(viewImage, frameRotation),
                                        cropParams,
                                        new RectF(cropRect.getStartX(), cropRect.getStartY(), cropRect.getWidth(), cropRect.getHeight()),
                                        scale, null), 40, 480.0F, 640.0F, 0.0F, BackgroundCameraLibraryEnum.CAMERAX);

                        resultCallback.onJpeg(byteArray, frameRotation);
                        // The frame callback also receives a full-size copy of the frame, turned
                        // upright by the frame rotation.
                        Matrix matrix = new Matrix();
                        matrix.postRotate(raw.getImageInfo().getRotationDegrees());

                        Bitmap tempImage = Bitmap.createBitmap(viewImage, 0, 0, viewImage.getWidth(), viewImage.getHeight(), matrix, true);
                        frameCallback.onFrame(tempImage);

                    } else {
                        // Without a frame callback, the whole frame is compressed at quality 20
                        // and the rotation is passed through instead of cropping.
                        byte[] byteArray = BitmapProcessor.recycleAndCompress(viewImage, 20, 480.0F, 640.0F, frameRotation, BackgroundCameraLibraryEnum.CAMERAX);
                        resultCallback.onJpeg(byteArray, frameRotation);
                    }

                } catch (Exception e) {
                }
            }
        }

        // Each early return closes the frame itself. Closing lets CameraX deliver the next frame.
        raw.close();
    }

    /**
     * Sets up only the context and converter, without loading the engine, which is enough for the
     * capture and processing paths in analyze.
     */
    public void initialize(Context context) {
        this.context = context;
        imageConverter = new ImageYuvConverter(context);
    }

    /**
     * vendorPatch is a file path that EngineLoadTask reads in the background. The outcome reaches
     * the listener through setEnabled on the UI thread.
     */
    public void loadEngine(final Context context, final ScanListener listener, final String vendorPatch) {

        this.listener = listener;
        this.context = context;
        imageConverter = new ImageYuvConverter(context);

        new EngineLoadTask(vendorPatch).execute();
    }

    /**
     * Needs a context from initialize or loadEngine. Without one it returns without marking the
     * preview attached, and startSession then does nothing.
     */
    public void attachPreview(final RelativeLayout previewContainer, PreviewView previewView) {

        if (this.context == null) {
            return;
        }

        this.overlayView = new QuadOverlayView(this.context);
        this.previewView = previewView;

        previewContainer.addView(this.overlayView);

        this.previewAttached = true;
    }

    /**
     * These values are read only on the frame-callback branch of processing in analyze.
     */
    public void setCropParams(final ViewSize cropParams, final double scale, CroppingArea cropRect) {
        this.cropParams = cropParams;
        this.scale = scale;
        this.cropRect = cropRect;
    }

    public void requestProcessing(JpegCallback jpegCallback, FrameCallback frameCallback) {
        this.resultCallback = jpegCallback;
        this.frameCallback = frameCallback;
        processRequested.set(true);
    }

    /**
     * Replaces any pending bitmap request and cancels a pending processing request, so the next
     * usable frame goes to this callback alone.
     */
    public void requestFrameResult(BitmapCallback callback) {
        this.pendingResult = callback;
        processRequested.set(false);
        captureRequested.set(true);
    }

    /**
     * Returns silently unless the engine is loaded and a preview is attached. Fresh semaphores are
     * created before sessionRunning turns true, so analyze finds them once it starts publishing
     * frames.
     */
    public void startSession(final String typeMask, final String mode, final String sessionName) {

        if (engineReady && previewAttached) {
            try {
                sessionSettings.SetCurrentMode(mode);
                // Removing all types with the wildcard before adding the mask keeps types from an
                // earlier session from carrying over.
                sessionSettings.RemoveEnabledDocumentTypes("*");
                sessionSettings.AddEnabledDocumentTypes(typeMask);

                sessionSettings.SetOption("common.sessionTimeout", "10.0");
                sessionSettings.SetOption("common.enableMultiThreading", "true");
                sessionSettings.SetOption("common.extractRawFields", "false");
                sessionSettings.SetOption("common.extractImageFieldsInSourceResolution", "false");
                session = engine.SpawnSession(sessionSettings, sessionName);

                frameSemaphore = new Semaphore(1, true);
                resultSemaphore = new Semaphore(0, true);

                sessionRunning = true;
                new RecognitionTask().execute();
                listener.clear();

            } catch (Exception e) {
                // A failed spawn leaves sessionRunning false and reports the error through the
                // listener.
                String errMsg = "Error while spawning session: " + e.toString();
                listener.finish();
                listener.showMessage(errMsg);
            }
        }
    }

    public void stopSession(boolean clearHistory) {

        if (sessionRunning) {

            sessionRunning = false;

            // sessionRunning is cleared before both permits are released, so a loop waiting on
            // resultSemaphore wakes, sees the flag and exits.
            frameSemaphore.release();
            resultSemaphore.release();

            listener.finish();

            overlayView.clearHistory();
            overlayView.invalidate();
            // With clearHistory true, the overlay is also removed from its parent layout.
            // Otherwise it stays attached with its history cleared.
            if (clearHistory) {
                ViewGroup topLayout = (ViewGroup) overlayView.getParent();

                if (topLayout != null) {
                    topLayout.removeView(overlayView);
                }
            }
        }
    }

    /**
     * One read call may return fewer bytes than asked, so the loop copies each further chunk to
     * the offset still missing. For example, a 10-byte file read as 6 and then 4 bytes places the
     * second chunk at 10 - 4 = 6.
     */
    byte[] readFile(File file) throws IOException {
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        byte[] tmpBuff = new byte[size];
        FileInputStream fis = new FileInputStream(file);

        try {
            int read = fis.read(bytes, 0, size);
            if (read < size) {
                int remain = size - read;
                while (remain > 0) {
                    read = fis.read(tmpBuff, 0, remain);
                    System.arraycopy(tmpBuff, 0, bytes, size - remain, read);
                    remain -= read;
                }
            }
        } finally {
            fis.close();
        }

        return bytes;
    }

    /**
     * Receives the upright full-size bitmap after a processing request that has a frame callback.
     */
    public interface FrameCallback {
        void onFrame(Bitmap frame);
    }

    /**
     * Drops views, callbacks and crop settings, but leaves the static engine, sessionRunning and
     * previewAttached as they are.
     */
    public void reset() {
        if (previewView != null) {
            previewView.removeAllViews();
            previewView.removeAllViewsInLayout();
            previewView = null;
        }

        if (overlayView != null) {
            overlayView.clearHistory();
            overlayView.invalidate();
            overlayView = null;
        }

        resultCallback = null;
        frameCallback = null;
        pendingResult = null;
        cropParams = null;
        cropRect = null;
    }

    @Override
    public Size getDefaultTargetResolution() {
        return ImageAnalysis.Analyzer.super.getDefaultTargetResolution();
    }

    /**
     * path is the vendor patch file path. A read or engine failure is reported to the listener
     * from the background thread and leaves engineReady false.
     */
    private class EngineLoadTask extends AsyncTask<Void, Void, Void> {

        public String path;

        public EngineLoadTask(String path) {
            this.path = path;
        }


        @Override
        protected Void doInBackground(Void... args) {

            try {
                final byte[] vendorPatch = DocumentCaptureSession.this.readFile(new File(path));
                initEngine(vendorPatch);
            } catch (Exception e) {
                listener.showMessage(e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the UI thread and reports whether initEngine finished.
            listener.setEnabled(engineReady);
        }
    }

    /**
     * Processes one frame per resultSemaphore permit until the session stops or the preview view
     * is gone.
     */
    private class RecognitionTask extends AsyncTask<Void, CaptureResult.ImageCaptured, Void> {

        @Override
        protected Void doInBackground(Void... args) {

            while (true) {

                try {

                    // Blocks until analyze publishes a frame or stopSession releases a permit.
                    resultSemaphore.acquire();
                    if (!sessionRunning || previewView == null) {
                        break;
                    }

                    com.garretec.common.Image sessionImage = currentFrame.getImage();
                    // Dividing by 90 turns degrees into a count of quarter turns, so a rotation of
                    // 270 gives 3.
                    sessionImage.Rotate90(rotation / 90);
                    IdResult result = session.Process(sessionImage);
                    // Maps overlay coordinates from the rotated engine image size to the preview
                    // size, so the width and height match the display.
                    overlayView.setScale(previewView.getWidth(), previewView.getHeight(), sessionImage.GetSize().getWidth(), sessionImage.GetSize().getHeight());
                    // The frame permit is still held here, and onProgressUpdate returns it after
                    // the overlay update.
                    publishProgress(new CaptureResult.ImageCaptured(result, currentFrame, true));

                } catch (final Exception e) {
                    // On failure the permit is returned here instead, because no progress update
                    // will follow.
                    listener.showMessage(e.getMessage());
                    frameSemaphore.release();
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(CaptureResult.ImageCaptured... progress) {

            // publishProgress is called with exactly one item, so only index 0 is read.
            CaptureResult.ImageCaptured imageCaptured = progress[0];
            IdResult result = imageCaptured.getIdResult();

            if (overlayView != null) {
                overlayView.addResult(result);
                overlayView.invalidate();
            }

            if (listener != null) {
                listener.onResult(imageCaptured);
            }

            // Returns the permit taken in analyze(), which allows the next frame into recognition. This
            // runs on the UI thread after the overlay is updated.
            if (frameSemaphore != null) {
                frameSemaphore.release();
            }
        }
    }
}
