/*
 * Lays out a full-screen status page shown while a manual review is pending. Content takes a
 * resources bundle plus seven composable slots and hands each slot one field of that bundle, so
 * the slots draw every visible piece while this code only arranges them. Title, description and
 * the two review cards stack from the top with fixed gaps. The duration title, timer and optional
 * back-to-account button are pushed to the bottom of the screen.
 */
package app.gallaza.suspectedresults

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import app.ids.ColorRes

import com.gallaza.gallazaSdk.api.ui.ManualReviewingIdentificationResultsStatusWaitingComposeViewResources
import com.gallaza.gallazaSdk.identificationresults.presentation.state.BackToAccountButtonResources

import kotlinx.coroutines.flow.StateFlow

object ManualReviewWaitingStatusView {

    /**
     * Call order inside the column sets the on-screen order: title, description, automated review
     * card, manual review card, then the bottom group. Reordering the slot calls reorders the
     * page.
     */
    @Composable
    fun Content(
        resources: ManualReviewingIdentificationResultsStatusWaitingComposeViewResources,
        manualReviewingWaitingStatusViewTitle: @Composable (title: String) -> Unit,
        manualReviewingWaitingStatusViewDescription: @Composable (description: String) -> Unit,
        manualReviewingWaitingStatusViewAutomatedReviewBox: @Composable (description: String) -> Unit,
        manualReviewingWaitingStatusViewManualReviewBox: @Composable (description: String) -> Unit,
        manualReviewingWaitingStatusViewWaitingDurationTitle: @Composable (subHeading: String) -> Unit,
        manualReviewingWaitingStatusViewWaitingTimerBox: @Composable (time: StateFlow<String>) -> Unit,
        manualReviewingWaitingStatusViewBackToAccountButton: @Composable (
            resources: BackToAccountButtonResources
        ) -> Unit,
    ) {
        // The box fills the full width and height with the ColorRes.colorId colour, so the
        // background covers the screen even where the content column leaves space empty.
        Box(
            Modifier.then(
                Modifier.fillMaxWidth().fillMaxHeight()
                    .background(colorResource(ColorRes.colorId)),
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                Modifier.then(Modifier.fillMaxWidth()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The gaps are 16dp after the title, 32dp after the description and 4dp between
                // the two cards, so the cards read as one pair.
                manualReviewingWaitingStatusViewTitle(
                    resources.title,
                )

                Spacer(Modifier.height(16.dp))

                manualReviewingWaitingStatusViewDescription(
                    resources.description,
                )

                Spacer(Modifier.height(32.dp))

                manualReviewingWaitingStatusViewAutomatedReviewBox(
                    resources.firstCardTitle,
                )

                Spacer(Modifier.height(4.dp))

                manualReviewingWaitingStatusViewManualReviewBox(
                    resources.secondCardTitle,
                )

                // The weighted spacer takes whatever height is left after the other children are
                // measured. That pushes the inner column to the bottom edge, and the 32dp bottom
                // padding below keeps it off that edge.
                Spacer(Modifier.weight(1f))

                Column(
                    Modifier.then(
                        Modifier.padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 32.dp,
                        ),
                    ),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    manualReviewingWaitingStatusViewWaitingDurationTitle(
                        resources.durationDescription,
                    )

                    // The timer slot takes the StateFlow itself rather than a String, so the slot
                    // decides how it reads the value.
                    manualReviewingWaitingStatusViewWaitingTimerBox(
                        resources.time,
                    )

                    // With Hidden, nothing is added, not even the 8dp spacer, so the timer is the
                    // last item. With Visible, the spacer and button follow the timer.
                    when (val backToAccountButtonResources = resources.backToAccountButtonResources) {
                        is BackToAccountButtonResources.Hidden -> {}

                        is BackToAccountButtonResources.Visible -> {
                            Spacer(Modifier.height(8.dp))
                            // The button slot receives the same value the when branch matched as
                            // Visible.
                            manualReviewingWaitingStatusViewBackToAccountButton(
                                resources.backToAccountButtonResources
                            )
                        }
                    }
                }
            }
        }
    }
}
