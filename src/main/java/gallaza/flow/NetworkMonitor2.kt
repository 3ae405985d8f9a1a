/*
 * Watches connectivity and drives a no-connection overlay on the activity. The network callbacks
 * post events into the view model's no-connection LiveData. clearFragments observes that LiveData
 * and registers the callback, so it must run before any change is seen, and resetFragments
 * unregisters it. A lost network also calls the view model's startInternetConnectionCounting.
 * startCounting waits five seconds and shows the overlay only if the latest event still reports no
 * connection. isFragmentShown and canShow report whether any of six tagged fragments is present.
 */
package gallaza.flow

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.gallaza.main.GallazaMainViewModel
import app.ids.StringResources
import app.ids.ViewIds
import app.results.ui.animateVisibility
import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity
import livedata.event.Event2
import livedata.event.EventObserver2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NetworkMonitor2(
    private val activity: GallazaActivity,
    private val gallazaMainViewModel: GallazaMainViewModel
): FragmentRemover {

    /**
     * postValue is used rather than setValue because these callbacks may arrive off the main
     * thread. Each call posts a fresh Event2, so the EventObserver2 registered in clearFragments
     * receives it.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            gallazaMainViewModel.noConnectionEvent().postValue(Event2<Boolean>(false))
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            gallazaMainViewModel.noConnectionEvent().postValue(Event2<Boolean>(true))
            // Only a loss starts the count. An available network just posts false, which hides the
            // overlay through the observer.
            gallazaMainViewModel.startInternetConnectionCounting(activity)
        }
    }

    /**
     * The three views are looked up on every call. Showing sets the message and makes the
     * container visible before the card animates in. Hiding animates the card out and makes the
     * container invisible only in the completion block, so the container stays until the animation
     * ends.
     */
    private fun updateOverlayVisibility(shouldShow: Boolean) {
        val container = activity.findViewById<ConstraintLayout>(ViewIds.noConnectionContainer)
        val overlay = activity.findViewById<CardView>(ViewIds.foreground)
        val statusTextView = activity.findViewById<TextView>(ViewIds.noConnectionText)

        if (shouldShow) {
            statusTextView.text = activity.getString(StringResources.noConnectionMessage)
            container.visibility = View.VISIBLE
            overlay.animateVisibility(shouldShow) { }
        } else {
            overlay.animateVisibility(shouldShow) { container.visibility = View.INVISIBLE }
        }
    }

    override fun clearFragments() {
        // The observer is bound to the activity's lifecycle, so it delivers only while the
        // activity is started and is removed when it is destroyed.
        gallazaMainViewModel.noConnectionEvent().observe(activity, EventObserver2<Boolean> { shouldShow ->
            updateOverlayVisibility(shouldShow)
        })

        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 24 the callback follows the system default network. Older versions listen to
        // any network that has the internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
    }

    override fun resetFragments() {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // ConnectivityManager throws IllegalArgumentException when asked to unregister a callback
        // that is not registered, so this call pairs with a prior clearFragments.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * The warning is shown only while none of the fragments from the tag list is present.
     */
    fun canShow(supportFragmentManager: FragmentManager): Boolean = !isFragmentShown(supportFragmentManager)

    /**
     * Set from the IO thread the count runs on, read on the main thread.
     */
    @Volatile
    private var countingJob: Job? = null

    /**
     * Waits five seconds and shows the overlay only if the connection is still lost by then.
     */
    suspend fun startCounting(activity: GallazaActivity) {
        // Stores the calling coroutine's Job so that stopCounting can cancel it. A later call
        // replaces the stored job.
        countingJob = currentCoroutineContext()[Job]
        // delay is cancellable. A stopCounting during these 5000 ms ends the coroutine here with a
        // CancellationException, and the check below never runs.
        delay(CONNECTION_WAIT_MILLIS)
        // Only a latest value of true shows the overlay. A null value (nothing posted yet) or
        // false leaves it hidden.
        if (gallazaMainViewModel.noConnectionEvent().value?.getContent() == true) {
            // View changes need the main thread, while the count may run on another one.
            withContext(Dispatchers.Main) {
                updateOverlayVisibility(true)
            }
        }
    }

    /**
     * Cancels a count that is still waiting.
     */
    fun stopCounting() {
        // Does nothing when no count has started. Cancelling a job that already finished has no
        // effect.
        countingJob?.cancel()
    }

    /**
     * Each tag is looked up on its own. The result is true as soon as any one of the six fragments
     * is found by tag.
     */
    override fun isFragmentShown(supportFragmentManager: FragmentManager): Boolean {
        val nfcFragment: Fragment? = supportFragmentManager.findFragmentByTag("NFCReadingFragment")
        val zoomLoaderFragment: Fragment? = supportFragmentManager.findFragmentByTag("DocumentsCameraSessionFragment")
        val documentResultFragment: Fragment? = supportFragmentManager.findFragmentByTag("DOCUMENT_PHOTO_RESULT_FRAGMENT")
        val livenessResultFragment: Fragment? = supportFragmentManager.findFragmentByTag("FACE_CAMERA_RESULT_FRAGMENT")
        val zoomSessionFragment: Fragment? = supportFragmentManager.findFragmentByTag("FACE_CAMERA_SESSION_FRAGMENT")
        val confirmationFragment: Fragment? = supportFragmentManager.findFragmentByTag("ConfirmationFragment")

        return (nfcFragment != null ||
                zoomLoaderFragment != null ||
                zoomSessionFragment != null ||
                livenessResultFragment != null ||
                documentResultFragment != null ||
                confirmationFragment != null)
    }

    companion object {
        private const val CONNECTION_WAIT_MILLIS = 5000L
    }
}
