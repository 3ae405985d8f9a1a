/*
 * Runs an instructions top sheet over the camera screen. It fills a ViewPager2 of instruction
 * pages with tab dots, shows or hides the page navigation buttons, and switches the overlay
 * between the instruction UI and the camera UI as the sheet slides or changes state. The
 * constructor attaches the sheet callback, and setup must then be called to store the enabled and
 * skip flags, queue the post-layout crop and title work, and start observing the instruction list.
 * When a list arrives, setupInstructions builds the adapter and the tab mediator, binds the
 * listeners and expands the sheet after 500 ms. The listeners share instructionModels,
 * instructionsAdapter and topSheetBehavior, and release detaches the callback, mediator and
 * adapter.
 */
package app.instructions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.ids.DrawableResourceIds
import app.ids.ViewIds
import app.instruction.InstructionViewModel
import app.instructions2.InstructionPagerAdapter
import app.instructions3.InstructionItem
import app.instructions4.InstructionLayoutSizer
import app.gallaza.main.GallazaMainViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.GallazaCameraViewTypeEnum
import com.gallaza.gallazaSdk.idenfycore.presentation.models.InstructionEnum
import com.gallaza.gallazaSdk.instructions.ui.utils.TopSheetBehavior
import cropping.CameraCroppingViewModel
import geometry2.DensityUtils
import guide.ViewPagerHolder
import overlay.OverlayVisibility
import kotlin.math.abs

/**
 * Manages the instructions top sheet shown over the camera session screen.
 */
