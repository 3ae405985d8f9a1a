/*
 * Renders the pieces of a result screen: a title, a description, an info card with an icon, a
 * waiting-duration label, a live timer card and an optional back button. Each public lambda
 * forwards its argument to a private nested object that holds the actual Compose layout, so
 * callers get ready-made render functions and never touch layout code. Colours come from ColorRes
 * ids, icons from DrawableResourceIds and text uses GallazaFonts.hkGrotesk throughout. The timer
 * piece collects a StateFlow, so its text follows every emission, and the back button draws either
 * nothing or a clickable surface depending on its resources. The pieces share no state, and the
 * caller decides their order on screen.
 */
package app.gallaza.suspectedresults

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import com.gallaza.gallazaSdk.identificationresults.presentation.state.BackToAccountButtonResources
import com.gallaza.gallazaSdk.uicomponents.core.GallazaFonts
import kotlinx.coroutines.flow.StateFlow

/**
 * Members are lambda values rather than functions, so each one can be handed to another composable
 * as a slot argument.
 */
object ResultScreenComposables {

    // Provide Composables
    val titleLambda: @Composable (String) -> Unit = { title ->
        TitleComposable.renderTitle(title)
    }

    val descriptionLambda: @Composable (String) -> Unit = { description ->
        DescriptionComposable.renderDescription(description)
    }

    val firstCardLambda: @Composable (String) -> Unit = { firstCardTitle ->
        FirstCardComposable.renderFirstCard(firstCardTitle)
    }

    val waitingDurationLambda: @Composable (String) -> Unit = { waitingDurationTitle ->
        WaitingDurationComposable.renderWaitingDuration(waitingDurationTitle)
    }

    /**
     * Takes the StateFlow itself rather than a String, because collection happens inside the timer
     * card and not at the call site.
     */
    val timerLambda: @Composable (StateFlow<String>) -> Unit = { timeState ->
        TimerCardComposable.renderTimerCard(timeState)
    }

    /**
     * The parameter label says state, but the value is the button resources that pick between
     * drawing nothing and a visible button.
     */
    val backButtonLambda: @Composable (state: BackToAccountButtonResources) -> Unit = { buttonResources ->
        BackToAccountButtonComposable.renderBackButton(buttonResources)
    }

    // Hold Composables
    private object TitleComposable {

