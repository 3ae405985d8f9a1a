/*
 * Shows the document types held by the shared main view model as a list, lets the user pick one,
 * and passes the pick to the activity's document selection handler. Row clicks arrive through
 * onDocumentTypeClick and go to onDocumentItemSelected. Depending on the configured selection
 * type, a pick is either submitted at once or only highlights the row and enables the continue
 * button, whose click then submits. The chosen row's text view, context and view are kept in
 * fields so clearSelectionStyle can later restore that row's default look.
 */
package app.documentselection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backnav.BaseFragment2
import app.documenttypes.DocumentTypeClickListener
import app.documenttypes.DocumentTypesAdapter
import app.gallaza.main.GallazaMainViewModel
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import app.ids.LayoutRes
import app.ids.R
import app.ids.StringResources
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.models.GallazaDocumentSelectionTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import gallaza.documentflow.FlowState
import util.view.setOnSingleClickListener

/**
 * Implements DocumentTypeClickListener so each adapter it builds can be given this fragment as its
 * click receiver.
 */
class DocumentSelectionFragment : BaseFragment2(), DocumentTypeClickListener {

    // region Properties
    private lateinit var gallazaMainViewModel: GallazaMainViewModel

    private lateinit var tvInformationDescriptionV2: TextView

    private var documentsRecyclerView: RecyclerView? = null
    private var backButton: AppCompatImageView? = null
    private var closeButton: AppCompatImageView? = null
    private var informationLayout: ConstraintLayout? = null
    /**
     * Set and cleared together with selectedItemText and selectedItemView; clearSelectionStyle
     * dereferences it with !! whenever selectedItemText is non-null.
     */
    private var selectedItemContext: Context? = null
    private var selectedItemText: GallaZaTextView? = null
    private var selectedItemView: View? = null

    private var continueButton: Button? = null
    private var loadingAnimation: LottieAnimationView? = null
    private lateinit var tvInformationTitleV2: TextView

    /**
     * The chosen document type. It is null before any pick and after the same type is tapped a
     * second time. submitSelection dereferences it with !!.
     */
    private var selectedItem: FlowState? = null

    private var continueRequested = false

    private var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null
    // endregion

