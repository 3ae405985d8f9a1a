/*
 * Plays a looping instruction video in a non-cancelable dialog and keeps a caption and a progress
 * bar in step with it. show() inflates the dialog and registers this object as the TextureView's
 * surface listener. When the surface arrives, onSurfaceTextureAvailable builds a MediaPlayer,
 * picks the video by step type and starts a one-second main-thread poll that posts the playback
 * second into progressData. observeProgress turns each posted second into instruction text, and
 * the prepared callback starts an endlessly repeating bar animation. release() stops the animator
 * and the poll, and frees the player unless the view model retains it.
 */
package gallaza.ui.dialogs

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.camera2.InstructionTextProvider
import app.ids.ColorIds
import app.ids.LayoutRes
import app.ids.RawResources
import app.ids.StringIds
import app.ids.StringResources
import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import livedata.event.Event2
import livedata.event.EventObserver2
import util.view.setOnSingleClickListener
import java.io.IOException

/**
 * Displays an instruction video dialog for each capture step using the [TextureView] + [MediaPlayer]
 * pair. Supports skipping.
 */
class InstructionsVideoDialog(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val layoutInflater: LayoutInflater,
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase?,
) : TextureView.SurfaceTextureListener {
    private var instructionsDialog: AlertDialog? = null
    private var videoView: TextureView? = null
    private var instructionsText: TextView? = null
    /**
     * Created only in onSurfaceTextureAvailable, so every release first checks isInitialized.
     */
    private lateinit var mMediaPlayer: MediaPlayer

    private var progressBar: ProgressBar? = null
    private var progressAnimator: ObjectAnimator? = null
    /**
     * The poll runs on the main looper because it sets progressData.value, which LiveData permits
     * only on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Carries the playback position in whole seconds, not milliseconds.
     */
    val progressData = MutableLiveData<Event2<Int>>()

    // Adjust the animation speed according to system settings (API).
    private fun startProgressAnimation(progressBar: ProgressBar) {
        // Falls back to 1.0 when the setting is absent. Dividing by it stretches the cycle, so
        // 16000 ms at scale 0.5 becomes 32000 ms.
        val animatorDurationScale =
            Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1.0f
            )

        val animationDuration =
            when {
                // The face check comes first, so a face step gets 8000 ms even for a secure
                // partner.
                gallazaMainViewModel.currentDocumentType == Step.FACE.jsonName -> 8000L
                gallazaMainViewModel.flowState?.partnerInfo?.isPartnerSecure == true -> 12000L
                else -> 16000L
            }

        progressAnimator =
            ObjectAnimator.ofInt(progressBar, "progress", 0, 10000).apply {
                duration = (animationDuration / animatorDurationScale).toLong()
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    // With INFINITE repeat this runs only after cancel() (skip or release), which
                    // calls onAnimationCancel and then onAnimationEnd, so the bar is reset to 0.
                    override fun onAnimationEnd(animation: Animator) {
                        // The two-argument setProgress exists only from API 24, where it animates
                        // the reset.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            progressBar.setProgress(0, true)
                        } else {
                            progressBar.setProgress(0)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
    }

    private fun observeProgress() {
        // Each posted second is combined with the current step type and the secure-partner flag to
        // choose the caption.
        progressData.observe(lifecycleOwner, EventObserver2 { progress ->
            instructionsText?.let {
                it.text =
                    InstructionTextProvider.getInstructionText(
                        context,
                        gallazaMainViewModel.currentDocumentType,
                        progress,
                        gallazaMainViewModel.flowState?.partnerInfo?.isPartnerSecure == true
                    )
            }
        })

    }

    fun show() {
        // Returning early also skips observeProgress, so an open dialog never gains a second
        // observer.
        if (instructionsDialog?.isShowing == true) return

        observeProgress()

        val builder = AlertDialog.Builder(context, StringIds.dialogTheme)
        val instructionsView = layoutInflater.inflate(LayoutRes.dialogInstructions, null)

        videoView = instructionsView.findViewById(ColorIds.videoView)
        // Set before the dialog is shown, so onSurfaceTextureAvailable fires once the view's
        // texture is ready.
        videoView?.surfaceTextureListener = this
        instructionsText = instructionsView.findViewById(ColorIds.instructionsText)
        val skipButton = instructionsView.findViewById<Button>(ColorIds.buttonSkipInstructions)
        progressBar = instructionsView.findViewById(ColorIds.progressBar)

        skipButton.text = context.getString(StringResources.skip)
        // Skipping only closes the dialog and stops the bar. The player and the one-second poll
        // stop only in release().
        skipButton.setOnSingleClickListener {
            instructionsDialog?.dismiss()
            progressAnimator?.cancel()
        }

        builder.setView(instructionsView)
        instructionsDialog = builder.create()
        // Back and outside taps cannot close it, so the skip button is the only way out.
        instructionsDialog?.setCancelable(false)
        instructionsDialog?.show()
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // Only these four exception types are caught and logged; with a null loggingUseCase they
        // are dropped silently.
        try {
            // A dialog shown again brings a new surface, so the previous player is released first.
            if (::mMediaPlayer.isInitialized) mMediaPlayer.release()
            mMediaPlayer = MediaPlayer()

            // Resolve the video resource depending on the document step type.
            val videoUri =
                when {
                    // Same order as the animation duration: face first, then secure partner, then
                    // the default video.
                    gallazaMainViewModel.currentDocumentType == Step.FACE.jsonName ->
                        Uri.parse("android.resource://${context.packageName}/${RawResources.faceVideo}")
                    gallazaMainViewModel.flowState?.partnerInfo?.isPartnerSecure == true -> {
                        Uri.parse("android.resource://${context.packageName}/${RawResources.secureVideo}")
                    }
                    else -> Uri.parse("android.resource://${context.packageName}/${RawResources.defaultVideo}")
                }

            val playerCheck =
                object : Runnable {
                    override fun run() {
                        // The position is in milliseconds and integer division truncates it, so
                        // 2500 ms posts 2.
                        val currentPosition = mMediaPlayer.currentPosition / 1000
                        progressData.value = Event2(currentPosition)
                        // Reposts itself, so it keeps running until release() clears the handler.
                        handler.postDelayed(this, 1000)
                    }
                }

            handler.post(playerCheck)
            mMediaPlayer.setDataSource(context, videoUri)
            mMediaPlayer.setSurface(Surface(surface))
            // Looping restarts the position at 0, so the caption sequence starts over with the
            // video.
            mMediaPlayer.isLooping = true
            mMediaPlayer.prepareAsync()

            // Playback and the bar animation start together, so the bar begins with the video's
            // first frame.
            mMediaPlayer.setOnPreparedListener {
                mMediaPlayer.start()
                progressBar?.let { startProgressAnimation(it) }
            }
        } catch (exception: IllegalArgumentException) {
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionError - ${exception.message}")
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionTrace - ${exception.stackTrace}")
        } catch (exception: SecurityException) {
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionError - ${exception.message}")
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionTrace - ${exception.stackTrace}")
        } catch (exception: IllegalStateException) {
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionError - ${exception.message}")
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionTrace - ${exception.stackTrace}")
        } catch (exception: IOException) {
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionError - ${exception.message}")
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionTrace - ${exception.stackTrace}")
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
    }

    /**
     * Returning false tells the TextureView not to release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    fun release() {
        // Cancelling first also resets the bar through onAnimationEnd.
        progressAnimator?.cancel()
        // A null token removes every pending callback, so the position poll stops.
        handler.removeCallbacksAndMessages(null)
        // When the media player is retained the player is left unreleased for other code to go on
        // using.
        if (gallazaMainViewModel.isMediaPlayerRetained().value == true) return

        if (::mMediaPlayer.isInitialized) {
            mMediaPlayer.release()
        }
    }
}
