/*
 * Groups the SDK's HK Grotesk font files into one Compose font family, keyed by weight.
 */
package com.gallaza.gallazaSdk.uicomponents.core

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import sdk.resources.Fonts

internal object GallazaFonts {

    /**
     * Only the bold, normal and semibold weights are supplied.
     */
    val hkGrotesk = FontFamily(
        Font(Fonts.hk_grotesk_bold, FontWeight.Bold),
        Font(Fonts.hk_grotesk_regular, FontWeight.Normal),
        Font(Fonts.hk_grotesk_semibold, FontWeight.SemiBold),
    )
}