    // LIFTIME CALLS
    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host activity to be GallazaMainActivity. The view model stored
        // here is read by every later setup step.
        gallazaMainViewModel = (activity as GallazaMainActivity).mainViewModel
        loggingUseCase = gallazaMainViewModel.internalLoggingHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutRes.fragment_document_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupRecycler()
        // On this first call the selected-item fields are still null, so the safe calls skip the
        // row styling and only the information layout is hidden.
        clearSelectionStyle()
        observeDocuments()
        setupClickListeners()

        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)

        if (gallazaMainViewModel.isCloseButtonEnabled()) {
            closeButton?.visibility = View.VISIBLE
        }

        // In navigate-on-selection mode a tap submits at once, so the continue button is not
        // needed. INVISIBLE hides it but keeps the space it takes in the layout.
        if (gallazaMainViewModel.gallazaSettings.gallazaUISettingsV2
                .gallazaDocumentSelectionType == GallazaDocumentSelectionTypeEnum.NAVIGATE_ON_ITEM_SELECTION
        ) {
            continueButton?.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.DOCUMENTSELECTION.tag,
            "onResume"
        )
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen restores the highlighted row's default look and hides the information
        // layout shown during submission. selectedItem itself stays set.
        clearSelectionStyle()
    }

    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.DOCUMENTSELECTION.tag,
            "onDestroy"
        )
    }
    // endregion

    // region Private functions
    private fun bindViews(view: View) {
        informationLayout = view.findViewById(R.id.main_container)
        documentsRecyclerView = view.findViewById(R.id.documents_list_recyclerView)
        closeButton = view.findViewById(R.id.closeButton)
        tvInformationTitleV2 = view.findViewById(R.id.information_title)
        tvInformationDescriptionV2 = view.findViewById(R.id.information_description)
        continueButton = view.findViewById(R.id.continue_button)
        loadingAnimation = view.findViewById(R.id.loadingAnimation)
        backButton = view.findViewById(R.id.backButton)
        tvInformationTitleV2.text = getString(StringResources.SELECT_NATIONALITY)
        tvInformationDescriptionV2.text = getString(StringResources.SELECT_NATIONALITY_TEXT)

        // The back icon changes only when the camera-session back action resolves to returning to
        // this screen.
        if (gallazaMainViewModel.handleCameraSessionBackActionUseCase.resolveBackAction() ==
            HandleBackActionFromCameraSessionEnum.NavigateToDocumentSelection
        ) {
            backButton?.setImageResource(DrawableResourceIds.alternative_back_icon)
        }
    }

    private fun clearSelectionStyle() {
        informationLayout?.visibility = View.GONE
        // With a safe call the argument is not evaluated when selectedItemText is null, so the !!
        // on the context is reached only while a row is selected.
        selectedItemText?.setTextColor(ContextCompat.getColor(selectedItemContext!!, ColorRes.document_item_text))
        selectedItemText?.setCustomFont(selectedItemContext, "hkgrotesk_regular.ttf", null)
        selectedItemView?.setBackgroundResource(DrawableResourceIds.document_item_background)
    }

    private fun onDocumentsLoaded(documents: List<FlowState>?) {
        if (documents != null) {
            documents.forEach {
                // Each emitted list has every document's combined step list reset to its original
                // steps before it is shown.
                it.combinedStepList = it.originalStepList
            }
            // A new adapter is built for every non-null emission. A null emission leaves the
            // current list on screen.
            documentsRecyclerView?.adapter =
                DocumentTypesAdapter(
                    documents,
                    this,
                    context,
                    gallazaMainViewModel.gallazaSettings
                )
        }
    }

    private fun setupRecycler() {
        documentsRecyclerView?.layoutManager = LinearLayoutManager(context)
    }

    private fun observeDocuments() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // onDocumentsLoaded never touches stale views.
        gallazaMainViewModel.documentTypesLiveData.observe(viewLifecycleOwner) {
            onDocumentsLoaded(it)
        }
    }

    private fun setupClickListeners() {
        closeButton?.setOnSingleClickListener {
            gallazaMainViewModel.onCloseClicked(tag)
            // onCloseClicked gets the fragment tag first, and only then is the close request flag
            // raised on the view model.
            gallazaMainViewModel.setCloseRequested(true)
        }

        backButton?.setOnSingleClickListener {
            gallazaMainViewModel.internalLoggingHandler.logEvent(
                GallazaLoggingTypeEnum.DOCUMENTSELECTION.tag,
                "onBackPressed"
            )
            (activity as GallazaMainActivity).getNavigationHandler().navigateBack()
        }

        continueButton?.setOnSingleClickListener {
            submitSelection()
        }
    }

    private fun onDocumentItemSelected(
        documentType: FlowState,
        textView: GallaZaTextView,
        context: Context,
        view: View
    ) {
        // The previously highlighted row is restored before the selection state changes, so at
        // most one row ever looks selected.
        clearSelectionStyle()

        if (gallazaMainViewModel.gallazaSettings.gallazaUISettingsV2
                .gallazaDocumentSelectionType == GallazaDocumentSelectionTypeEnum.NAVIGATE_ON_ITEM_SELECTION
        ) {
            selectItem(documentType, textView, context, view)
            submitSelection()
        } else {
            // Tapping the type that is already selected, compared by documentTypeData, clears the
            // selection instead of picking it again.
            if (selectedItem?.documentTypeData == documentType.documentTypeData) {
                selectedItem = null
                selectedItemContext = null
                selectedItemView = null
                selectedItemText = null

                // Without a selection the continue button is disabled and dimmed to alpha 0.4.
                continueButton?.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), ColorRes.continue_button_disabled_background)
                )
                continueButton?.setTextColor(ContextCompat.getColor(context, ColorRes.continue_button_disabled_text))
                continueButton?.isEnabled = false
                continueButton?.alpha = 0.4f
            } else {
                selectItem(documentType, textView, context, view)
            }
        }
    }

    private fun selectItem(
        documentType: FlowState,
        textView: GallaZaTextView,
        context: Context,
        view: View
    ) {
        // The row's context, view and text view are stored so that the next clearSelectionStyle
        // call can restore this row.
        selectedItem = documentType
        selectedItemContext = context
        selectedItemView = view
        selectedItemText = textView
        textView.setTextColor(ContextCompat.getColor(context, ColorRes.document_item_selected_text))
        textView.setCustomFont(context, "hkgrotesk_bold.ttf", null)
        view.setBackgroundColor(ContextCompat.getColor(context, ColorRes.document_item_selected_background))

        // Any pick re-enables the continue button at full opacity.
        continueButton?.setBackgroundResource(DrawableResourceIds.gallaza_button)
        continueButton?.setTextColor(ContextCompat.getColor(context, ColorRes.continue_button_enabled_text))
        continueButton?.isEnabled = true
        continueButton?.alpha = 1.0f
    }

    private fun submitSelection() {
        // Returns early once a submission has been requested.
        if (continueRequested) {
            return
        }

        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.DOCUMENTSELECTION.tag,
            "continueButtonPressed"
        )

        // All four properties are turned off so that the button ignores further taps while the
        // selection is being handed off.
        continueButton?.isClickable = false
        continueButton?.isFocusable = false
        continueButton?.isEnabled = false
        continueButton?.alpha = 0.4f
        // The loading animation and the information layout appear just before the activity's
        // handler receives selectedItem. A null selection throws at that hand-off.
        loadingAnimation?.visibility = View.VISIBLE
        informationLayout?.visibility = View.VISIBLE

        (activity as GallazaMainActivity).getDocumentSelectionHandler().onDocumentReady(selectedItem!!)
    }
    // endregion

    // region Callback override
    // DOCUMENT TYPE INTERFACE

    /**
     * Callback method when document type gets clicked
     */
    override fun onDocumentTypeClick(
        type: FlowState,
        textView: GallaZaTextView,
        context: Context,
        itemView: View
    ) {
        // Forwards the adapter's callback unchanged into the selection logic.
        onDocumentItemSelected(type, textView, context, itemView)
    }
    // endregion
}
