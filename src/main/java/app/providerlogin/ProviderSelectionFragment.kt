/*
 * Shows a searchable list of providers for the user to pick, fed by the activity-scoped
 * GallazaMainViewModel. onViewCreated binds the views, wires the clicks, sets up the search box
 * and list, then observes the provider LiveData. Each list it receives is stored, and the list is
 * hidden behind a mask until the search box gains focus, which collapses the title and fades the
 * list in. Typing filters the stored list by name prefix. Tapping a provider stores it and fires
 * the provider login event 350 ms later; back opens either the questionnaire or the host
 * activity's dialog.
 */
package app.providerlogin

import app.ui.adapters.ProviderSelectionAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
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
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.providerselection.domain.models.Provider
import livedata.event.Event2
import util.view.onSingleClick
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import app.ids.LayoutRes
import app.ids.StringResources
import sdk.res.ViewIds
import app.gallaza.main.GallazaMainViewModel
import widget.res.WidgetIds

class ProviderSelectionFragment : BaseFragment2() {
    private lateinit var backButton: ImageView
    private lateinit var mainViewModel: GallazaMainViewModel
    /**
     * Set in onViewCreated; every log call goes through ?. so nothing is logged before then or
     * while it is null.
     */
    private var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null
    private lateinit var providerListAdapter: ProviderSelectionAdapter
    private lateinit var providerRecyclerView: RecyclerView
    private lateinit var recyclerViewMask: ConstraintLayout
    private lateinit var searchView: SearchView
    private lateinit var selectProviderHint: TextView
    private lateinit var titleView: ConstraintLayout
    private lateinit var tvInformationDescription: TextView
    private lateinit var tvInformationTitle: TextView
    private lateinit var languageSelectionButton: AppCompatImageView
    /**
     * Runs the delayed provider login event; onDestroy clears it so a pending post cannot fire
     * after the fragment is destroyed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Last non-null list from the observer and the unfiltered source for search; while null,
     * typing only toggles the hint.
     */
    private var providers: List<Provider>? = null

