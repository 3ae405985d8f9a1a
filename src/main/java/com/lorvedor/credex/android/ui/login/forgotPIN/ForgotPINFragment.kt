/*
 * Shows the forgot-PIN screen. It ties the toolbar to the navigation graph, shows the view model's
 * error text in a Snackbar, and moves to the reset-PIN confirmation screen when the view model
 * emits an event. onViewCreated sets up the toolbar before it binds the observers, and it
 * registers a destination listener that onStop removes again. The observers are bound to
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.lorvedor.credex.android.ui.login.forgotPIN

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.ForgotPINBinding
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class ForgotPINFragment : BaseFragment<ForgotPINViewModel, ForgotPINBinding>() {

    override val layoutResId: Int = R.layout.fragment_forgot_pin

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: ForgotPINViewModel by viewModels { viewModelFactory }
    /**
     * Kept in a field so the same instance that was added can later be removed in onStop.
     */
    private val destinationListener = OnDestinationChangedListener { controller, destination, arguments ->
        setBackIcon(controller, destination, arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        subscribeObservers()
    }

    override fun onStop() {
        super.onStop()

        findNavController().removeOnDestinationChangedListener(destinationListener)
    }

    /**
     * Ignores its arguments and sets the same back icon on every destination change.
     * setupWithNavController registers its own listener first, so this one runs after it and
     * overrides the icon that listener sets.
     */
    private fun setBackIcon(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_black)
    }

    private fun setupToolbar() {
        val navController = findNavController()
        val config = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(AppBarUpListener {
                return@AppBarUpListener false
            })
            .build()

        binding.toolbar.setupWithNavController(navController, config)
        // Added after setupWithNavController so that setBackIcon has the final say on the
        // navigation icon.
        navController.addOnDestinationChangedListener(destinationListener)
    }

    private fun subscribeObservers() {
        viewModel.run {
            feedbackMessageLiveData.observe(viewLifecycleOwner) { message ->
                showFeedbackMessage(message)
            }
            // The event's Boolean payload is never read. Any event that EventObserver passes on
            // triggers navigation to the confirmation screen.
            eventLiveData.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigateSafe(R.id.action_forgotPIN_to_resetPINConfirmationFragment)
            })
        }
    }

    private fun showFeedbackMessage(message: String) {
        // The view model maps loading and success to an empty string, so those states show nothing
        // here.
        if (message != "") {
            Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
