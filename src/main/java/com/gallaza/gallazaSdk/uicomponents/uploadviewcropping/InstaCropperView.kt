/*
 * Lets the user pan and pinch-zoom a picked image and then cuts out the region that fills the
 * view. All placement lives in imageRect, the image's bounds in view coordinates: gestures move or
 * scale it, keepViewCovered clamps it, onDraw stretches the bitmap into it and crop maps the view
 * back through it into bitmap pixels. Decoding and cropping run on one shared background thread,
 * and their results are posted back to the main thread. A view without a loaded bitmap ignores
 * touches and crop requests.
 */
package com.gallaza.gallazaSdk.uicomponents.uploadviewcropping

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import java.io.IOException
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

/**
 * Shows a picked image that the user can move and pinch-zoom inside the view; [crop] returns the
 * part of the image currently visible in the view.
 */
class InstaCropperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Receives the cropped bitmap on the main thread.
     */
    fun interface BitmapCallback {
        fun onBitmapReady(bitmap: Bitmap)
    }

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Null while a decode is pending or after it failed, which disables touch and crop.
     */
    private var bitmap: Bitmap? = null
    private var imageUri: Uri? = null

    /**
     * Image rectangle in view coordinates.
     */
    private val imageRect = RectF()
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Scaling about the focus point keeps the spot between the fingers fixed while
            // zooming.
            val matrix = Matrix()
            matrix.setScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            matrix.mapRect(imageRect)
            keepViewCovered()
            invalidate()
            return true
        }
    })

    fun setImageUri(uri: Uri) {
        imageUri = uri
        // Clearing the old bitmap at once stops crops of the previous image while the new one
        // decodes.
        bitmap = null
        // Decoding reads the content resolver, so it runs off the main thread.
        decoder.execute {
            val decoded = decode(uri)
            mainHandler.post {
                // A decode for an earlier uri that finishes late is dropped, because only the
                // latest uri is accepted.
                if (imageUri == uri) {
                    bitmap = decoded
                    fitImage()
                    invalidate()
                }
            }
        }
    }

    /**
     * Crops the visible part of the image, scaled to fit the given measure specs, and hands it to
     * [callback]. Nothing is delivered while no image is loaded.
     */
    fun crop(widthMeasureSpec: Int, heightMeasureSpec: Int, callback: BitmapCallback) {
        val source = bitmap ?: return
        if (imageRect.isEmpty || width == 0 || height == 0) return
        // Visible area mapped back into bitmap pixels.
        val toBitmap = source.width / imageRect.width()
        val left = ((0f - imageRect.left) * toBitmap).toInt().coerceIn(0, source.width - 1)
        val top = ((0f - imageRect.top) * toBitmap).toInt().coerceIn(0, source.height - 1)
        // The lower bounds left + 1 and top + 1 keep the crop at least one pixel in each
        // direction.
        val right = ((width - imageRect.left) * toBitmap).toInt().coerceIn(left + 1, source.width)
        val bottom = ((height - imageRect.top) * toBitmap).toInt().coerceIn(top + 1, source.height)
        val cropWidth = right - left
        val cropHeight = bottom - top

        val targetWidth = resolve(widthMeasureSpec, cropWidth)
        // Example: targetWidth 500 with a 1000 by 800 crop gives a height of 400.
        val targetHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Height follows the width at the crop's aspect ratio.
            (targetWidth.toFloat() * cropHeight / cropWidth).toInt().coerceAtLeast(1)
        } else {
            resolve(heightMeasureSpec, cropHeight)
        }
        // The rectangle and target size are fixed before the task is queued, so later gestures do
        // not change this crop.
        decoder.execute {
            val cropped = Bitmap.createBitmap(source, left, top, cropWidth, cropHeight)
            val scaled = Bitmap.createScaledBitmap(cropped, targetWidth, targetHeight, true)
            mainHandler.post { callback.onBitmapReady(scaled) }
        }
    }

    /**
     * EXACTLY uses the spec size, AT_MOST the smaller of spec and natural size, and UNSPECIFIED
     * the natural size; the result is at least 1.
     */
    private fun resolve(spec: Int, natural: Int): Int {
        val size = MeasureSpec.getSize(spec)
        return when (MeasureSpec.getMode(spec)) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> min(size, natural)
            else -> natural
        }.coerceAtLeast(1)
    }

    private fun decode(uri: Uri): Bitmap? {
        try {
            // The first pass reads only the dimensions, so a sample size can be chosen before any
            // pixels are allocated.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sampleSize = 1
            // Example: a 5000 by 3000 image halves once, since 2500 is at least 2048 but 1250 and
            // 750 are not, so it decodes at 2500 by 1500.
            while (bounds.outWidth / (sampleSize * 2) >= MAX_DECODE_SIZE || bounds.outHeight / (sampleSize * 2) >= MAX_DECODE_SIZE) {
                sampleSize *= 2
            }
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: IOException) {
            return null
        } catch (e: SecurityException) {
            return null
        }
    }

    /**
     * Scales the image so it covers the whole view and centres it.
     */
    private fun fitImage() {
        val source = bitmap ?: return
        // Before layout there is nothing to fit; onSizeChanged calls this again once a size is
        // known.
        if (width == 0 || height == 0) return
        // Example: a 1000 by 1000 view and a 2000 by 1000 bitmap give scale 1, so the image is
        // 2000 wide and shifted left by 500.
        val scale = max(width.toFloat() / source.width, height.toFloat() / source.height)
        val imageWidth = source.width * scale
        val imageHeight = source.height * scale
        imageRect.set(0f, 0f, imageWidth, imageHeight)
        imageRect.offset((width - imageWidth) / 2f, (height - imageHeight) / 2f)
    }

    /**
     * Keeps the image at least as large as the view and without gaps at its edges.
     */
    private fun keepViewCovered() {
        // Scaling happens before the edge shifts: once the image is at least as large as the view,
        // moving one edge flush cannot open a gap at the opposite edge.
        val minScale = max(width / imageRect.width(), height / imageRect.height())
        if (minScale > 1f) {
            val matrix = Matrix()
            matrix.setScale(minScale, minScale, imageRect.centerX(), imageRect.centerY())
            matrix.mapRect(imageRect)
        }
        if (imageRect.left > 0f) imageRect.offset(-imageRect.left, 0f)
        if (imageRect.top > 0f) imageRect.offset(0f, -imageRect.top)
        if (imageRect.right < width) imageRect.offset(width - imageRect.right, 0f)
        if (imageRect.bottom < height) imageRect.offset(0f, height - imageRect.bottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, null, imageRect, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false without a bitmap lets touches pass to views behind this one.
        if (bitmap == null) return false
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            // Panning is skipped during a pinch and with several fingers down, so the two gestures
            // do not fight.
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                imageRect.offset(event.x - lastX, event.y - lastY)
                keepViewCovered()
                invalidate()
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The remaining finger continues the drag from its own position.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
        }
        return true
    }

    private companion object {
        const val MAX_DECODE_SIZE = 2048
        /**
         * Shared by every instance, so decodes and crops of all views run one at a time in
         * submission order.
         */
        val decoder = Executors.newSingleThreadExecutor()
    }
}
