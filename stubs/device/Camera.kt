package stubs.device

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.impl.CameraCaptureSessionImpl
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationDuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.util.Range
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.util.ReflectionHelpers

// Stand-in for the device's camera, which Robolectric lacks: its CameraManager knows no camera and
// its capture sessions deliver no frames. The sensor "sees" the image file (JPEG or PNG) named by
// the system property `credex.camera.frames`, the scene as the upright phone's camera has it in
// view: every frame it delivers, and so every photo, is that image, turned as the sensor is mounted
// (its SENSOR_ORIENTATION, which CameraX reports as the frames' rotation). CameraX runs on it as on a device (Camera2 over Robolectric's camera shadows); the preview
// gets its surface from the display, as on a device.

/** The camera frames' image file: the system property `credex.camera.frames`. */
const val FRAMES_PROPERTY = "credex.camera.frames"

/** The output sizes the sensor offers (4:3; the smallest fits the preview on a small screen). */
private val sizes = listOf(320 to 240, 640 to 480, 1280 to 960)

/**
 * Puts the device's cameras into Robolectric's CameraManager: a back camera "0" and a front camera
 * "1", with the characteristics CameraX reads (outputs in YUV, JPEG and the preview's format).
 */
fun installCamera() {
    CameraSensor.generation.incrementAndGet()
    val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
    if (manager.cameraIdList.isNotEmpty()) return
    listOf(CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT).forEachIndexed { id, facing ->
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, facing)
            set(CameraCharacteristics.SENSOR_ORIENTATION, if (facing == CameraCharacteristics.LENS_FACING_BACK) 90 else 270)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30)))
            set(CameraCharacteristics.FLASH_INFO_AVAILABLE, facing == CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streamConfigurationMap())
        }
        shadowOf(manager).addCamera(id.toString(), characteristics)
    }
}

/** The outputs, in the HAL's formats: YUV_420_888 (0x23), BLOB for JPEG (0x21), the preview's (0x22). */
private fun streamConfigurationMap(): StreamConfigurationMap {
    val formats = listOf(0x23, 0x21, 0x22)
    val configurations = formats.flatMap { f -> sizes.map { (w, h) -> StreamConfiguration(f, w, h, false) } }
    val durations = formats.flatMap { f -> sizes.map { (w, h) -> StreamConfigurationDuration(f, w, h, 33_333_333L) } }
    return StreamConfigurationMap(
        configurations.toTypedArray(), durations.toTypedArray(), arrayOf(),
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, false
    )
}

/**
 * The sensor behind a capture session: a repeating request makes it deliver a frame to the
 * request's image-reader targets ten times a second until it is stopped or the session closes; a
 * single capture delivers one. Registered for every test in robolectric.properties.
 */
@Implements(CameraCaptureSessionImpl::class)
class CameraSensor : ShadowCameraCaptureSessionImpl() {
    @RealObject
    private lateinit var session: CameraCaptureSessionImpl

    @Volatile
    private var repeating: Thread? = null

    /** How the session's camera's sensor is mounted (its SENSOR_ORIENTATION). */
    private val orientation by lazy {
        val camera = ReflectionHelpers.getField<CameraDevice>(session, "mDeviceImpl").id
        RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
            .getCameraCharacteristics(camera).get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
    }

    @Implementation
    override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int =
        super.setRepeatingRequest(request, callback, handler).also { repeat(request) }

    @Implementation
    override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback?): Int =
        super.setSingleRepeatingRequest(request, executor, callback).also { repeat(request) }

    @Implementation
    override fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int =
        super.capture(request, callback, handler).also { expose(request) }

    @Implementation
    override fun captureSingleRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback?): Int =
        super.captureSingleRequest(request, executor, callback).also { expose(request) }

    @Implementation
    protected fun stopRepeating() {
        repeating = null
    }

    @Implementation
    override fun close() {
        repeating = null
        super.close()
    }

    /** Exposes until stopped, or until the device is set up anew (the next test's); the thread is the sensor's before it starts. */
    private fun repeat(request: CaptureRequest) {
        val device = generation.get()
        val sensor = Thread {
            while (repeating === Thread.currentThread() && generation.get() == device) {
                expose(request)
                // A frame follows every 100 ms plus the time to make it, about ten a second, below
                // the 15 to 30 range the characteristics advertise, which a device keeps to.
                Thread.sleep(100)
            }
        }.apply { isDaemon = true; name = "camera-sensor" }
        repeating = sensor
        sensor.start()
    }

    companion object {
        internal val generation = java.util.concurrent.atomic.AtomicInteger()
    }

    /** One exposure: each image-reader target of the request receives the frame. */
    private fun expose(request: CaptureRequest) {
        // Only image-reader surfaces get frames; the preview's surface gets none and stays blank,
        // while a device draws each frame on it.
        request.targets.forEach { surface -> CameraBuffers.of(surface)?.receive(orientation) }
    }
}

