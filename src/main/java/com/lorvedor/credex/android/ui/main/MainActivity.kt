/*
 * Hosts the main navigation graph and turns MainViewModel's session events into navigation: lock
 * requests, forbidden auth, a blocked old device and cleared app data each rebuild or redirect the
 * graph. A lock timer on a main-looper handler starts in onCreate and restarts on every user
 * interaction; cancelLockTimer stops it in onDestroy. Reset-PIN links, whether they arrive at
 * launch or later through onNewIntent, restart the graph at the temporary PIN reset screen. The
 * old-device dialog sends its answer back as a fragment result, which can clear app data, and a
 * local token broadcast is passed on to the view model.
 */
package com.lorvedor.credex.android.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.databinding.FragmentContainerBase
import com.lorvedor.credex.android.ui.login.LoginBiometricsFragment
import com.lorvedor.credex.android.ui.login.LoginPINFragment
import com.lorvedor.credex.android.ui.splash.SplashFragment
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController

import javax.inject.Inject

import kotlinx.coroutines.launch

import ro.evdavel.base.activity.BaseActivity
import ro.evdavel.base.view.fragment.BaseFragment

import timber.log.Timber

class MainActivity : BaseActivity<MainViewModel, FragmentContainerBase>() {
    override val layoutId = R.layout.activity_main

    override val viewModel: MainViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Because the handler is bound to the main looper, lockRunnable runs on the UI thread, where
     * navigation calls are allowed.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val lockRunnable = InactivityRunnable(this)
    /**
     * Only the fact that the broadcast arrived is passed on, and the intent's extras are never
     * read. The receiver is registered in onCreate and unregistered in onDestroy.
     */
    private val newTokenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.fcmTokenUpdated()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restartInactivityTimer()
        // lockApp is a suspend function, so it is launched in lifecycleScope. The event's boolean
        // becomes isBiometricCancelled.
        viewModel.lockRequestedLiveData.observe(this, EventObserver { isBiometricCancelled ->
            lifecycleScope.launch { lockApp(isBiometricCancelled) }
        })
        viewModel.authForbiddenLiveData.observe(this) {
            showAccountBlocked()
        }
        viewModel.deviceBlockedLiveData.observe(this) {
            showOldDeviceBlocked()
        }
        // Popping up to nav_main inclusively empties the back stack, which leaves phone validation
        // as the only screen.
        viewModel.appDataClearedLiveData.observe(this) {
            getNavController()?.run {
                val navOptions =
                    NavOptions.Builder().setPopUpTo(R.id.nav_main, true).build()
                navigate(
                    R.id.phoneValidationFragment, null, navOptions
                )
            }
        }

