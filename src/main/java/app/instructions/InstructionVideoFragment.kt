/*
 * Plays one instruction's video on a loop inside a TextureView. onCreate takes both view models
 * from the host activity, and onCreateView reads the item position and listens for the surface.
 * When the surface is ready, a new MediaPlayer is built from the item at that position and starts
 * once prepared. The player lives in mMediaPlayer and is released in onDestroyView unless the main
 * view model asks to keep it.
 */
package app.instructions

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ids.ColorIds
import app.ids.LayoutRes
import app.gallaza.main.GallazaMainViewModel
import app.instruction.InstructionViewModel
import app.instructions3.InstructionItem
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import java.io.IOException
import java.util.Objects

class InstructionVideoFragment : Fragment(), TextureView.SurfaceTextureListener {
    private lateinit var instructionViewModel: InstructionViewModel
    private lateinit var gallazaMainViewModel: GallazaMainViewModel
    private var mMediaPlayer: MediaPlayer? = null
    private var instructions: List<InstructionItem>? = null
    private var position = 0
    private lateinit var mPreview: TextureView
    private fun startPlayback(mediaPlayer: MediaPlayer) {
        mMediaPlayer!!.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        val activityObj: FragmentActivity? = activity
        // requireNonNull throws NullPointerException if the fragment is not attached to an
        // activity yet.
        val owner: ViewModelStoreOwner = Objects.requireNonNull<FragmentActivity>(activityObj)
        // Scoping to the activity means every fragment in that activity gets the same
        // InstructionViewModel and its item list.
        instructionViewModel = ViewModelProvider(owner).get(
            InstructionViewModel::class.java
        )
        // The host activity must be an GallazaMainActivity, or this cast throws ClassCastException.
        gallazaMainViewModel = (activity as GallazaMainActivity).mainViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(LayoutRes.fragment_instruction_video, container, false)
        // The fragment throws if it has no arguments bundle, and getInt returns 0 when the
        // "position" key is absent.
        position = arguments!!.getInt("position")
        mPreview = rootView.findViewById(ColorIds.video_view_video_player)
        mPreview.setSurfaceTextureListener(this)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is kept alive while the main view model asks to retain it
        if (gallazaMainViewModel.isMediaPlayerRetained().getValue() != null) {
            val b = gallazaMainViewModel
                .isMediaPlayerRetained()
                .getValue()!!
            if (b) {
                return
            }
        }
        if (mMediaPlayer != null) {
            mMediaPlayer!!.release()
            mMediaPlayer = null
        }
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture, width: Int, height: Int
    ) {
        if (context == null) {
            return
        }
        try {
            // The surface can become available again after the view is recreated, so any earlier
            // player is released before a new one replaces it.
            mMediaPlayer?.release()
            mMediaPlayer = MediaPlayer()
            // If the item list has no value yet, the new player stays unconfigured and nothing
            // plays.
            if (instructionViewModel!!.images != null && instructionViewModel!!.images!!.value != null) {
                instructions = instructionViewModel!!.images!!.value
                // position indexes the list, so a position outside 0 until size throws
                // IndexOutOfBoundsException, which the catch blocks below do not handle.
                val uri: Uri = Uri.parse(
                    "android.resource://" + requireContext().packageName + "/" + instructions!!.get(
                        position
                    ).video
                )
                mMediaPlayer!!.setDataSource(requireContext(), uri)
                mMediaPlayer!!.setSurface(Surface(surface))
                mMediaPlayer!!.isLooping = true
                // Preparation runs in the background, and playback starts from the prepared
                // listener.
                mMediaPlayer!!.prepareAsync()
                mMediaPlayer!!.setOnPreparedListener { mediaPlayer: MediaPlayer -> startPlayback(mediaPlayer) }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture, width: Int, height: Int
    ) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * The "position" argument written here is the one onCreateView reads back.
     */
    fun newInstance(position: Int): InstructionVideoFragment {
        val args: Bundle = Bundle()
        val fragment: InstructionVideoFragment = InstructionVideoFragment()
        fragment.setArguments(args)
        args.putInt("position", position)
        return fragment
    }
}
