/*
 * Picks the translation of an error message that matches a locale code.
 */
package app.results.ui

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum.*
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.ErrorMessage

object ErrorMessageLocalizer {
    fun localize(locale: String, errorMessage: ErrorMessage): String =
        when (GallazaLocaleEnum.values().firstOrNull {
            it.locale == locale
        } ?: EN) {
            EN -> errorMessage.en
            LT -> errorMessage.lt
            PL -> errorMessage.pl
            RU -> errorMessage.ru
            RO -> errorMessage.ro
            LV -> errorMessage.lv
            FR -> errorMessage.fr
            IT -> errorMessage.it
            DE -> errorMessage.de
            ES -> errorMessage.es
            SV -> errorMessage.sv
            BG -> errorMessage.bg
            ET -> errorMessage.getET()
            CS -> errorMessage.cs
            NL -> errorMessage.nl
            UK -> errorMessage.uk
            PT -> errorMessage.pt
            VI -> errorMessage.vi
            SK -> errorMessage.sk
            ID -> errorMessage.id
            HI -> errorMessage.hi
            TH -> errorMessage.th
            HU -> errorMessage.hu
        }
}