        // This call covers a cold start from a link, and onNewIntent covers links that reach an
        // activity that is already running.
        handleResetPinIntent(intent)
        LocalBroadcastManager.getInstance(this).registerReceiver(newTokenReceiver, IntentFilter("fcm_new_token_event"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newTokenReceiver)
        // Cancelling here keeps a pending lock from running after the activity is gone.
        cancelLockTimer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only Gallaza results are forwarded; other request codes are ignored here.
        if (requestCode == GallazaController.GALLAZA_REQUEST_CODE) {
            val activityResult = ActivityResult(resultCode, data)
            viewModel.onActivityResult(activityResult)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleResetPinIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // The listener sits on the nav host's child fragment manager under "old_device_result",
        // the same resultKey that showOldDeviceBlocked gives the dialog. If there is no primary
        // navigation fragment, no listener is registered.
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.setFragmentResultListener(
            "old_device_result", this@MainActivity
        ) { _, result ->
            if (result.get("message_dialog_button_clicked") == "positive_button_click") {
                viewModel.clearAppData()
            }
        }
    }

    /**
     * Every touch or key event dispatched to the activity comes here, so any interaction pushes
     * the lock back by the full delay.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        restartInactivityTimer()
    }

    override fun onBackPressed() {
        val runningFragment =
            supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
        // Back is swallowed only when the visible BaseFragment says it cannot go back. Any other
        // fragment type gets the default behaviour.
        if (runningFragment is BaseFragment<*, *> && !runningFragment.canGoBack()) {
            return
        }
        super.onBackPressed()
    }

    private fun restartInactivityTimer() {
        cancelLockTimer()
        schedulePostLock()
    }

    private fun showAccountBlocked() {
        getNavController()?.run {
            val args = bundleOf(
                "title" to getString(R.string.error_account_blocked_title),
                "subtitle" to getString(R.string.error_account_blocked_subtitle)
            )
            val navOptions =
                NavOptions.Builder()
                    .setPopUpTo(R.id.nav_main, true)
                    .build()
            // Because the popUpTo clears the whole graph, Back cannot leave the blocked-account
            // screen for earlier screens.
            navigate(R.id.accountBlocked, args, navOptions)
        }
    }

    private fun showOldDeviceBlocked() {
        getNavController()?.run {
            val args = bundleOf(
                "title" to getString(R.string.old_device_blocked_title),
                "subtitle" to getString(R.string.old_device_blocked_subtitle),
                "positiveButtonText" to getString(R.string.understood),
                "negativeButtonText" to null,
                "resultKey" to "old_device_result"
            )
            // No pop options are passed, so the dialog opens on top of the current screen and its
            // back stack.
            navigate(R.id.action_to_messageDialog, args)
        }
    }

    // Restarts the main graph on the login screen, unless the current screen does not need locking
    private suspend fun lockApp(isBiometricCancelled: Boolean) {
        try {
            val navController = getNavController() ?: return
            val currentFragment =
                supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
                    ?: return
            // Since && binds tighter than ||, the lock is skipped for a non-BaseFragment screen,
            // for splash or either login screen, and for a screen that is not keyboard-adjustable
            // unless biometrics were cancelled. For example, a keyboard-adjustable screen is
            // locked whatever the flag is.
            if (currentFragment !is BaseFragment<*, *> ||
                !currentFragment.isKeyboardAdjustable() && !isBiometricCancelled ||
                currentFragment is SplashFragment || currentFragment is LoginPINFragment ||
                currentFragment is LoginBiometricsFragment
            ) return
            val navGraph = navController.navInflater.inflate(R.navigation.nav_main)
            // Biometric login is the start screen when biometrics are enrolled, and PIN login
            // otherwise.
            if (viewModel.hasBiometricsEnrolled()) {
                navGraph.setStartDestination(R.id.loginBiometricsFragment)
            } else {
                navGraph.setStartDestination(R.id.loginPinFragment)
            }
            // Assigning a new graph drops the whole back stack, so Back cannot return past the
            // login screen. A graph equal to the one set (a second lock) is kept with its back stack
            // by Navigation, so the back stack is then popped onto the start destination instead.
            if (navController.graph == navGraph) {
                navController.navigate(navGraph.startDestinationId, null,
                    NavOptions.Builder().setPopUpTo(R.id.nav_main, true).build())
            } else {
                navController.graph = navGraph
            }
        } catch (e: Exception) {
            // Every exception raised while locking is logged and swallowed, so a failed lock
            // leaves the current screen as it is.
            Timber.e(e)
        }
    }

    private fun handleResetPinIntent(intent: Intent?) {
        // Any path that contains "resetPin" anywhere matches, for example "/x/resetPin/1".
        // Replacing the graph drops the existing back stack.
        intent?.data?.path?.let {
            if (it.contains("resetPin")) {
                getNavController()?.run {
                    val navGraph = navInflater.inflate(R.navigation.nav_main)
                    navGraph.setStartDestination(R.id.resetTemporarilyPINFragment)
                    this.graph = navGraph
                }
            }
        }
    }

    private fun getNavController(): NavController? {
        var navController: NavController? = null
        // Only an IllegalStateException is caught, in which case null is returned. Callers treat
        // null as having nothing to navigate.
        try {
            navController =
                (
                    supportFragmentManager.findFragmentById(R.id.navHostMainActivity)
                        as NavHostFragment
                    ).navController
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
        return navController
    }

    // Locks the app after 20 minutes without user interaction
    private fun schedulePostLock() {
        // 1200000 ms is 20 × 60 × 1000. Callers cancel any earlier post first, so only one lock is
        // ever pending.
        handler.postDelayed(lockRunnable, 1200000L)
    }

    private fun cancelLockTimer() {
        // A null token removes every callback and message on this handler, and the only thing this
        // class posts to it is lockRunnable.
        handler.removeCallbacksAndMessages(null)
    }
}
