/*
 * Shows a searchable list of countries and passes the one the user picks to the activity's shared
 * main view model. onViewCreated runs a fixed sequence: bind views, style and wire the search
 * field, apply flags from the flow state, set click listeners, build the adapter, and only then
 * observe the country list, because the observer writes to the adapter. Each country response
 * leaves the list transparent behind a mask, and focusing the search field fades it in. A pick
 * locks the back button, covers the list and confirms the country 350 ms later through a
 * main-thread handler that onDestroy clears.
 */
package app.countryselection

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backnav.BaseFragment2
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import app.ids.LayoutRes
import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.models.Resource
import country.CountryInfo
import gallaza.documentflow.FlowState
import livedata.event.Event2
import livedata.event.EventObserver2
import selection.SelectionAdapter
import viewmodel.CountrySelector

class CountrySelectionFragment : BaseFragment2() {

    private lateinit var backButtonV2: ImageView
    private lateinit var languageSelectionButton: AppCompatImageView
    private lateinit var selectCountryHint: TextView
    private lateinit var countryRecyclerView: RecyclerView

    private lateinit var searchView: SearchView
    private lateinit var countryAdapter: SelectionAdapter
    private lateinit var titleView: ConstraintLayout

    private lateinit var recyclerViewMask: ConstraintLayout
    private lateinit var tvInformationTitleV2: TextView
    private lateinit var tvInformationDescriptionV2: TextView
    /**
     * Unfiltered list from the latest response. Search always filters this list, so typing does
     * nothing until the first response arrives.
     */
    private var countries: List<CountryInfo>? = null
    private var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null
    /**
     * Set in onCreate from the host activity, so it is ready before any view setup reads it.
     */
    lateinit var gallazaMainViewModel: GallazaMainViewModel
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Scoped to this fragment rather than the activity, and created only when a country is first
     * selected.
     */
    private val viewModel: CountrySelector by lazy {
        ViewModelProvider(this).get(
            CountrySelector::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the host activity is GallazaMainActivity; any other host throws a
        // ClassCastException.
        gallazaMainViewModel = (activity as GallazaMainActivity).mainViewModel
        loggingUseCase = gallazaMainViewModel.internalLoggingHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragment_country_selection, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupSearchView()
        applyInitialState()
        setupClickListeners()
        setupCountryList()
        // Bound to the view lifecycle, so no updates reach the adapter after onDestroyView.
        gallazaMainViewModel.getCountries().observe(viewLifecycleOwner, countriesObserver)
        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag, "onResume")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view can be destroyed while the fragment lives on. Detaching drops the view's
        // references, and the next onViewCreated builds a fresh adapter.
        countryRecyclerView.adapter = null
        countryRecyclerView.layoutManager = null
    }

    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag, "onDestroy")
        // Drops a pending proceedWithCountry so a country is not confirmed after the fragment is
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Requests the document types, then observes the result. Only a non-empty list starts the
     * activity's audioRecorder, and an empty list does nothing.
     */
    private fun observeDocumentTypes() {
        gallazaMainViewModel.requestDocumentTypes()
        gallazaMainViewModel.documentTypesEvent.observe(
            viewLifecycleOwner,
            EventObserver2 { documentTypes: List<FlowState> ->
                if (documentTypes.isNotEmpty()) {
                    (activity as GallazaMainActivity).audioRecorder.execute()
                }
            })
    }

    /**
     * Null responses are ignored. Every other response resets the list to transparent behind the
     * mask, so it stays hidden until the search field gains focus.
     */
    private val countriesObserver = Observer<Resource<List<CountryInfo>>?> { response ->
        if (response != null) {
            countries = response.data
            countryAdapter.setItems(countries)
            countryAdapter.notifyDataSetChanged()
            countryRecyclerView.alpha = 0f
            recyclerViewMask.visibility = View.VISIBLE
        }
    }

    private fun setupClickListeners() {
        languageSelectionButton.setOnClickListener {
            gallazaMainViewModel.openLanguageSelection(tag)
            gallazaMainViewModel.setLanguageSelectionVisible(true)
        }

        backButtonV2.setOnClickListener {
            gallazaMainViewModel.internalLoggingHandler.logEvent(
                GallazaLoggingTypeEnum.COUNTRYSELECTION.tag,
                "onBackPressed"
            )
            // Provider selection takes precedence over the questionnaire. With no partner info,
            // the activity's own back handling runs.
            val partnerInfo = gallazaMainViewModel.flowState?.partnerInfo
            if (partnerInfo?.providerSelectionRequired == true) {
                gallazaMainViewModel.providerSelectionScreenEvent().value = Event2(true)
            } else if (partnerInfo?.isQuestionnaireRequired == true) {
                gallazaMainViewModel.questionnaireScreenEvent().value = Event2(true)
            } else {
                (activity as GallazaMainActivity).onBackPressed()
            }
        }
    }

    private fun setupCountryList() {
        val linearLayoutManager = LinearLayoutManager(activity)
        countryAdapter = SelectionAdapter(requireActivity(), object : SelectionAdapter.SelectionListener {
            override fun onItemSelected(country: CountryInfo) {
                handleCountrySelected(country)
            }
        })
        countryRecyclerView.adapter = countryAdapter
        countryRecyclerView.layoutManager = linearLayoutManager
    }

    private fun setupSearchView() {
        // Finds SearchView's internal text field through the appcompat id to set its font and
        // colour. The safe calls skip the styling if the field is not found.
        val id = androidx.appcompat.R.id.search_src_text
        val searchEditText: TextView? = searchView.findViewById(id)
        val tf = Typeface.createFromAsset(activity?.getAssets(), "fonts/hkgrotesk_regular.ttf")
        searchEditText?.setTypeface(tf)
        searchEditText?.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                ColorRes.search_text)
        )
        // On the first focus the list is still at alpha 0, so focus is cleared, the mask is
        // removed and the fade starts. It begins after 300 ms, lasts 350 ms and completes at 650
        // ms. A focus during the fade only clears focus again without restarting it. Only once
        // alpha reaches 1 does focus stay and let the user type.
        searchView.setOnQueryTextFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                val alphaAnimation =
                    ObjectAnimator.ofFloat(countryRecyclerView, View.ALPHA, 0f, 1f).setDuration(350)
                alphaAnimation.startDelay = 300
                val params = titleView.layoutParams
                if (params != null) {
                    params.height = 0
                }
                // Assigning the params back is what makes the zero height take effect on layout.
                titleView.layoutParams = params
                if (countryRecyclerView.alpha != 1f) {
                    searchView.clearFocus()
                }
                if (countryRecyclerView.alpha == 0f) {
                    recyclerViewMask.visibility = View.GONE
                    alphaAnimation.start()
                }
            }
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to SearchView.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isEmpty()) {
                    selectCountryHint.visibility = View.VISIBLE
                } else {
                    selectCountryHint.visibility = View.GONE
                }
                val newCountries: MutableList<CountryInfo> = ArrayList()
                if (countries != null) {
                    var i = 0
                    val size = countries!!.size
                    while (i < size) {
                        // Names shorter than the query are skipped, which also keeps substring
                        // within bounds. Matching is a case-insensitive prefix: "ge" matches
                        // "Germany" but not "Algeria".
                        if (countries!![i].name.length >= newText.length) {
                            // Name prefix of the typed length, compared ignoring case
                            val compared = countries!![i].name.substring(0, newText.length)
                            if (compared.equals(newText, ignoreCase = true)) {
                                newCountries.add(countries!![i])
                            }
                        }
                        i++
                    }
                    // Only the adapter's items change. countries keeps the full list for the next
                    // query.
                    countryAdapter.updateItems(newCountries)
                }
                return true
            }
        })
    }

    private fun applyInitialState() {
        val flowState = gallazaMainViewModel.flowState
        // Document types are fetched only when a flow state exists and it asks for document
        // selection.
        if (flowState != null && flowState.isShowDocumentSelection()) {
            observeDocumentTypes()
        }
        if (gallazaMainViewModel.isLanguageSelectionEnabled) {
            languageSelectionButton.visibility = View.VISIBLE
        }
        // The alternative icon is used when the camera session's back action resolves to returning
        // to this screen.
        if (gallazaMainViewModel.handleCameraSessionBackActionUseCase.resolveBackAction() === HandleBackActionFromCameraSessionEnum.NavigateToCountrySelection) {
            backButtonV2.setImageResource(DrawableResourceIds.alternative_back_icon)
        }
    }

    /**
     * System back uses the same precedence as the on-screen button. Its last branch differs: it
     * shows the activity's dialog instead of calling onBackPressed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val partnerInfo = gallazaMainViewModel.flowState?.partnerInfo
            if (partnerInfo?.providerSelectionRequired == true) {
                gallazaMainViewModel.providerSelectionScreenEvent().value = Event2(true)
            } else if (partnerInfo?.isQuestionnaireRequired == true) {
                gallazaMainViewModel.questionnaireScreenEvent().value = Event2(true)
            } else {
                (activity as GallazaMainActivity).dialogHelper.show()
            }
        }
    }

    override val backCallback: OnBackPressedCallback
        get() = backPressedCallback

    /**
     * Any exception is swallowed, so failing to hide the keyboard never interrupts a selection.
     */
    private fun hideKeyboard(view: View) {
        try {
            val inputMethodManager = view.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Called only through proceedWithCountry after the delay. Document types are cleared before
     * the country is passed on.
     */
    private fun selectCountry(country: CountryInfo) {
        gallazaMainViewModel.clearDocumentTypes()
        gallazaMainViewModel.onCountrySelected(country)
    }

    private fun bindViews(root: View) {
        // Must run before the other setup steps, since they all read these lateinit fields.
        backButtonV2 = root.findViewById(app.ids.ColorIds.commonBackButton)
        languageSelectionButton = root.findViewById(app.ids.ColorIds.languageSelectionButton)
        selectCountryHint = root.findViewById(app.ids.ColorIds.country_selection_hint)
        countryRecyclerView = root.findViewById(app.ids.ColorIds.country_selection_list)
        titleView = root.findViewById(app.ids.ColorIds.countrySelectionTitle)
        searchView = root.findViewById(app.ids.ColorIds.country_selection_search)
        recyclerViewMask = root.findViewById(app.ids.ColorIds.recyclerViewMask)
        tvInformationTitleV2 = root.findViewById(app.ids.ColorIds.informationTitle)
        tvInformationDescriptionV2 = root.findViewById(app.ids.ColorIds.informationDescription)
        // Texts are set from string resources in code rather than by the layout.
        tvInformationTitleV2.text = getString(app.ids.StringResources.country_selection_information_title)
        tvInformationDescriptionV2.text = getString(app.ids.StringResources.country_selection_information_description)
    }

    private fun handleCountrySelected(countryInfo: CountryInfo) {
        // Locks the back button once a pick is made. No code in this file unlocks it.
        backButtonV2.isEnabled = false
        backButtonV2.isClickable = false
        backButtonV2.isFocusable = false
        // Skipped when the registrator is null.
        gallazaMainViewModel.identificationRegistrator?.setSessionListener(countryInfo)
        viewModel.selectCountry(countryInfo)
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag, "CountryItemClick")
        gallazaMainViewModel.setSelectionInProgress(true)
        view?.let { hideKeyboard(it) }
        // Covers the list again while the delayed confirmation is pending.
        recyclerViewMask.visibility = View.VISIBLE

        // The confirmation runs on the main looper after 350 ms. If the fragment is destroyed
        // first, onDestroy removes it.
        handler.postDelayed({ proceedWithCountry(countryInfo) }, 350)
    }

    /**
     * The main view model is notified of the confirmation before the country is actually selected.
     */
    private fun proceedWithCountry(countryInfo: CountryInfo) {
        gallazaMainViewModel.onCountryConfirmed()
        selectCountry(countryInfo)
    }
}
