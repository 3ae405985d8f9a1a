/*
 * Shows the confirmation screen that comes before identification starts. onCreate takes the view
 * model from the hosting activity. onViewCreated then binds views, sets the title and upload
 * section, wires clicks and scroll listeners, and observes the screen's own view model. Each
 * document-data emission fills the document image, step count, highlighted description and step
 * list. Step count and list are left alone when the main view model says steps are skipped. The
 * begin button and both back paths hand navigation to the main view model, so this fragment only
 * chooses which request to send.
 */
package app.confirmation2

import app.ui.adapter.StepsAdapter
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorIds
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import app.ids.LayoutRes
import app.ids.StringResources
import app.backnav.BaseFragment2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.features.confirmation.domain.models.BackNavigationFromConfirmationViewEnum
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.ConfirmationDocumentDataUIViewModel
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.ConfirmationDocumentStepTitleViewModel
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.uicomponents.GallaZaButton
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import livedata.event.Event2 as Event
import app.gallaza.main.GallazaMainViewModel
import navigation.NavigationDestination
import app.onboarding.OnBoardingViewModel
import sdk.core.Navigator

class ConfirmationFragment : BaseFragment2() {

    /**
     * Created in onViewCreated and scoped to this fragment. updateUploadVisibility pushes document
     * data into it, and observeViewModel reads that data back.
     */
    private lateinit var confirmationViewModel: OnBoardingViewModel
    private lateinit var stepAdapter: StepsAdapter
    /**
     * Taken from the hosting activity in onCreate, so it is set before any view setup reads it.
     */
    private lateinit var gallazaMainViewModel: GallazaMainViewModel

