/*
 * Shows identification result steps in a RecyclerView, each row with a pulsing loader, a state
 * circle, a title and two dividers. A row starts in LOADING, and when a bound step's state differs
 * from the state the holder remembers, the circle fades in, the loader fades out, the title is
 * recolored and the dividers fade in. updateSteps replaces the list and the clear-memory flag,
 * while markFinished sets a flag, and both call notifyDataSetChanged to rebind the rows.
 */
package app.results2

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorIds
import app.ids.LayoutIds
import app.ids.ViewIds
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsStepStateEnum
import com.gallaza.gallazaSdk.uicomponents.identificationresults.GallazaPulsatorLayout
import identification.results.ui.IdentificationResultsStepUIViewModel
import identification.results.ui.ResultsTitleViewModel

internal class ResultsStepAdapter(
	private var documentStepsResId: List<IdentificationResultsStepUIViewModel>,
	private val context: Context,
) : RecyclerView.Adapter<ResultsStepAdapter.StepViewHolder>() {

	private var finished = false
	private var clearMemoryEnabled = false

	/**
	 * The image is set first and then alpha animates from 0 to 1 over t milliseconds.
	 */
	private fun FadeInImage(view: ImageView, imageRes: Int, t: Long) {
		view.setImageResource(imageRes)
		ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(t).start()
	}

	private fun FadeOutLayout(layout: GallazaPulsatorLayout) {
		ObjectAnimator.ofFloat(layout, View.ALPHA, 1f, 0f).setDuration(1000).start()
	}

	/**
	 * Both dividers take the step's stepDividerRes and fade in over two seconds.
	 */
	private fun FadeInStepIcons(holder: StepViewHolder, position: Int) {
		val imageRes = documentStepsResId[position].stepDividerRes
		FadeInImage(holder.topDividerView, imageRes, 2000)
		FadeInImage(holder.bottomDividerView, imageRes, 2000)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(LayoutIds.resultsStepItem, parent, false)
		return StepViewHolder(view)
	}

	fun markFinished() {
		this.finished = true
		notifyDataSetChanged()
	}

	fun updateSteps(steps: List<IdentificationResultsStepUIViewModel>, clearMemoryEnabled: Boolean) {
		this.documentStepsResId = steps
		this.clearMemoryEnabled = clearMemoryEnabled
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
		holder.loadingView.setEnabledToClearMemory(this.clearMemoryEnabled)
		// With one item, position 0 is also the last position, so only the bottom divider is
		// hidden.
		if (position == itemCount - 1) {
			holder.bottomDividerView.visibility = View.GONE
		} else if (position == 0) {
			holder.topDividerView.visibility = View.INVISIBLE
		}

		// A fresh holder has no state, so it starts as LOADING with the loader running, and a step
		// that is itself LOADING then skips the transition below.
		if (holder.state == null) {
			holder.state = IdentificationResultsStepStateEnum.LOADING
			holder.loadingView.visibility = View.VISIBLE
			holder.loadingView.start()
		}

		// For example, a holder in LOADING bound to a SUCCESS step gets the step image, a fading
		// loader and the success color, and binding SUCCESS again changes nothing here.
		if (holder.state != documentStepsResId[position].stepState) {
			holder.state = documentStepsResId[position].stepState
			FadeInImage(holder.circleView, documentStepsResId[position].stepImageRes, 1000)
			FadeOutLayout(holder.loadingView)
			if (documentStepsResId[position].stepState == IdentificationResultsStepStateEnum.SUCCESS) {
				holder.titleView.setTextColor(
					ContextCompat.getColor(
						context,
						ColorIds.resultsStepSuccessText
					)
				)
			} else if (documentStepsResId[position].stepState == IdentificationResultsStepStateEnum.ERROR) {
				holder.titleView.setTextColor(
					ContextCompat.getColor(
						context,
						ColorIds.resultsStepErrorText
					)
				)
			}

			val handler = Handler(Looper.getMainLooper())
			// A zero-delay post runs the divider fade on the main thread after this bind returns.
			handler.postDelayed({ FadeInStepIcons(holder, position) }, 0)
		}

		val resultsTitleViewModel = documentStepsResId[position].resultsTitleViewModel

		// An Int title is a string resource, and any end resource is appended after a space, so
		// resources reading A and B give "A B".
		if (resultsTitleViewModel is ResultsTitleViewModel.ResultsTitleIntProvided) {
			var title = context.resources.getString(resultsTitleViewModel.stepTitleStart)
			resultsTitleViewModel.stepTitleEnd?.run {
				title = "$title ${context.resources.getString(this)}"
			}

			holder.titleView.text = title
		} else if (resultsTitleViewModel is ResultsTitleViewModel.ResultsTitleStringProvided) {
			holder.titleView.text = resultsTitleViewModel.stepTitle
		}

		// This runs on every bind and restarts a stopped loader, even after it has faded out.
		if (!holder.loadingView.isStarted) {
			holder.loadingView.start()
		}
	}

	override fun getItemCount(): Int {
		return documentStepsResId.size
	}

	inner class StepViewHolder(itemView: View) :
		RecyclerView.ViewHolder(itemView) {
		val circleView: ImageView
		/**
		 * Holds the last step state shown in this row and stays null until the first bind.
		 */
		var state: IdentificationResultsStepStateEnum? = null
		val titleView: TextView
		val topDividerView: ImageView
		val bottomDividerView: ImageView
		val loadingView: GallazaPulsatorLayout

		init {
			this.circleView = itemView.findViewById(ViewIds.resultsItemStepCircle)
			this.titleView = itemView.findViewById(ViewIds.resultsItemStepTitle)
			this.topDividerView = itemView.findViewById(ViewIds.resultsItemStepDividerTop)
			this.bottomDividerView = itemView.findViewById(ViewIds.resultsItemStepDividerBottom)
			this.loadingView = itemView.findViewById(ViewIds.resultsItemStepLoadingCircle)
		}
	}
}