/**
 * The buffers a camera fills, behind an ImageReader: each frame the sensor delivers becomes a
 * YUV_420_888 image of the frames' image file at the reader's size; as a buffer queue does, a reader
 * holds at most its maximum of images, and a frame finding it full is dropped. Registered for every
 * test in robolectric.properties.
 */
@Implements(ImageReader::class)
class CameraBuffers {
    @RealObject
    private lateinit var reader: ImageReader
    private val bufferSurface by lazy { Surface().also { readers[it] = this } }
    private val queued = ArrayDeque<Image>()
    private var acquired = 0
    private var listener: ImageReader.OnImageAvailableListener? = null
    private var executor: Executor? = null

    @Implementation
    protected fun getSurface(): Surface = bufferSurface

    @Implementation
    protected fun setOnImageAvailableListener(listener: ImageReader.OnImageAvailableListener?, handler: Handler?) {
        // With no handler the calling thread's looper is required even for a null listener,
        // failing with NullPointerException; ImageReader throws IllegalArgumentException, and only
        // for a non-null listener.
        val looperHandler = handler ?: Handler(android.os.Looper.myLooper()!!)
        this.listener = listener
        executor = Executor { looperHandler.post(it) }
    }

    @Implementation
    protected fun setOnImageAvailableListenerWithExecutor(listener: ImageReader.OnImageAvailableListener?, executor: Executor) {
        this.listener = listener
        this.executor = executor
    }

    @Implementation
    protected fun acquireNextImage(): Image? = synchronized(this) { queued.removeFirstOrNull()?.also { acquired++ } }

    @Implementation
    protected fun acquireLatestImage(): Image? = synchronized(this) {
        while (queued.size > 1) queued.removeFirst()
        queued.removeFirstOrNull()?.also { acquired++ }
    }

    @Implementation
    protected fun close() {
        // Images already acquired stay readable after close; ImageReader makes them throw
        // IllegalStateException.
        synchronized(this) { queued.clear() }
        listener = null
        readers.remove(bufferSurface)
    }

    @Implementation
    protected fun discardFreeBuffers() {
    }

    /** A frame from a sensor mounted at [orientation] degrees. */
    internal fun receive(orientation: Int) {
        // Every reader gets a YUV_420_888 frame whatever its format, so a JPEG reader's photo is
        // not a compressed JPEG as on a device.
        val planes = Frame.yuv(reader.width, reader.height, orientation) ?: return
        val image = synchronized(this) {
            if (queued.size + acquired >= reader.maxImages) return
            Frame(reader.width, reader.height, planes) { synchronized(this) { acquired-- } }.also { queued.addLast(it) }
        }
        val listener = listener ?: return
        executor?.execute { listener.onImageAvailable(reader) } ?: image.close()
    }

    companion object {
        private val readers = ConcurrentHashMap<Surface, CameraBuffers>()

        fun of(surface: Surface): CameraBuffers? = readers[surface]
    }
}

/** A YUV_420_888 frame (planar, as I420) of the frames' image file, scaled to [width] x [height]. */
private class Frame(private val width: Int, private val height: Int, yuv: Triple<ByteArray, ByteArray, ByteArray>, private val onClose: () -> Unit) : Image() {
    private val timestamp = System.nanoTime()
    private val planes: Array<Plane> = yuv.let { (y, u, v) -> arrayOf(YuvPlane(y, width), YuvPlane(u, width / 2), YuvPlane(v, width / 2)) }
    private var closed = false

    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getWidth() = width
    override fun getHeight() = height
    override fun getTimestamp() = timestamp
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    /**
     * Planes stay readable after close; a device's Image throws IllegalStateException once closed.
     */
    override fun getPlanes() = planes
    override fun getCropRect() = Rect(0, 0, width, height)
    override fun close() {
        if (!closed) onClose()
        closed = true
    }

