/*
 * Shows the available languages and, when one is tapped, applies the chosen locale and moves the
 * flow on. The locale is written to the host view model's settings and to the global controller
 * settings, and the fragment's and the application's resources are switched to it. The tapped row
 * is then highlighted with a short background animation. When that animation ends, the same exit
 * step runs as for the back and close buttons. That step either posts a face-capture retry event
 * on the hosting activity or tells the host view model that language selection is done.
 */
package languageselection

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backnav.BaseFragment2
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import livedata.event.Event2 as Event
import app.language.LanguageProvider
import languagemodel.LanguageItem
import app.gallaza.main.GallazaMainViewModel
import sdk.R
import java.util.Locale

class LanguageSelectionFragment : BaseFragment2(), LanguageAdapter.LanguageSelectionListener {

    private var recyclerView: RecyclerView? = null
    private lateinit var closeButton: ImageView

    private lateinit var adapter: LanguageAdapter
    private var host: GallazaMainViewModel? = null
    private lateinit var languages: List<LanguageItem>

    private val stateStore = LanguageProvider()
    private var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    /**
     * Enabled from creation and exposed through backCallback, so back presses route to the same
     * exit step as the close button.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            onBackRequested()
        }
    }

    override val backCallback: OnBackPressedCallback
        get() = onBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast leaves host and loggingUseCase null when the activity is of another type.
        // Every later use of them is then skipped through the null checks.
        host = (requireActivity() as? DIProvidingBaseActivity)?.mainViewModel
        loggingUseCase = host?.internalLoggingHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_language_selection_layout, container, false)
        // The RecyclerView is held as nullable so onDestroyView can release it while the fragment
        // instance lives on.
        recyclerView = view.findViewById<View>(R.id.language_recycler_view) as RecyclerView?
        closeButton = view.findViewById(R.id.imageview_common_close_view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.let { useCase ->
            useCase.logEvent(GallazaLoggingTypeEnum.LANGUAGESELECTION.tag,
                "onDestroy")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter, which holds this fragment as its listener, and the layout manager
        // lets the destroyed view hierarchy go. A new view is inflated in onCreateView.
        if (recyclerView != null) {
            recyclerView!!.adapter = null
            recyclerView!!.layoutManager = null
            recyclerView = null
        }
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.let { useCase ->
            useCase.logEvent(GallazaLoggingTypeEnum.LANGUAGESELECTION.tag,
                "onResume")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so recyclerView and closeButton are already assigned here.
        setupRecyclerView()
        applyFreemiumLogo(host?.initialLoadingData?.partnerInfo, view)
        closeButton.setOnClickListener { v ->
            onCloseClicked(v)
        }
    }

    private fun setupRecyclerView() {
        // The list comes from the LanguageProvider created with this fragment.
        languages = stateStore.languages
        val layoutManager = LinearLayoutManager(activity)
        adapter = LanguageAdapter(languages, activity?.applicationContext, this)
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = layoutManager
    }

    private fun onBackRequested() {
        advanceFlow()
    }

    private fun onCloseClicked(view: View) {
        advanceFlow()
    }

    // Applies the locale to both the fragment's and the application's resources
    private fun applyLocale(locale: String) {
        // The string is used as a language code, so "fr" becomes Locale("fr"). Updating both the
        // fragment's and the application context's resources makes text loaded later through
        // either one use the new language.
        val res = resources
        val config: Configuration = res.configuration
        val tempLocale = Locale(locale)
        config.setLocale(tempLocale)
        @Suppress("DEPRECATION") val dm = res.displayMetrics
        @Suppress("DEPRECATION") res.updateConfiguration(config, dm)
        @Suppress("DEPRECATION") val updatedResources =
            requireActivity().applicationContext.resources
        @Suppress("DEPRECATION") val updatedConfig: Configuration = updatedResources.configuration
        updatedConfig.setLocale(tempLocale)
        @Suppress("DEPRECATION") updatedResources.updateConfiguration(updatedConfig,
            updatedResources.displayMetrics)
    }

    private fun advanceFlow() {
        // The "== true" comparison makes a missing host or settings count as false. With no host,
        // the else branch then does nothing either.
        if (host?.gallazaSettings?.faceAuthenticationInitialization?.isFaceAuthentication == true) {
            (activity as DIProvidingBaseActivity).faceCaptureState.retryState.value = Event(true)
        } else {
            host?.onLanguageSelectionFinished()
        }
    }

    override fun onLanguageSelected(
        selectedLanguage: GallazaLocaleEnum,
        textView: GallaZaTextView,
        context: Context,
        itemView: View
    ) {
        loggingUseCase?.let { useCase ->
            useCase.logEvent(GallazaLoggingTypeEnum.LANGUAGESELECTION.tag,
                "LanguageItemClick")
        }
        // The locale is written to both the view model's settings and the controller's settings,
        // so readers of either one see the same choice.
        host?.gallazaSettings?.selectedLocale = selectedLanguage.locale
        GallazaController.getInstance().settings.selectedLocale = selectedLanguage.locale
        applyLocale(selectedLanguage.locale)
        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        textView.setCustomFont(context, "hkgrotesk_bold.ttf", null)
        // Fades the tapped row's background from white to the app colour over the 80 ms set below.
        val colorAnimation =
            ObjectAnimator.ofObject(itemView,
                "backgroundColor",
                ArgbEvaluator(),
                Color.WHITE,
                ContextCompat.getColor(context, R.color.app_color))
        colorAnimation.duration = 80
        colorAnimation.start()
        // The listener is added right after start(). The end callback only arrives on a later
        // animation frame, so it is still delivered.
        colorAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Leaving only after the animation ends keeps the highlight visible before the
                // flow moves on.
                onBackRequested()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}
