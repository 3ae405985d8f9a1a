/*
 * Shows the country fixed by partner info, lets the user start identification for it, and routes
 * back navigation. onCreate fetches the activity's shared main view model, a fragment-scoped
 * result view model and the logger. onViewCreated then binds views, starts observing the result
 * view model, wires clicks and adjusts buttons. Each agreement value that carries a partner
 * country updates the name and flag and registers that country as the session listener. Pressing
 * start reads the latest agreement, starts the session, reports the country as selected when
 * present, then runs the activity's audioRecorder, so start throws unless the observed result
 * already holds a value.
 */
package app.countryselection

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.agreement.InitialAgreementDataModel
import app.gallaza.main.GallazaMainViewModel
import app.ids.ColorIds
import app.ids.DrawableResourceIds
import app.ids.LayoutRes
import app.ids.StringResources
import app.state3.SessionResultHolder
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import country.CountryInfo
import livedata.event.Event2
import app.backnav.BaseFragment2
import viewmodel2.CaptureResultViewModel

internal class PredefinedCountryFragment : BaseFragment2() {
    /**
     * Nullable and filled in onCreate, so the lifecycle logs use safe calls, while the click
     * handlers reach the logger through the view model directly.
     */
    private var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    lateinit var gallazaMainViewModel: GallazaMainViewModel

    private lateinit var backButtonV2: ImageView
    private lateinit var languageSelectionButton: AppCompatImageView
    private lateinit var btnCountryPredefined: Button
    private lateinit var tvPredefinedCountry: TextView
    private lateinit var ivPredefinedCountry: ImageView
    private lateinit var tvInformationTitleV2: TextView
    private lateinit var tvInformationDescriptionV2: TextView
    /**
     * Created with this fragment as owner, so it lives as long as the fragment and not the
     * activity; its result LiveData feeds both the observer and the start button.
     */
    private lateinit var initialAgreementViewModel: CaptureResultViewModel

