/*
 * Supplies the four composable slot contents (title, description, icon and button) for a
 * suspected-results screen, each held as a lambda that delegates to a composable in a nested
 * object. The title and description draw centered text in the same font family, with colors read
 * from resource ids. The description joins two differently styled spans, and the whole text is one
 * click target. The button is drawn as a full-width rounded surface only when the button resource
 * is the visible variant. Its label row casts back to that variant, so it must be built only from
 * that branch.
 */
package app.gallaza.suspectedresults

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.gallaza.gallazaSdk.api.ui.SuspectedResultsButton
import com.gallaza.gallazaSdk.api.ui.SuspectedResultsButtonResources
import com.gallaza.gallazaSdk.api.ui.SuspectedResultsDescriptionResources
import com.gallaza.gallazaSdk.uicomponents.core.GallazaFonts

import app.ids.ColorRes
import app.ids.DrawableResourceIds

internal object SuspectedResultsLambdas {
    /**
     * Each slot is a val holding a composable lambda, so SuspectedResultsView can pass it straight
     * on as a parameter without wrapping it.
     */
    val titleContent: @Composable (String) -> Unit = { title ->
        TitleTextLambda.TitleText(title)
    }

    val descriptionContent: @Composable (descriptionResources: SuspectedResultsDescriptionResources) -> Unit =
        { descriptionResources ->
            DescriptionTextLambda.DescriptionText(descriptionResources)
        }

    val iconContent: @Composable () -> Unit = {
        IconLambda.Icon()
    }

    val buttonContent: @Composable (SuspectedResultsButtonResources) -> Unit =
        { buttonResources ->
            ButtonContentLambda.ButtonContent(buttonResources)
        }

    object TitleTextLambda {
        @Composable
        fun TitleText(title: String) {
            // The title has 32.dp of top padding and no bottom padding, so it adds no space below
            // itself.
            Text(
                text = title,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
                color = colorResource(ColorRes.suspectedResultsTitleText),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = GallazaFonts.hkGrotesk,
                textAlign = TextAlign.Center
            )
        }
    }

    object DescriptionTextLambda {
        @Composable
        fun DescriptionText(
            descriptionResources: SuspectedResultsDescriptionResources
        ) {
            // The description and the support email are built as one annotated string, so both
            // flow as a single centered paragraph. The separating space is appended outside either
            // style, so it takes Text's default style.
            var descriptionText = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        colorResource(ColorRes.suspectedResultsDescriptionText),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = GallazaFonts.hkGrotesk
                    )
                ) {
                    append(descriptionResources.description)
                }
                append(" ")
                withStyle(
                    style = SpanStyle(
                        color = colorResource(ColorRes.suspectedResultsSupportEmailText),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = GallazaFonts.hkGrotesk
                    )
                ) {
                    append(descriptionResources.supportEmail)
                }
            }
            // The clickable covers the whole text, not just the email span. The remembered
            // interaction source keeps the same instance across recompositions, and the null
            // indication means a tap shows no ripple.
            Text(
                text = descriptionText,
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = descriptionResources.onClickAction
                    ),
                textAlign = TextAlign.Center
            )
        }
    }

    object IconLambda {
        @Composable
        fun Icon() {
            // The drawable is drawn into a fixed 130.dp square, whatever its intrinsic size.
            Image(
                painter = painterResource(DrawableResourceIds.suspectedResultsIcon),
                contentDescription = "",
                modifier = Modifier.size(130.dp)
            )
        }
    }

    object ButtonContentLambda {
        @Composable
        fun ButtonContent(
            buttonResources: SuspectedResultsButtonResources
        ) {
            // Binding the subject to `button` lets the visible branch smart-cast it and call
            // buttonAction directly from the click handler.
            when (val button = buttonResources.suspectedResultsButton) {
                is SuspectedResultsButton.SuspectedResultsButtonVisible -> {
                    // Modifier order matters here. The height is fixed at 42.dp first, and the
                    // 16.dp side padding comes before clickable, so taps in those side insets do
                    // not trigger buttonAction.
                    Surface(
                        modifier = Modifier
                            .requiredHeight(42.dp)
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                            .clickable {
                                button.buttonAction()
                            }
                            .fillMaxWidth(),
                        color = colorResource(ColorRes.suspectedResultsButtonBackground),
                        shape = RoundedCornerShape(4.dp),
                        content = { ButtonRowLambda(button).ButtonRow() }
                    )
                }

                // This branch emits nothing, so the slot takes up no space.
                SuspectedResultsButton.SuspectedResultsButtonHidden -> {
                    // No button to draw
                }
            }
        }

        /**
         * This class must be constructed only with the visible variant, because ButtonRow casts to
         * it. The one call site passes the smart-cast visible button.
         */
        private class ButtonRowLambda(private val button: SuspectedResultsButton) {
            @Composable
            fun ButtonRow() {
                // The row matches the Surface's 42.dp height. The Text's own CenterVertically
                // alignment overrides the row's Top alignment, and Arrangement.Center centers the
                // label horizontally.
                Row(
                    modifier = Modifier
                        .requiredHeight(42.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        text = (button as SuspectedResultsButton.SuspectedResultsButtonVisible).buttonTitle,
                        color = colorResource(ColorRes.suspectedResultsButtonText),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = GallazaFonts.hkGrotesk
                    )
                }
            }
        }
    }
}