    private class YuvPlane(private val bytes: ByteArray, private val rowStride: Int) : Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        /**
         * Frames of one file, size and orientation share these cached arrays, so writing through
         * one frame's buffer changes all later frames; a device gives each image its own buffer.
         */
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }

    companion object {
        private val cache = ConcurrentHashMap<String, Triple<ByteArray, ByteArray, ByteArray>>()

        /**
         * The image file's pixels as Y, U and V planes (BT.601), made once per file, size and
         * sensor; null (no frame) while there is no image file to see. The image fills the upright
         * view and is turned back by the sensor's [orientation], as a sensor mounted so delivers
         * it. One frame is made at a time (the sensor's repeating thread and a capture may ask at
         * once).
         */
        @Synchronized
        fun yuv(width: Int, height: Int, orientation: Int): Triple<ByteArray, ByteArray, ByteArray>? {
            val path = System.getProperty(FRAMES_PROPERTY) ?: return null
            val file = File(path)
            if (!file.isFile) return null
            return cache.getOrPut("$path:${file.lastModified()}:${width}x$height:$orientation") {
                val scene = checkNotNull(file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }) { "Not an image: $path" }
                val (uprightWidth, uprightHeight) = if (orientation % 180 == 0) width to height else height to width
                val upright = Bitmap.createScaledBitmap(scene, uprightWidth, uprightHeight, true)
                val bitmap = Bitmap.createBitmap(upright, 0, 0, uprightWidth, uprightHeight, Matrix().apply { postRotate(-orientation.toFloat()) }, false)
                val pixels = IntArray(width * height).also { bitmap.getPixels(it, 0, width, 0, 0, width, height) }
                val y = ByteArray(width * height)
                val u = ByteArray(width * height / 4)
                val v = ByteArray(width * height / 4)
                for (row in 0 until height) for (col in 0 until width) {
                    val p = pixels[row * width + col]
                    val r = p shr 16 and 0xff
                    val g = p shr 8 and 0xff
                    val b = p and 0xff
                    y[row * width + col] = ((66 * r + 129 * g + 25 * b + 128 shr 8) + 16).coerceIn(0, 255).toByte()
                    if (row % 2 == 0 && col % 2 == 0) {
                        val i = row / 2 * (width / 2) + col / 2
                        u[i] = ((-38 * r - 74 * g + 112 * b + 128 shr 8) + 128).coerceIn(0, 255).toByte()
                        v[i] = ((112 * r - 94 * g - 18 * b + 128 shr 8) + 128).coerceIn(0, 255).toByte()
                    }
                }
                Triple(y, u, v)
            }
        }
    }
}

/**
 * The display behind a SurfaceView (the camera preview's): when the view asks for a buffer size,
 * the display makes its surface and tells the view's callbacks, as a device's compositor does
 * (Robolectric's holder never does). Registered for every test in robolectric.properties.
 */
@Implements(SurfaceView::class)
class PreviewDisplay : ShadowSurfaceView() {
    private val holder = DisplaySurfaceHolder()

    @Implementation
    override fun getHolder(): SurfaceHolder = holder

    private class DisplaySurfaceHolder : SurfaceHolder {
        private val callbacks = mutableSetOf<SurfaceHolder.Callback>()
        private val displaySurface = object : Surface() {
            override fun isValid() = true
        }
        private var frame = Rect()

        override fun addCallback(callback: SurfaceHolder.Callback) {
            callbacks += callback
        }

        override fun removeCallback(callback: SurfaceHolder.Callback) {
            callbacks -= callback
        }

        /**
         * Each size request calls surfaceCreated again, and surfaceDestroyed never comes; a device
         * calls surfaceCreated once per surface and then surfaceChanged on resizes.
         */
        override fun setFixedSize(width: Int, height: Int) {
            frame = Rect(0, 0, width, height)
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                callbacks.toList().forEach {
                    it.surfaceCreated(this)
                    it.surfaceChanged(this, PixelFormat.RGBA_8888, width, height)
                }
            }
        }

        override fun isCreating() = false
        override fun setType(type: Int) {}
        override fun setSizeFromLayout() {}
        override fun setFormat(format: Int) {}
        override fun setKeepScreenOn(screenOn: Boolean) {}
        /**
         * No canvas is ever given, though the surface reports itself valid; a device's holder
         * returns a canvas for drawing on a valid surface.
         */
        override fun lockCanvas(): Canvas? = null
        override fun lockCanvas(dirty: Rect?): Canvas? = null
        override fun unlockCanvasAndPost(canvas: Canvas) {}
        override fun getSurfaceFrame() = frame
        override fun getSurface() = displaySurface
    }
}
