/*
 * Shows a multi-section questionnaire one section at a time, collects the answers through a
 * QuestionnaireAdapter, and submits them after the last section. The shared GallazaMainViewModel
 * supplies the questionnaire, the country list, the saved answers, the submission result and the
 * document picker results. The activity-scoped QuestionnaireViewModel tracks which section is
 * current. Continue and back presses first save the current section's answers into the main view
 * model, then move the section index and rebind, so answers persist while the user moves between
 * sections. A successful submission either fires the provider selection event or shows the
 * activity's dialog fragment.
 */
package country.selection

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config.types.ConfigValue
import app.ids.ColorIds
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import app.ids.LayoutRes
import app.gallaza.main.GallazaMainViewModel

import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireModel
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSubmissionModel
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.SectionSubmissionModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.models.Resource

import country.CountryInfo

import livedata.event.Event2
import livedata.event.EventObserver2

import app.backnav.BaseFragment2

import questionnaire.QuestionnaireConverter
import questionnaire.ui.QuestionnaireAdapter
import questionnaire.viewmodel.QuestionnaireViewModel

import sdk.core.Navigator

import util.view.hideKeyboard
import util.view.setOnSingleClickListener

internal class QuestionnaireFragment : BaseFragment2() {
    /**
     * Country list from getCountries, handed to every new adapter. It stays null until a non-null
     * resource arrives, so a section bound earlier gets a null list.
     */
    private var items: List<CountryInfo>? = null
    /**
     * Replaced by a new instance each time a section is bound, so its answers and selectedQuestion
     * only ever refer to the current section.
     */
    private lateinit var questionnaireAdapter: QuestionnaireAdapter
    /**
     * Obtained from the activity's ViewModelProvider, so the section position is shared at
     * activity scope rather than tied to this fragment's view.
     */
    private lateinit var questionnaireViewModel: QuestionnaireViewModel
    private lateinit var gallazaMainViewModel: GallazaMainViewModel
    /**
     * Nullable; every log call in this class is skipped when the main view model has no handler.
     */
    private var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    private lateinit var scrollView: NestedScrollView
    private lateinit var questionnaireTitle: TextView
    private lateinit var questionnaireDescription: TextView
    private lateinit var questionnaireSectionTitle: TextView
    private lateinit var questionnaireSectionDescription: TextView
    private lateinit var questionnaireRecyclerView: RecyclerView
    private lateinit var backButtonV2: ImageView
    private lateinit var loadingSpinner: LottieAnimationView
    private lateinit var continueButton: Button
    private lateinit var viewHolder: ConstraintLayout
    private lateinit var viewMask: ConstraintLayout
    private lateinit var sectionNumbersTitle: TextView

    /**
     * Kept as fields so the same observer instances are registered each time observeViewModels
     * runs.
     */
    private val modelObserver = Observer<QuestionnaireModel?> { model -> onModelChanged(model) }
    private val resourceObserver = Observer<Resource<List<CountryInfo>>?> { resource -> onItemsLoaded(resource) }
    /**
     * The callback is enabled except while back is handed to the activity, so system back
     * otherwise goes through handleBackPressed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    override val backCallback: OnBackPressedCallback
        get() = backPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the host to be a GallazaMainActivity; any other host makes this cast throw.
        gallazaMainViewModel = (activity as GallazaMainActivity).mainViewModel
        loggingHandler = gallazaMainViewModel.internalLoggingHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes.fragmentQuestionnaire, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be assigned before observeViewModels, because the questionnaire observer calls
        // setQuestionnaire on it as soon as data is delivered.
        questionnaireViewModel = ViewModelProvider(requireActivity()).get(QuestionnaireViewModel::class.java)
        bindViews(view)
        setupClickListeners()
        observeViewModels()
        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)
        // The first section shows the close icon; bindSection switches it to the back icon when
        // the index is above 0.
        backButtonV2.setImageResource(DrawableResourceIds.closeIcon)
    }

    override fun onResume() {
        super.onResume()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.QUESTIONNAIRE.tag, "onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.QUESTIONNAIRE.tag, "onDestroy")
    }

    private fun bindViews(view: View) {
        questionnaireTitle = view.findViewById(ColorIds.commonInformationTitle)
        questionnaireDescription = view.findViewById(ColorIds.informationDescription)
        questionnaireSectionTitle = view.findViewById(ColorIds.questionnaireSectionTitle)
        questionnaireSectionDescription = view.findViewById(ColorIds.questionnaireSectionDescription)
        questionnaireRecyclerView = view.findViewById(ColorIds.recyclerviewQuestionnaire)
        backButtonV2 = view.findViewById(ColorIds.commonBackButton)
        continueButton = view.findViewById(ColorIds.questionnaireContinue)
        loadingSpinner = view.findViewById(app.ids.ColorIds.lottieAnimationLoading)
        viewHolder = view.findViewById(ColorIds.questionnaireViewholder)
        viewMask = view.findViewById(app.ids.ColorIds.questionnaireMask)
        scrollView = view.findViewById(ColorIds.questionnaireView)
        sectionNumbersTitle = view.findViewById(ColorIds.questionnaireSectionNumber)
    }

    private fun bindHeader(model: QuestionnaireModel) {
        questionnaireTitle.text = model.title
        questionnaireDescription.text = model.description
    }

    /**
     * Null emissions are ignored. Each non-null model is handed to the section view model, and
     * then the header and current section are rebound.
     */
    private fun onModelChanged(model: QuestionnaireModel?) {
        if (model == null) return
        questionnaireViewModel.setQuestionnaire(model)
        bindHeader(model)
        bindSection()
    }
    /**
     * A null resource leaves items unchanged. A non-null resource replaces items with its data,
     * which may itself be null.
     */
    private fun onItemsLoaded(resource: Resource<List<CountryInfo>>?) {
        resource ?: return
        items = resource.data
    }