    private lateinit var confirmationTitle: GallaZaTextView
    private lateinit var confirmationDescription: GallaZaTextView
    private lateinit var documentTypeImageView: ImageView
    private lateinit var confirmationStepTitle: GallaZaTextView
    private lateinit var confirmationUploadTitle: GallaZaTextView
    private lateinit var beginIdentificationButton: GallaZaButton
    private lateinit var documentStepRecyclerView: RecyclerView
    private lateinit var confirmationUploadLayout: ConstraintLayout
    private lateinit var confirmationScrollView: ScrollView
    private lateinit var confirmationScrollViewMask: ImageView
    private lateinit var backButtonV2: ImageView
    /**
     * Copied from the main view model in onCreate. Calls go through ?. so they are skipped while
     * it is null.
     */
    private var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    /**
     * Kept in a field so the exact instance that was registered can be removed on detach. A new
     * lambda would not match the registered listener.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        updateScrollMask()
    }

    /**
     * Enabled from the start and exposed through backCallback, so a system back press takes the
     * same navigateBack path as the on-screen back button.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    /**
     * Does nothing unless both partner info and the current document are present. Otherwise it
     * pushes the document into the screen view model, which later emits it through
     * getDocumentData, and shows the upload section only when the partner allows uploads.
     */
    private fun updateUploadVisibility() {
        val initialData = gallazaMainViewModel.initialLoadingData
        val partnerInfo = initialData?.partnerInfo
        val document = gallazaMainViewModel.currentDocumentStore.getDocumentClass()
        if (partnerInfo != null && document != null) {
            val locale = requireActivity().resources.configuration.locale
            confirmationViewModel.updateDocumentData(document, partnerInfo, locale)
            if (partnerInfo.canUpload) {
                confirmationUploadLayout.visibility = View.VISIBLE
            } else {
                confirmationUploadLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Registers on the scroll view's tree observer and unregisters on detach, so the mask follows
     * scrolling and the listener does not outlive the view.
     */
    private fun setupScrollListeners() {
        confirmationScrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        confirmationScrollView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(detachedView: View) {
                // This removes the listener from the scroll view's own tree observer.
                detachedView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
            }

            override fun onViewAttachedToWindow(attachedView: View) {
                // No-op
            }
        })
    }

    private fun setupTitle() {
        confirmationTitle.text = getString(StringResources.confirmation_title)
        // The alternative back icon is set only when the camera-session back action resolves to
        // returning here; otherwise the layout's icon stays.
        if (gallazaMainViewModel.handleCameraSessionBackActionUseCase.resolveBackAction() == HandleBackActionFromCameraSessionEnum.NavigateToConfirmationView) {
            backButtonV2.setImageResource(DrawableResourceIds.confirmation_back_icon)
        }
    }

    /**
     * Both spans cover the whole text, from 0 to its length. For "3" that is index 0 to 1.
     * Exclusive-exclusive means text later inserted at either edge does not take on the color or
     * bold.
     */
    private fun createHighlightedText(colorSpan: ForegroundColorSpan, text: String, isBold: Boolean): SpannableString {
        val highlighted = SpannableString(text)
        highlighted.setSpan(colorSpan, 0, highlighted.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isBold) {
            val boldSpan = StyleSpan(Typeface.BOLD)
            highlighted.setSpan(boldSpan, 0, highlighted.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return highlighted
    }

    /**
     * title is a string resource id, not text. The result reads prefix, space, the colored bold
     * title, space, suffix, so only the title is highlighted.
     */
    private fun setDescription(title: Int) {
        val confirmationDescriptionText = SpannableStringBuilder()
        confirmationDescriptionText.append(resources.getString(StringResources.confirmation_description_prefix))
        confirmationDescriptionText.append(" ")
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(requireActivity(), ColorRes.confirmation_description_highlight)
        )
        val resourceString = resources.getString(title)
        confirmationDescriptionText.append(createHighlightedText(colorSpan, resourceString, true))
        confirmationDescriptionText.append(" ")
        confirmationDescriptionText.append(resources.getString(StringResources.confirmation_description_suffix))

        confirmationDescription.text = confirmationDescriptionText
    }

    /**
     * Must run before the other setup methods, because they all read these lateinit fields.
     */
    private fun bindViews(view: View) {
        confirmationTitle = view.findViewById(ColorIds.common_information_title)
        confirmationDescription = view.findViewById(ColorIds.common_information_description)
        documentTypeImageView = view.findViewById(ColorIds.selected_document_type_image)
        confirmationStepTitle = view.findViewById(ColorIds.selected_document_type_steps_title)
        confirmationUploadTitle = view.findViewById(ColorIds.confirmation_view_upload_title)
        beginIdentificationButton = view.findViewById(ColorIds.confirmation_view_begin_identification)
        documentStepRecyclerView = view.findViewById(ColorIds.selected_document_type_steps)
        confirmationUploadLayout = view.findViewById(ColorIds.confirmation_view_upload)
        confirmationScrollView = view.findViewById(ColorIds.scrollview_confirmation_view)
        confirmationScrollViewMask = view.findViewById(ColorIds.scrollview_confirmation_view_mask)
        backButtonV2 = view.findViewById(ColorIds.common_back_button)
    }

    /**
     * Returns early when steps are skipped, which leaves stepAdapter uninitialized. Nested
     * scrolling is turned off so the list moves with the outer scroll view instead of scrolling on
     * its own.
     */
    private fun setupStepList(stepList: List<ConfirmationDocumentStepTitleViewModel>) {
        if (gallazaMainViewModel.shouldSkipDocumentSteps()) return

        // A new adapter is built on every emission, replacing the previous list instead of
        // updating it.
        stepAdapter = StepsAdapter(stepList)

        val layoutManager = LinearLayoutManager(activity)
        documentStepRecyclerView.adapter = stepAdapter
        documentStepRecyclerView.layoutManager = layoutManager
        documentStepRecyclerView.isNestedScrollingEnabled = false
        // Consumes every touch so the list itself never reacts to them
        documentStepRecyclerView.setOnTouchListener { _, _ -> true }
    }

    /**
     * The !! throws if initial loading data has not arrived. Otherwise the partner flag picks
     * between two routes: the liveness ID check flow, started with the confirmation view as its
     * parent, or the main view model's default navigate.
     */
    private fun onBeginIdentificationClicked(view: View) {
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.CONFIRMATION.tag, "beginIdentificationPressed")
        val initialData = gallazaMainViewModel.initialLoadingData!!

        if (initialData.partnerInfo.useZoomIdCheck) {
            gallazaMainViewModel.navigationLiveData
                .setValue(Event(NavigationDestination.NavigateToLivenessIdCheckFlow(ZoomIdCheckInitializationParentVC.ConfirmationView)))
        } else {
            gallazaMainViewModel.navigate()
        }
    }

    /**
     * Null emissions are ignored, so the screen keeps what it last showed. The step count and the
     * step list both come from the same stepListRes.
     */
    private fun onModelChanged(model: ConfirmationDocumentDataUIViewModel?) {
        if (model != null) {
            setDocumentImage(model.documentImageRes)
            setStepCount(model.stepListRes.size)
            setDescription(model.stepTitleRes)
            setupStepList(model.stepListRes)
        }
    }

    private fun setDocumentImage(imageRes: Int) {
        documentTypeImageView.setImageResource(imageRes)
    }

    private fun handleBackPress() {
        navigateBack()
    }

    /**
     * Uses the same navigateBack as the system back press, so both routes log and resolve the same
     * way.
     */
    private fun onBackButtonClicked(view: View) {
        navigateBack()
    }

    private fun setupClickListeners() {
        beginIdentificationButton.setOnClickListener {
            onBeginIdentificationClicked(it)
        }

        backButtonV2.setOnClickListener {
            onBackButtonClicked(it)
        }
    }

    /**
     * With three steps the text reads prefix, space, a colored but not bold "3", space, suffix.
     * When steps are skipped, the layout's own text stays.
     */
    private fun setStepCount(stepCount: Int) {
        if (gallazaMainViewModel.shouldSkipDocumentSteps()) return

        val stepsCountText = SpannableStringBuilder()
        stepsCountText.append(resources.getString(StringResources.confirmation_steps_prefix))
        stepsCountText.append(" ")

        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(requireActivity(), ColorRes.confirmation_steps_highlight)
        )
        stepsCountText.append(createHighlightedText(colorSpan, stepCount.toString(), false))
        stepsCountText.append(" ")
        stepsCountText.append(resources.getString(StringResources.confirmation_steps_suffix))

        confirmationStepTitle.text = stepsCountText
    }