    /**
     * Checks the partner flags in a fixed order: provider selection first, then questionnaire, and
     * only when neither is true does it fall to the activity dialog; a null flowState or
     * partnerInfo counts as false.
     */
    override val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            if (gallazaMainViewModel.flowState?.partnerInfo?.providerSelectionRequired == true) {
                gallazaMainViewModel.providerSelectionScreenEvent().value = Event2(true)
            } else if (gallazaMainViewModel.flowState?.partnerInfo?.isQuestionnaireRequired == true) {
                gallazaMainViewModel.questionnaireScreenEvent().value = Event2(true)
            } else {
                (activity as GallazaMainActivity).dialogHelper.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity must be an GallazaMainActivity; any other host throws a ClassCastException
        // here.
        gallazaMainViewModel = (activity as GallazaMainActivity).mainViewModel
        initialAgreementViewModel = ViewModelProvider(this).get(CaptureResultViewModel::class.java)
        loggingUseCase = gallazaMainViewModel.internalLoggingHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes.fragmentPredefinedCountry, container, false)
    }

    override fun onDestroy() {
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag, "onDestroyPredefinedCountry")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag, "onResumePredefinedCountry")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound first, because the observer and click listeners write to these
        // lateinit fields.
        bindViews(view)
        val sessionResultHolder = SessionResultHolder
        sessionResultHolder.getResult().value = sessionResultHolder.getResult().value
        observeAgreement()
        setClickListeners()
        configureButtons()
        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)
    }

    private fun bindViews(view: View) {
        backButtonV2 = view.findViewById(ColorIds.commonBackButton)
        languageSelectionButton = view.findViewById(ColorIds.languageSelectionButton)
        btnCountryPredefined = view.findViewById(ColorIds.startIdentificationButton)
        tvPredefinedCountry = view.findViewById(ColorIds.predefinedCountryName)
        ivPredefinedCountry = view.findViewById(ColorIds.predefinedCountryImage)
        tvInformationTitleV2 = view.findViewById(ColorIds.informationTitle)
        tvInformationDescriptionV2 = view.findViewById(ColorIds.informationDescription)
        tvInformationTitleV2.text = getString(StringResources.predefinedCountryInformationTitle)
        tvInformationDescriptionV2.text = getString(StringResources.predefinedCountryInformationDescription)
    }

    private fun onLanguageButtonClick(view: View) {
        gallazaMainViewModel.openLanguageSelection(tag)
        gallazaMainViewModel.setLanguageSelectionVisible(true)
    }

    private fun showCountry(country: CountryInfo) {
        tvPredefinedCountry.text = country.name
        // The flag drawable is loaded from the country's resourceId with the activity as context.
        ivPredefinedCountry.setImageDrawable(ContextCompat.getDrawable(requireActivity(), country.resourceId))
        // Each agreement update registers the shown country again; the call is skipped when
        // identificationRegistrator is null.
        gallazaMainViewModel.identificationRegistrator?.setSessionListener(country)
    }

    private fun onAgreementChanged(agreement: InitialAgreementDataModel?) {
        // A null value leaves the previously shown country in place, and so does a non-null
        // agreement without a partner country.
        agreement ?: return
        agreement.selectedCountryFromPartnerInfo?.let { info ->
            showCountry(info)
        }
    }

    /**
     * The session starts even without a partner country; only the country-selected notice depends
     * on it, and that call throws if identificationRegistrator is null.
     */
    private fun handleAgreement(agreement: InitialAgreementDataModel) {
        gallazaMainViewModel.startSession()
        if (agreement.selectedCountryFromPartnerInfo != null) {
            gallazaMainViewModel.identificationRegistrator!!.onCountrySelected()
        }
    }

    /**
     * Follows the same order as backCallback, but the tap is logged first and the last branch
     * calls the activity's onBackPressed instead of showing its dialog.
     */
    private fun onBackClick(view: View) {
        gallazaMainViewModel.internalLoggingHandler.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag, "onBackPressed Predefined")
        if (gallazaMainViewModel.flowState?.partnerInfo?.providerSelectionRequired == true) {
            gallazaMainViewModel.providerSelectionScreenEvent().value = Event2(true)
        } else if (gallazaMainViewModel.flowState?.partnerInfo?.isQuestionnaireRequired == true) {
            gallazaMainViewModel.questionnaireScreenEvent().value = Event2(true)
        } else {
            (activity as GallazaMainActivity).onBackPressed()
        }
    }

    private fun onStartClick(view: View) {
        // The back button stops taking clicks and focus once start is pressed; nothing in this
        // fragment turns it back on.
        backButtonV2.isClickable = false
        backButtonV2.isFocusable = false
        gallazaMainViewModel.internalLoggingHandler.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag, "beginIdentificationPressed Predefined")
        startIdentification()
    }

    /**
     * Kept in a field so every observe call uses one instance; because it is tied to
     * viewLifecycleOwner, LiveData drops it when the view is destroyed and a recreated view
     * registers it again.
     */
    private val agreementObserver = Observer<InitialAgreementDataModel?> { onAgreementChanged(it) }

    private fun observeAgreement() {
        initialAgreementViewModel.getResult().observe(viewLifecycleOwner, agreementObserver)
    }

    private fun setClickListeners() {
        languageSelectionButton.setOnClickListener(::onLanguageButtonClick)
        backButtonV2.setOnClickListener(::onBackClick)
        btnCountryPredefined.setOnClickListener(::onStartClick)
    }

    private fun configureButtons() {
        // When the flag is false the button keeps whatever visibility the layout gives it.
        if (gallazaMainViewModel.isLanguageSelectionEnabled) {
            languageSelectionButton.visibility = View.VISIBLE
        }
        // Only the NavigateToCountrySelection outcome swaps in the back arrow icon; any other
        // outcome keeps the layout image.
        if (gallazaMainViewModel.handleCameraSessionBackActionUseCase.resolveBackAction() === HandleBackActionFromCameraSessionEnum.NavigateToCountrySelection) {
            backButtonV2.setImageResource(DrawableResourceIds.backArrowIcon)
        }
    }

    private fun startIdentification() {
        gallazaMainViewModel?.setSelectionInProgress(true)
        // Throws if the result LiveData has no value yet, for example when start is tapped before
        // any agreement has been set.
        val agreement = initialAgreementViewModel.getResult().value!!
        handleAgreement(agreement)
        // The confirmed country's document selection follows (or its only document, when
        // selection is skipped).
        (activity as GallazaMainActivity).audioRecorder.execute()
    }

}