    /**
     * Builds a fresh adapter and fills it with the current section's questions. It also passes a
     * mutable copy of the answers saved under the section key, so edits go into the copy until
     * they are saved. With no section, the key falls back to an empty string and the question list
     * is null. The counter is 1-based; for example, index 1 of 3 sections shows "2/3".
     */
    private fun bindSection() {
        setupRecyclerView()
        val section = questionnaireViewModel.currentSection
        questionnaireAdapter.updateQuestions(
            section?.questions,
            gallazaMainViewModel.getQuestionnaireAnswers(section?.key.orEmpty()).mapValues { it.value.toMutableMap<String, ConfigValue?>() }.toMutableMap()
        )
        questionnaireSectionTitle.text = section?.title
        questionnaireSectionDescription.text = section?.description
        sectionNumbersTitle.text = "${questionnaireViewModel.currentIndex + 1}/${questionnaireViewModel.getSectionCount()}"

        if (questionnaireViewModel.currentIndex > 0) {
            backButtonV2.setImageResource(DrawableResourceIds.backIcon)
        } else {
            backButtonV2.setImageResource(DrawableResourceIds.closeIcon)
        }
    }

    private fun handleProviderSelection() {
        // The questionnaire is marked done before branching, so it is recorded on both paths.
        gallazaMainViewModel.storeUserDetailsDetails.getInternalSettings().isQuestionnaireDone = true
        val info = gallazaMainViewModel.flowState?.partnerInfo
        // True only when partner info exists and its flag is set; missing partner info counts as
        // not required.
        val providerSelectionRequired = info != null && info.providerSelectionRequired

        if (providerSelectionRequired) {
            gallazaMainViewModel.providerSelectionScreenEvent().setValue(Event2(true))
            return
        }

        (requireActivity() as GallazaMainActivity).showDialogFragment()
    }

    private fun setupClickListeners() {
        // Tapping the container hides the soft keyboard.
        viewHolder.setOnSingleClickListener { v: View ->
            this.view?.let { view -> view.hideKeyboard() }
        }

        backButtonV2.setOnSingleClickListener { handleBackPressed() }

        continueButton.setOnSingleClickListener {
            // Throws if there is no current section or the section key is null.
            val sectionKey = questionnaireViewModel.currentSection!!.key!!
            val fileQuestionKeys = questionnaireViewModel.getFileQuestionKeys()
            gallazaMainViewModel.saveQuestionnaireAnswers(sectionKey, fileQuestionKeys, questionnaireAdapter.answers)

            // nextSection returning false means the current section was the last one, so the
            // answers are submitted instead of advancing.
            if (questionnaireViewModel.nextSection()) {
                loggingHandler?.logEvent(GallazaLoggingTypeEnum.QUESTIONNAIRE.tag, "nextSection")
                bindSection()
            } else {
                loggingHandler?.logEvent(GallazaLoggingTypeEnum.QUESTIONNAIRE.tag, "continueButtonPressed")
                submitAnswers()
            }
        }
    }