    /**
     * canScrollVertically(1) checks whether content remains below. The mask shows while there is
     * more below and hides once the bottom is reached.
     */
    private fun updateScrollMask() {
        if (!confirmationScrollView.canScrollVertically(1)) {
            confirmationScrollViewMask.visibility = View.GONE
        } else {
            confirmationScrollViewMask.visibility = View.VISIBLE
        }
    }

    /**
     * Observing with viewLifecycleOwner stops updates when the view is destroyed, and a recreated
     * view gets a fresh observer.
     */
    private fun observeViewModel() {
        confirmationViewModel.getDocumentData().observe(viewLifecycleOwner) { model ->
            onModelChanged(model)
        }
    }

    /**
     * Logs first, then lets the use case pick the destination. Two branches call main view model
     * openers with true, one closes the SDK, and two post a one-shot Event(true) on screen event
     * streams.
     */
    private fun navigateBack() {
        gallazaMainViewModel.internalLoggingHandler.logEvent(GallazaLoggingTypeEnum.CONFIRMATION.tag, "onBackPressed")

        val navigator = when (gallazaMainViewModel.handleBackActionFromConfirmationViewUseCase.resolveBackNavigation()) {
            BackNavigationFromConfirmationViewEnum.NavigateToCountrySelection -> {
                gallazaMainViewModel.openCountrySelection(true)
            }
            BackNavigationFromConfirmationViewEnum.NavigateToDocumentSelection -> {
                gallazaMainViewModel.openDocumentSelection(true)
            }
            BackNavigationFromConfirmationViewEnum.CloseSDK -> {
                gallazaMainViewModel.closeSdk()
            }
            BackNavigationFromConfirmationViewEnum.NavigateToProviderSelection -> {
                gallazaMainViewModel.providerSelectionScreenEvent().setValue(Event(true))
            }
            BackNavigationFromConfirmationViewEnum.NavigateToQuestionnaire -> {
                gallazaMainViewModel.questionnaireScreenEvent().setValue(Event(true))
            }
        }

        // Because the when is assigned to a value, Kotlin requires a branch for every enum
        // constant; that result is handed to Navigator.exhaustive.
        Navigator.exhaustive(navigator)
    }

    override val backCallback: OnBackPressedCallback
        get() = backPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException under any other activity type. Taking the view model
        // from the activity means this fragment uses the activity's instance rather than one of
        // its own.
        val weakActivity = activity as GallazaMainActivity
        gallazaMainViewModel = weakActivity.mainViewModel

        loggingHandler = gallazaMainViewModel.internalLoggingHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutRes.fragment_confirmation, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.CONFIRMATION.tag, "onDestroy")
    }

    override fun onResume() {
        super.onResume()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.CONFIRMATION.tag, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the same instance survives view recreation while the
        // fragment lives.
        confirmationViewModel = ViewModelProvider(this).get(OnBoardingViewModel::class.java)

        bindViews(view)
        setupTitle()
        // Runs before observeViewModel. A LiveData observer added later still receives the latest
        // value once it is active, so this order does not lose the first document data.
        updateUploadVisibility()
        setupClickListeners()
        setupScrollListeners()
        observeViewModel()

        val initialData = gallazaMainViewModel.initialLoadingData
        applyFreemiumLogo(initialData?.partnerInfo, view)
    }
}