        @Composable
        fun renderTitle(title: String) {
            // The 32dp top padding and 0dp bottom padding put the gap above the title, so the
            // description below sits directly under it.
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 0.dp),
                color = colorResource(ColorRes.titleText),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = GallazaFonts.hkGrotesk,
                textAlign = TextAlign.Center,
            )
        }
    }

    private object DescriptionComposable {

        @Composable
        fun renderDescription(description: String) {
            // No vertical padding here, so any spacing around the description must come from the
            // title above or from the caller's layout.
            Text(
                text = description,
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                color = colorResource(ColorRes.descriptionText),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = GallazaFonts.hkGrotesk,
                textAlign = TextAlign.Center,
            )
        }
    }

    private object FirstCardComposable {

        @Composable
        fun renderFirstCard(firstCardTitle: String) {

            val shape = RoundedCornerShape(4.dp)
            // Padding is applied before fillMaxWidth, so the card fills the width minus 16dp on
            // each side. IntrinsicSize.Min sizes the card from its content's minimum intrinsic
            // height instead of from the incoming constraints.
            Surface(
                modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
                shape = shape,
                color = colorResource(ColorRes.firstCardBackground),
                elevation = 4.dp
            ) {
                // The title string passes straight through; the card adds only the shape, the
                // background colour and the 4dp elevation.
                CardRowComposable.renderCardRow(firstCardTitle)
            }
        }

        private object CardRowComposable {

            @Composable
            fun renderCardRow(
                title: String,
            ) {

                Box {

                    // requiredHeight forces the row to 60dp even if the parent offers a different
                    // height, so every card has the same height whatever the title length.
                    Row(
                        modifier = Modifier.requiredHeight(60.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) {

                        // Weight 1f gives the text all the width the icon leaves free. A long
                        // title therefore wraps within that space and never pushes the icon off
                        // the end.
                        Text(
                            text = title,
                            modifier = Modifier
                                .weight(weight = 1f)
                                .padding(start = 16.dp, end = 16.dp)
                                .align(Alignment.CenterVertically),
                            color = colorResource(ColorRes.firstCardText),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = GallazaFonts.hkGrotesk,
                            textAlign = TextAlign.Start,
                        )

                        // requiredSize fixes the icon at 20dp regardless of the constraints, and
                        // the tint recolours the drawable with firstCardIconTint.
                        Image(
                            painter = painterResource(id = DrawableResourceIds.firstCardIcon),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .align(Alignment.CenterVertically)
                                .wrapContentWidth(Alignment.End)
                                .requiredSize(20.dp),
                            colorFilter = ColorFilter.tint(colorResource(ColorRes.firstCardIconTint))
                        )
                    }
                }
            }
        }
    }

    private object WaitingDurationComposable {

        @Composable
        fun renderWaitingDuration(waitingDurationTitle: String) {

            // wrapContentWidth(Start) places the text at the start edge when it is offered more
            // width than it needs. The 8dp bottom padding separates it from whatever follows.
            Text(
                text = waitingDurationTitle,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .wrapContentWidth(Alignment.Start),
                color = colorResource(ColorRes.waitingDurationText),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = GallazaFonts.hkGrotesk,
                textAlign = TextAlign.Center,
            )
        }
    }

    private object TimerCardComposable {

        @Composable
        fun renderTimerCard(timeState: StateFlow<String>) {

            // collectAsState subscribes only while this composable is in composition. It starts
            // from the StateFlow's current value, so the first frame already shows text.
            val state = timeState.collectAsState()

            val shape = RoundedCornerShape(4.dp)
            // The fixed 42dp height with zero elevation matches the back button surface below.
            Surface(
                modifier = Modifier
                .height(42.dp)
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
                shape = shape,
                color = colorResource(ColorRes.timerCardBackground),
                elevation = 0.dp
            ) {
                // Passes the State holder rather than its value, so state.value is read inside the
                // row. A new emission then recomposes the timer text there.
                TimerRowComposable.renderTimerRow(
                    state = state
                )
            }
        }

        private object TimerRowComposable {

            @Composable
            fun renderTimerRow(
                state: State<String>
            ) {

                // The Center arrangement keeps the icon and the time text grouped in the middle of
                // the card's width.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {

                    Image(
                        painter = painterResource(id = DrawableResourceIds.timerIcon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(25.dp)
                            .align(Alignment.CenterVertically),
                        colorFilter = ColorFilter.tint(colorResource(ColorRes.timerIconTint))
                    )

                    // The text is whatever string the flow last emitted. It is shown as is, with
                    // no formatting applied here.
                    Text(
                        text = state.value,
                        modifier = Modifier
                            .align(alignment = Alignment.CenterVertically)
                            .padding(start = 8.dp),
                        color = colorResource(ColorRes.timerText),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = GallazaFonts.hkGrotesk,
                    )
                }
            }
        }
    }

    private object BackToAccountButtonComposable {

        @Composable
        fun renderBackButton(buttonResources: BackToAccountButtonResources) {

            // The Hidden branch emits nothing, so a hidden button takes no space in the layout.
            when (buttonResources) {

                is BackToAccountButtonResources.Hidden -> {
                    // Does nothing
                }
                is BackToAccountButtonResources.Visible -> {
                    val shape = RoundedCornerShape(4.dp)
                    // clickable comes after padding, so taps inside the 16dp side margins do not
                    // trigger buttonAction. The clickable area covers only the drawn surface.
                    Surface(
                        modifier = Modifier
                        .height(42.dp)
                        .padding(start = 16.dp, end = 16.dp)
                        .clickable(onClick = buttonResources.buttonAction)
                        .fillMaxWidth(),
                        shape = shape,
                        color = colorResource(ColorRes.backButtonBackground),
                        elevation = 0.dp
                    ) {
                        // The whole resources object is passed on, not just its title; the label
                        // narrows it again.
                        BackButtonLabelComposable.renderBackButtonLabel(buttonResources)
                    }
                }
            }
        }

        private object BackButtonLabelComposable {

            @Composable
            fun renderBackButtonLabel(resources: BackToAccountButtonResources) {

                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {

                    // The cast only succeeds because this label is called solely from the Visible
                    // branch above. Calling it with Hidden would throw a ClassCastException.
                    Text(
                        text = (resources as BackToAccountButtonResources.Visible).title,
                        modifier = Modifier
                            .align(alignment = Alignment.CenterVertically),
                        color = colorResource(ColorRes.backButtonText),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = GallazaFonts.hkGrotesk,
                    )
                }
            }
        }
    }
}