    private fun observeViewModels() {
        gallazaMainViewModel.getQuestionnaire().observe(viewLifecycleOwner, modelObserver)
        gallazaMainViewModel.getCountries().observe(viewLifecycleOwner, resourceObserver)
        // Only a true submitted value continues to provider selection; false is ignored.
        gallazaMainViewModel.getQuestionnaireSubmitted().observe(viewLifecycleOwner,  EventObserver2{
            if(it) handleProviderSelection()
        })

        // Skipped entirely when the main view model has no document picker. Each picked file is
        // saved to internal storage.
        gallazaMainViewModel.documentPicker?.results?.observe(viewLifecycleOwner, EventObserver2<Uri> { uri ->
            val fileName = Navigator.getFileName(uri, requireContext())
            val name = gallazaMainViewModel.internalStorageManager.saveFile(uri)

            val question = questionnaireAdapter.selectedQuestion
            val key = question?.key

            // With no selected question, the file is still saved but no answer or file name is
            // recorded. Otherwise the display name goes into fileNames, and the stored name
            // replaces the question's whole answer map under "value".
            if (key != null) {
                gallazaMainViewModel.storeUserDetailsDetails.fileNames[key] = fileName
                questionnaireAdapter.answers[key] = mutableMapOf<String, ConfigValue?>().apply {
                    put("value", ConfigValue.StringType(name))
                }
            }

            // Refreshes the selected question's row, then clears the selection so a later pick
            // cannot overwrite this answer.
            questionnaireAdapter.questions?.indexOf(question)?.let {
                questionnaireAdapter.apply {
                    notifyItemChanged(it)
                    selectedQuestion = null
                }
            }
        })
    }

    // Back is ignored while the answers are being submitted (the button is made unclickable then).
    private fun handleBackPressed() {
        // The back button's clickability doubles as the "not submitting" flag, so system back and
        // the on-screen button are both ignored once submitAnswers runs.
        if (backButtonV2.isClickable) {
            val sectionKey = questionnaireViewModel.currentSection!!.key!!
            gallazaMainViewModel.saveQuestionnaireAnswers(sectionKey, questionnaireViewModel.getFileQuestionKeys(), questionnaireAdapter.answers)

            // previousSection is only attempted past the first section. On the first section, back
            // closes the questionnaire instead.
            if (questionnaireViewModel.currentIndex > 0 && questionnaireViewModel.previousSection()) {
                loggingHandler?.logEvent(GallazaLoggingTypeEnum.QUESTIONNAIRE.tag, "onBackPressed")
                bindSection()
            } else {
                loggingHandler?.logEvent(GallazaLoggingTypeEnum.QUESTIONNAIRE.tag, "onClosePressed")
                // The callback is disabled while forwarding, so the activity's back dispatch
                // reaches the next handler instead of re-entering this one. It is enabled again
                // right after.
                backPressedCallback.isEnabled = false
                (activity as GallazaMainActivity).onBackPressed()
                backPressedCallback.isEnabled = true
            }
        }
    }

    private fun submitAnswers() {
        // Converts the stored answers of every section, not only the adapter's current ones.
        // Continue has already saved the last section before this runs.
        val section = QuestionnaireConverter.convertQuestionnaire(
            gallazaMainViewModel.storeUserDetailsDetails.questionnaireAnswers
        )
        val sectionModel = SectionSubmissionModel(section)
        val questionnaireModel = sectionModel

        // Masks the screen and disables both buttons while the request runs; nothing in this class
        // enables them again.
        viewMask.visibility = View.VISIBLE
        backButtonV2.isClickable = false
        backButtonV2.isFocusable = false
        continueButton.isEnabled = false
        continueButton.alpha = 0.4f
        continueButton.isClickable = false
        continueButton.isFocusable = false
        loadingSpinner.playAnimation()
        loadingSpinner.visibility = View.VISIBLE

        gallazaMainViewModel.submitQuestionnaire(QuestionnaireSubmissionModel(questionnaireModel))
    }

    private fun setupRecyclerView() {
        questionnaireRecyclerView.let {
            val linearLayoutManager = LinearLayoutManager(activity)

            // A new adapter and layout manager are created on every bind, replacing the previous
            // section's adapter.
            questionnaireAdapter = QuestionnaireAdapter(requireActivity(), gallazaMainViewModel, layoutInflater, items)
            it.adapter = questionnaireAdapter
            it.layoutManager = linearLayoutManager

            // Validity events toggle the continue button. The valid state restores the drawable
            // background, and the invalid state replaces it with a flat color.
            questionnaireAdapter.validity.observe(viewLifecycleOwner, EventObserver2 { valid ->
                if (valid == true) {
                    continueButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.continueTextEnabled
                        )
                    );
                    continueButton.isEnabled = true
                    continueButton.isClickable = true
                    continueButton.background = ContextCompat.getDrawable(requireContext(), DrawableResourceIds.continueButtonBackground);
                } else {
                    continueButton.isClickable = false
                    continueButton.isEnabled = false
                    continueButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.continueTextDisabled
                        )
                    );
                    continueButton.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.continueBackgroundDisabled
                        )
                    );
                }
            })

            // Posted on the main looper with a 200 ms delay, so the scroll runs after this bind
            // has returned and the new adapter is attached.
            Handler(Looper.getMainLooper()).postDelayed({
                scrollToTop()
            }, 200)
        }
    }

    /**
     * Scrolls the whole page back to its top-left corner when a new section is shown.
     */
    private fun scrollToTop() {
        scrollView.smoothScrollTo(0, 0)
    }
}