internal class InstructionsViewController(
    private val childFragmentManager: FragmentManager,
    private val cameraCroppingViewModel: CameraCroppingViewModel,
    private val gallazaMainViewModel: GallazaMainViewModel,
    val view: View,
    private val viewLifecycleOwner: LifecycleOwner,
    val context: Context,
    private val closeButton: ImageView?,
    private val cameraFrame: AppCompatImageView?,
    private val headerView: View? = null,
    private val backImageDefault: ImageView,
    private val instructionViewModel: InstructionViewModel,
    private val cameraSwitchButton: ImageView? = null,
    private val helpButton: ImageView? = null,
    private val backButton: ImageView? = null,
    private val watermarkImage: ImageView? = null,
) {
    /**
     * These three views are looked up as nullable, so a layout without them still builds; the
     * non-null lookups below fail at construction if their view is missing.
     */
    private val topSheetArrow: AppCompatImageView? = view.findViewById(ViewIds.topSheetArrow)
    private val infoButton: ImageView? = view.findViewById(ViewIds.infoButton)
    private val instructionsContainer: View? = view.findViewById(ViewIds.instructionsContainer)

    private val titleAnimator = InstructionLayoutSizer()
    /**
     * Assigned in init from topSheetRoot; most callers go through ?. but the click listeners use
     * !!, so they assume init has run.
     */
    private var topSheetBehavior: TopSheetBehavior<*>? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var instructionsAdapter: InstructionPagerAdapter? = null
    /**
     * Null until the first observed list arrives; updateNavButtons returns early while it is null.
     */
    private var instructionModels: List<InstructionItem>? = null
    /**
     * Carries the delayed expand posted in setupInstructions; resetState clears everything queued
     * on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val topSheetRoot: ConstraintLayout = view.findViewById(ViewIds.instructionsTopSheetLayoutRoot)
    private val nextPageButton: ImageView = view.findViewById(ViewIds.instructionsNextPageButton)
    private val previousPageButton: ImageView = view.findViewById(ViewIds.instructionsPreviousPageButton)
    private val doneButton: ImageView = view.findViewById(ViewIds.instructionsDoneButton)
    private val currentTitle: TextView = view.findViewById(ViewIds.instructionsCurrentTitle)
    private val currentTitleRoot: TextView = view.findViewById(ViewIds.instructionsCurrentTitleRoot)
    private val instructionsPager: ViewPager2? = view.findViewById(ViewIds.instructionsPager)
    private val pageCounterView: TextView? = view.findViewById(ViewIds.pageCounter)
    private val expandButton: ImageView = view.findViewById(ViewIds.instructionsExpandButton)

    /**
     * Both flags stay false until setup runs, so until then the sheet callback ignores slides and
     * forces any drag back to collapsed.
     */
    private var isSkipAllowed = false
    private var isInstructionsEnabled = false 

    /**
     * Null only when no behavior is attached; otherwise the behavior's current state.
     */
    val topSheetState: Int?
        get() = topSheetBehavior?.getState()

    /**
     * With isFirstPage true, only next is shown, whatever the pager position. Otherwise the pager
     * position decides: with 3 pages, item 2 shows only previous, item 1 shows both, and item 0
     * shows only next. With a single page, item 0 equals size - 1, so the first branch wins and
     * only previous is shown.
     */
    private fun updateNavButtons(isFirstPage: Boolean) {
        if (instructionModels == null) return

        if (isFirstPage) {
            nextPageButton.visibility = View.VISIBLE
            previousPageButton.visibility = View.INVISIBLE
        } else {
            // Reached only once instructionModels is set, which happens after the pager is
            // configured, so the pager is expected to exist here.
            val currentItem = instructionsPager!!.currentItem
            val totalCount = instructionModels!!.size

            if (currentItem == totalCount - 1) {
                nextPageButton.visibility = View.INVISIBLE
                previousPageButton.visibility = View.VISIBLE
            } else if (currentItem == 0) {
                nextPageButton.visibility = View.VISIBLE
                previousPageButton.visibility = View.INVISIBLE
            } else {
                nextPageButton.visibility = View.VISIBLE
                previousPageButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Slides act as a hysteresis band: while opening, the instruction UI appears once the offset
     * passes 0.7; while closing, the camera UI returns once it falls to 0.3 or below. Between
     * those values, or when isOpening is null, nothing changes.
     */
    private val topSheetCallback = object : TopSheetBehavior.TopSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float, isOpening: Boolean?) {
            if (!isInstructionsEnabled) return

            // Looked up on every slide event rather than cached; the non-null type requires the
            // view to exist in the layout.
            val instructionHeader: TextView = view.findViewById(ViewIds.informationDescription)
            if (isOpening != null) {
                if (isOpening) {
                    if (slideOffset > .7) {
                        OverlayVisibility.showInstructionUi(
                            expandButton,
                            topSheetRoot,
                            currentTitleRoot,
                            closeButton,
                            instructionHeader,
                            pageCounterView,
                            cameraFrame,
                            headerView,
                            backImageDefault,
                            topSheetBehavior,
                            doneButton,
                            infoButton,
                            cameraSwitchButton,
                            helpButton,
                            backButton
                        )
                    }
                } else if (slideOffset <= .3) {
                    OverlayVisibility.showCameraSessionUi(
                        context,
                        isSkipAllowed,
                        expandButton,
                        topSheetRoot,
                        currentTitleRoot,
                        closeButton,
                        instructionHeader,
                        pageCounterView,
                        cameraFrame,
                        headerView,
                        backImageDefault,
                        topSheetArrow,
                        topSheetBehavior,
                        infoButton,
                        cameraSwitchButton,
                        backButton
                    )
                }
            }
        }

        // When instructions are disabled, a drag is pushed straight back to collapsed so the sheet
        // cannot be opened, and the method then returns before touching any UI.
        override fun onStateChanged(bottomSheet: View, state: Int) {
            if (!isInstructionsEnabled && state == BottomSheetBehavior.STATE_DRAGGING) {
                topSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
            if (!isInstructionsEnabled) return

            val instructionHeader: TextView = view.findViewById(ViewIds.informationDescription)
            // Only the settled expanded and collapsed states switch the UI; dragging, settling and
            // any other state leave it as it is.
            when (state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    OverlayVisibility.showInstructionUi(
                        expandButton,
                        topSheetRoot,
                        currentTitleRoot,
                        closeButton,
                        instructionHeader,
                        pageCounterView,
                        cameraFrame,
                        headerView,
                        backImageDefault,
                        topSheetBehavior,
                        doneButton,
                        infoButton,
                        cameraSwitchButton,
                        helpButton,
                        backButton
                    )
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    OverlayVisibility.showCameraSessionUi(
                        context,
                        isSkipAllowed,
                        expandButton,
                        topSheetRoot,
                        currentTitleRoot,
                        closeButton,
                        instructionHeader,
                        pageCounterView,
                        cameraFrame,
                        headerView,
                        backImageDefault,
                        topSheetArrow,
                        topSheetBehavior,
                        infoButton,
                        cameraSwitchButton,
                        backButton
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * The behavior is bound before anything queries topSheetState; the callback is live from here
     * but inert until setup enables instructions.
     */
    init {
        topSheetBehavior = TopSheetBehavior.from(topSheetRoot)
        topSheetBehavior?.setTopSheetCallback(topSheetCallback)
    }

    /**
     * Applies the instruction flags, prepares the layout and starts observing the instructions.
     */
    fun setup(instructionsEnabled: Boolean, skipAllowed: Boolean) {
        // The flags are stored first because schedulePostLayout and startTitleAnimation read
        // isInstructionsEnabled when their posted work runs.
        isInstructionsEnabled = instructionsEnabled
        isSkipAllowed = skipAllowed

        // Without instructions the expand button is hidden and the top sheet stays visible
        if (!isInstructionsEnabled) {
            expandButton.visibility = View.GONE
            topSheetRoot.visibility = View.VISIBLE
        } else {
            expandButton.visibility = View.VISIBLE
        }
        schedulePostLayout()
        observeInstructions()
        // On the first call instructionModels is still null, so this returns early; the buttons
        // are set properly once pages are selected.
        updateNavButtons(false)
    }

    /**
     * Applies the same visibility choice as setup, using the flags setup stored; when instructions
     * are disabled it also sets the sheet's background.
     */
    fun updateTopSheetVisibility() {
        if (!isInstructionsEnabled) {
            topSheetRoot.visibility = View.VISIBLE
            topSheetRoot.setBackgroundResource(DrawableResourceIds.instructionsTopSheetBackground)
            expandButton.visibility = View.GONE
        } else {
            expandButton.visibility = View.VISIBLE
        }
    }

    /**
     * Only recomputes the navigation buttons from the pager position; the sheet state is left
     * alone.
     */
    fun hideInstructions() {
        updateNavButtons(false)
    }

    /**
     * Returns to the first page, recomputes the buttons and drops every pending message on
     * mainHandler, including a delayed expand that has not run yet.
     */
    fun resetState() {
        instructionsPager?.currentItem = 0
        updateNavButtons(false)
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun showFirstPageNavigation() {
        updateNavButtons(true)
    }

    /**
     * Wraps the navigation index so the pager can be cyclic.
     */
    private fun wrapPageIndex(offset: Int): Int {
        // Moving forward wraps to the start: with 4 pages, item 3 plus 1 gives 4 % 4 = 0. Moving
        // back from item 0 gives -1, which is clamped to 0 rather than wrapped. Both lookups
        // assume the pager and its adapter are set.
        val currentItem = instructionsPager!!.currentItem
        val totalCount = instructionsPager!!.adapter!!.itemCount
        val newIndex = currentItem + offset
        return if (newIndex < 0) 0 else abs(newIndex % totalCount)
    }

    /**
     * Updates the titles and the visibility of buttons based on the current page.
     */
    private fun updatePageState(position: Int, totalItems: Int) {
        // Expects position to be a valid index into instructionModels. On the last page the done
        // button takes the place of the next button, and the previous button is hidden only on
        // page 0.
        val item = instructionModels!![position]
        currentTitle.text = item.instructionTitle
        currentTitleRoot.text = item.instructionText
        previousPageButton.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        if (position == totalItems - 1) {
            nextPageButton.visibility = View.GONE
            doneButton.visibility = View.VISIBLE
        } else {
            nextPageButton.visibility = View.VISIBLE
            doneButton.visibility = View.GONE
        }
    }

    /**
     * Each nested post runs after the prior view's queued layout work, so top and measuredWidth
     * are set by the time the crop area is written. The crop is set only for the WithoutRectangle
     * camera view type; it spans from 0 to the view's measured width horizontally and starts at
     * the container's top.
     */
    private fun schedulePostLayout() {
        view.post {
            startTitleAnimation()
            instructionsContainer?.post {
                topSheetRoot.post {
                    if (gallazaMainViewModel.getCameraViewType() == GallazaCameraViewTypeEnum.WithoutRectangle) {
                        // Falls back to 0 when the instructions container is missing.
                        val tabContainerYEnd: Float = instructionsContainer?.top?.toFloat() ?: 0f
                        cameraCroppingViewModel.setCropAreaLeft(0f)
                        cameraCroppingViewModel.setCropAreaRight(topSheetBehavior?.getSheetHeight() ?: 0f)
                        cameraCroppingViewModel.setCropAreaRight(view.measuredWidth.toFloat())
                        cameraCroppingViewModel.setCropAreaTop(tabContainerYEnd)
                    }
                }
            }
        }
    }

    /**
     * Sizing runs only when the pager exists and instructions are enabled; otherwise the titles
     * keep their layout sizes.
     */
    private fun startTitleAnimation() {
        val pager = instructionsPager
        if (pager != null && isInstructionsEnabled) {
            titleAnimator.applyLayoutSizing(
                context,
                currentTitleRoot,
                currentTitle,
                ViewPagerHolder.ViewPager2Holder(pager)
            )
        }
    }

    /**
     * loadImages is called before observing because images is dereferenced with !! right after.
     * Each new emission rebuilds the pager through setupInstructions.
     */
    private fun observeInstructions() {
        // Only observe instructions if they're meant to be shown
        if (instructionViewModel.instruction != InstructionEnum.INSTRUCTION_NOT_NEEDED) {
            instructionViewModel.loadImages(context)
            instructionViewModel.images!!.observe(viewLifecycleOwner) { instructions ->
                setupInstructions(instructions)
            }
        }
    }

    /**
     * Runs on every observed emission and builds a new adapter and a new tab mediator each time.
     */
    private fun setupInstructions(instructions: List<InstructionItem>) {
        instructionModels = instructions

        val tabLayout: TabLayout = view.findViewById(ViewIds.instructionsViewpagerDots)
        val lifecycle = viewLifecycleOwner.lifecycle
        val adapter = InstructionPagerAdapter(
            childFragmentManager,
            lifecycle,
            instructions,
            currentTitle,
            currentTitleRoot,
            instructions.size
        )
        instructionsAdapter = adapter

        instructionsPager!!.apply {
            val cyclicCount = instructions.size + 1
            // Keeps every page alive off screen: with 4 instructions the limit is 5.
            offscreenPageLimit = cyclicCount
            val nextItemVisibleDp = 20
            // Adds 20 dp between pages through MarginPageTransformer.
            val offsetPx = DensityUtils.dpToPx(nextItemVisibleDp)
            val pageTransformer = MarginPageTransformer(offsetPx)
            setPageTransformer(pageTransformer)
            setAdapter(adapter)
            // The configure lambda is empty, so the tabs carry no text and act only as page dots.
            val mediator = TabLayoutMediator(tabLayout, this) { _, _ -> }
            tabLayoutMediator = mediator
            mediator.attach()
        }
        bindListeners()

        if (isInstructionsEnabled) {
            // Collapsed, the sheet keeps its expand button in view, so a tap opens it again.
            topSheetRoot.post {
                // Example: a 600 px sheet whose expand button starts at y = 520 gets an 80 px peek
                // height.
                topSheetBehavior?.peekHeight = topSheetRoot.height - expandButton.top
                topSheetRoot.requestLayout()
            }
            // The sheet opens automatically half a second after the pages are bound, unless
            // resetState clears the handler first.
            mainHandler.postDelayed({
                topSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            }, 500)
        }
    }

    private fun bindListeners() {
        nextPageButton.setOnClickListener {
            // The visibility is computed from the position before the move. itemCount - 2 means
            // the move lands on the last page: with 4 pages, a tap on item 2 shows done in place
            // of next. onPageSelected then applies updatePageState for the new page.
            if (instructionsPager!!.currentItem == 0) {
                previousPageButton.visibility = View.INVISIBLE
            } else {
                previousPageButton.visibility = View.VISIBLE
            }
            if (instructionsPager!!.currentItem == instructionsAdapter!!.itemCount - 2) {
                nextPageButton.visibility = View.GONE
                doneButton.visibility = View.VISIBLE
            } else {
                nextPageButton.visibility = View.VISIBLE
                doneButton.visibility = View.GONE
            }
            val newIndex = wrapPageIndex(1)
            instructionsPager!!.setCurrentItem(newIndex, true)
        }

        previousPageButton.setOnClickListener {
            // The previous-button check reads currentItem after the scroll request, and next is
            // always shown again because going back never lands on the last page.
            val newIndex = wrapPageIndex(-1)
            instructionsPager!!.setCurrentItem(newIndex, true)
            if (instructionsPager!!.currentItem == 0) {
                previousPageButton.visibility = View.INVISIBLE
            } else {
                previousPageButton.visibility = View.VISIBLE
            }
            nextPageButton.visibility = View.VISIBLE
        }

        doneButton.setOnClickListener {
            // Collapsing triggers the callback's collapsed state, which restores the camera UI.
            topSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }

        // This covers swipes as well as button taps, and updatePageState runs last, so its titles
        // and button states are the ones left on screen.
        instructionsPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val adapter = instructionsAdapter!!
                val totalItems = adapter.itemCount
                updatePageState(position, totalItems)
                super.onPageSelected(position)
            }
        })

        // Switches between expanded and collapsed; any state other than expanded, including
        // dragging or settling, leads to expanding.
        expandButton.setOnClickListener {
            topSheetBehavior!!.let { behavior ->
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        }
        // A tap anywhere on the sheet's root collapses it.
        topSheetRoot?.setOnClickListener {
            topSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }
    
    /**
     * The callback is cleared first so no later slide or state event touches these views; then the
     * mediator is detached and the pager's adapter removed.
     */
    fun release() {
        topSheetBehavior?.setTopSheetCallback(null)
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        instructionsPager?.adapter = null
    }
}
