/*
 * Builds the screen shown while identification results wait for manual review, by passing slot
 * lambdas positionally to a shared base composable from the SDK. Most slots are reused from
 * ResultScreenComposables. The second card is built inline and changes its background, title
 * colour and trailing indicator according to the collected ManualWaitingScreenState. The timer
 * slot ignores the flow the base supplies and reads resources.time instead.
 */
package app.gallaza.suspectedresults

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import com.gallaza.gallazaSdk.api.ui.GallazaComposeBases
import com.gallaza.gallazaSdk.api.ui.GallazaManualReviewingIdentificationResultsStatusWaitingComposeViewData
import com.gallaza.gallazaSdk.api.ui.ManualReviewingIdentificationResultsStatusWaitingComposeViewResources
import com.gallaza.gallazaSdk.identificationresults.presentation.state.ManualWaitingScreenState
import com.gallaza.gallazaSdk.uicomponents.core.GallazaFonts

/**
 * The TextUnit(13f, TextUnitType.Sp) constructor below needs this experimental unit API, so any
 * caller of this object must opt in as well.
 */
@ExperimentalUnitApi
object ManualReviewingWaitingScreen {

    /**
     * Unpacks the view data, collects the screen state once, and hands everything to the base
     * composable. The card lambda reads the collected state, so a new state value recomposes the
     * card.
     */
    @Composable
    fun Content(data: GallazaManualReviewingIdentificationResultsStatusWaitingComposeViewData) {
        val resources: ManualReviewingIdentificationResultsStatusWaitingComposeViewResources = data.resources
        val gallazaComposeBases: GallazaComposeBases = data.gallazaComposeBases
        // The state is nullable. Every check below compares against WAITING only, so null and
        // every other value take the non-waiting look.
        val state: State<ManualWaitingScreenState?> = resources.state.collectAsState()

        // Arguments are positional: title, description, first card, second card, waiting duration,
        // timer, then back button. Reordering them would place slots in the wrong positions.
        gallazaComposeBases.manualReviewingIdentificationResultsStatusWaitingComposableBase(
            resources,
            ResultScreenComposables.titleLambda,
            ResultScreenComposables.descriptionLambda,
            ResultScreenComposables.firstCardLambda,
            { secondCardTitle: String ->  // SecondCard Lambda

                val bgColor: Color = if (state.value == ManualWaitingScreenState.WAITING) {
                    // In the WAITING state the card uses the waiting background. Any other state,
                    // including null, falls through to the regular card background.
                    colorResource(id = ColorRes.waitingCardBackground)
                } else {
                    colorResource(id = ColorRes.cardBackground)
                }

                val roundedShape: RoundedCornerShape = RoundedCornerShape(4.dp)
                // IntrinsicSize.Min lets the surface take the smallest height its content needs.
                // The 16dp horizontal padding insets the card from the screen edges.
                Surface(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    shape = roundedShape,
                    color = bgColor,
                    elevation = 4.dp
                ) {
                    Box(contentAlignment = Alignment.TopStart) {
                        // The row is pinned to 60dp whatever the title length, so long titles must
                        // fit within that height.
                        Row(
                            modifier = Modifier.requiredHeight(60.dp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Uses the same WAITING rule as the background, which keeps the title
                            // colour matched to the card colour.
                            val textColor = if (state.value == ManualWaitingScreenState.WAITING) {
                                colorResource(id = ColorRes.waitingTitleText)
                            } else {
                                colorResource(id = ColorRes.titleText)
                            }

                            // weight(1f) gives the title all the width left after the 20dp
                            // indicator and its 16dp end padding. Because of this, Arrangement.End
                            // has no spare space to act on.
                            Text(
                                text = secondCardTitle,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 16.dp, end = 16.dp)
                                    .align(Alignment.CenterVertically),
                                color = textColor,
                                fontSize = TextUnit(13f, TextUnitType.Sp),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = GallazaFonts.hkGrotesk,
                                textAlign = TextAlign.Start
                            )

                            // The spinner and the icon share the same padding, alignment and 20dp
                            // size, so the layout does not shift when the state leaves WAITING.
                            if (state.value == ManualWaitingScreenState.WAITING) {
                                // Shown only while the state is WAITING. It is tinted with the
                                // progressIndicator colour resource.
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .padding(end = 16.dp)
                                        .align(Alignment.CenterVertically)
                                        .wrapContentWidth(align = Alignment.End)
                                        .requiredSize(20.dp),
                                    color = colorResource(id = ColorRes.progressIndicator)
                                )
                            } else {
                                // For every non-WAITING state, a static status icon takes the
                                // spinner's place. It is tinted with the statusIconTint colour.
                                Image(
                                    painter = painterResource(id = DrawableResourceIds.statusIcon),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(end = 16.dp)
                                        .align(Alignment.CenterVertically)
                                        .wrapContentWidth(align = Alignment.End)
                                        .requiredSize(20.dp),
                                    colorFilter = ColorFilter.tint(
                                        colorResource(
                                            id = ColorRes.statusIconTint
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            },
            ResultScreenComposables.waitingDurationLambda,
            { _: Flow<String> -> ResultScreenComposables.timerLambda(resources.time) },
            ResultScreenComposables.backButtonLambda
        )
    }
}