    private fun setupSearchView() {
        // The result is nullable, so the font and colour are skipped when the inner text field is
        // not found.
        val searchSrcTextId: TextView? = searchView.findViewById(WidgetIds.search_src_text)
        val typeface = Typeface.createFromAsset(activity?.assets, "fonts/hkgrotesk_regular.ttf")
        searchSrcTextId?.typeface = typeface
        searchSrcTextId?.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.t_primitive_grey_900))

        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default handling; filtering happens
            // only on text changes.
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isEmpty()) selectProviderHint.visibility = View.VISIBLE else selectProviderHint.visibility = View.GONE

                val filteredList = ArrayList<Provider>()
                val defaultProviderList = providers

                if (defaultProviderList != null) {
                    // Keeps the providers whose name begins with the typed text, ignoring case
                    for (index in defaultProviderList.indices) {
                        // The !! throws if any provider has a null name.
                        val providerName = defaultProviderList[index].providerName!!
                        // Skipping names shorter than the query keeps substring in range. For
                        // "Alpha" and "al", the prefix "Al" matches ignoring case, so it is kept;
                        // "alphabet" is skipped.
                        if (providerName.length < newText.length) continue
                        val queryText = providerName.substring(0, newText.length)
                        if (queryText.equals(newText, true)) filteredList.add(defaultProviderList[index])
                    }

                    // An empty query matches every name because each prefix is "", so clearing the
                    // text restores the full list.
                    providerListAdapter.updateProviders(filteredList)
                }
                return true
            }
        })
    }

    /**
     * Enabled from creation and handed to BaseFragment2 through backCallback, so system back takes
     * the same path as the back button.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            onBackRequested()
        }
    }

    private val providersObserver = Observer<List<Provider>?> { mProviders ->
        onProvidersChanged(mProviders)
    }

    private fun hideKeyboard(view: View) {
        try {
            // Any failure here, including a missing service or window token, is swallowed and the
            // keyboard stays as it is.
            val inputMethodManager = view.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                view.windowToken, 0
            )
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * Only gaining focus is handled, and v is unused.
     */
    private fun onSearchFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val listFadeInAnim = ObjectAnimator.ofFloat(providerRecyclerView, View.ALPHA, 0f, 1f).setDuration(350)

            listFadeInAnim.startDelay = 300
            val layoutParams = titleView.layoutParams
            // A height of 0 collapses the title block; it is not restored here when focus is lost.
            layoutParams?.height = 0
            titleView.layoutParams = layoutParams

            // Focus is dropped while the list is not fully opaque. Right after a provider load the
            // alpha is 0: focus is cleared, the mask goes and the fade starts. Focus taken
            // mid-fade is also cleared, but it starts no second animation.
            if (providerRecyclerView.alpha != 1f) {
                searchView.clearFocus()
            }

            if (providerRecyclerView.alpha == 0f) {
                recyclerViewMask.visibility = View.GONE
                // The list starts fading in after 300 ms and reaches alpha 1 at 650 ms.
                listFadeInAnim.start()
            }
        }
    }

    private fun onProvidersChanged(mProviders: List<Provider>?) {
        // Null emissions leave the current list, filter source and visibility unchanged.
        if (mProviders == null) {
            return
        }

        providers = mProviders
        providerListAdapter.setProviders(mProviders)
        // The whole list is redrawn; any filtered view the search showed is replaced.
        providerListAdapter.notifyDataSetChanged()

        // Hides every new list again so the next search focus fades it in.
        providerRecyclerView.alpha = 0f
        recyclerViewMask.visibility = View.VISIBLE
    }

    /**
     * Reads mainViewModel, so it must run after the view model is set in onViewCreated.
     */
    private fun bindViews(view: View) {
        backButton = view.findViewById(ViewIds.backButton)
        selectProviderHint = view.findViewById(ViewIds.tvSelectorTitle)
        providerRecyclerView = view.findViewById(ViewIds.provider_selector_rv)
        titleView = view.findViewById(ViewIds.selectProviderTitle)
        searchView = view.findViewById(ViewIds.searchView)
        recyclerViewMask = view.findViewById(ViewIds.rvItemsMaskLayout)
        tvInformationTitle = view.findViewById(ViewIds.tvInformationTitle)
        tvInformationDescription = view.findViewById(ViewIds.tvInformationDescription)
        languageSelectionButton = view.findViewById(ViewIds.languageSelectionButton)

        tvInformationTitle.text = getString(StringResources.provider_selection_title)
        tvInformationDescription.text = getString(StringResources.provider_selection_subtitle)

        // Otherwise the back button keeps the image given by the layout.
        if (mainViewModel.handleCameraSessionBackActionUseCase.resolveBackAction() == HandleBackActionFromCameraSessionEnum.NavigateToProviderSelection) {
            backButton.setImageResource(DrawableResourceIds.ic_back)
        }

        // The button is only ever made visible here, never hidden.
        if (mainViewModel.isLanguageSelectionEnabled) {
            languageSelectionButton.visibility = View.VISIBLE
        }
    }

    private fun onLanguageSelectionClicked() {
        // Passes this fragment's tag so the view model knows which screen opened the language
        // selection.
        mainViewModel.openLanguageSelection(tag)
        mainViewModel.setLanguageSelectionVisible(true)
    }

    private fun setupClickListeners() {
        backButton.onSingleClick {
            // The back button and system back both end in onBackRequested.
            onBackRequested()
        }

        languageSelectionButton.setOnClickListener {
            onLanguageSelectionClicked()
        }
    }

    private fun onBackRequested() {
        // A null flowState or partnerInfo falls through to the cancel dialog.
        val sessionData = mainViewModel.flowState

        // When a questionnaire is required, back opens it instead of the cancel dialog. The cast
        // throws if the host activity is not GallazaMainActivity.
        if (sessionData?.partnerInfo?.isQuestionnaireRequired == true) {
            mainViewModel.questionnaireScreenEvent().value = Event2(true)
        } else {
            (activity as GallazaMainActivity).dialogHelper.show()
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        providerListAdapter = ProviderSelectionAdapter(
            requireActivity(),
            object : ProviderSelectionAdapter.OnProviderClickListener {
                override fun onProviderClick(provider: Provider) {
                    // The choice is stored before the event fires, so the login screen can read
                    // it.
                    mainViewModel.storeUserDetailsDetails.setProvider(provider)
                    loggingUseCase?.logEvent(GallazaLoggingTypeEnum.PROVIDERSELECTION.tag, "ProviderItemClick")

                    view?.let { hideKeyboard(it) }
                    // Shows the mask over the list again after a pick.
                    recyclerViewMask.visibility = View.VISIBLE

                    // Fires 350 ms after the tap; if the fragment is destroyed first, onDestroy
                    // removes it.
                    handler.postDelayed({
                        mainViewModel.providerLoginScreenEvent().setValue(Event2(true))
                    }, 350)
                }
            }
        )

        providerRecyclerView.adapter = providerListAdapter
        providerRecyclerView.layoutManager = layoutManager
    }

    override val backCallback: OnBackPressedCallback
        get() = backPressedCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the view itself.
        return inflater.inflate(LayoutRes.frag_provider_selection, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.PROVIDERSELECTION.tag, "onDestroy")
        // Passing null removes every pending callback and message, including an unfired login
        // event.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.PROVIDERSELECTION.tag, "onResume")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this fragment shares the view model instance with its host.
        mainViewModel = ViewModelProvider(requireActivity()).get(GallazaMainViewModel::class.java)
        loggingUseCase = mainViewModel.internalLoggingHandler

        // The order matters: bindViews needs mainViewModel, and setupRecyclerView must create
        // providerListAdapter before the observer or a search can use it.
        bindViews(view)
        setupClickListeners()
        setupSearchView()
        setupRecyclerView()
        applyFreemiumLogo(mainViewModel.flowState?.partnerInfo, view)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and resume with a
        // new view.
        mainViewModel.getProviders().observe(viewLifecycleOwner, providersObserver)
    }
}
