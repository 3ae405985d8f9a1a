/*
 * Picks the privacy policy text for a locale string from a PrivacyPolicy's per-language fields.
 * The string must match a GallazaLocaleEnum entry's locale exactly. Any string that matches no
 * entry falls back to the English text.
 */
package app.privacy

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PrivacyPolicy

object PrivacyPolicyProvider {
    fun getPrivacyPolicyText(locale: String, privacyPolicy: PrivacyPolicy?): String? {
        // find returns the first entry whose locale equals the string exactly. A string that
        // differs from every entry, even only in case, gives null.
        return when (GallazaLocaleEnum.values().find { it.locale == locale }) {
            // A null policy makes every branch return null. A null language field is returned as
            // null, not replaced by English.
            GallazaLocaleEnum.EN -> privacyPolicy?.en
            GallazaLocaleEnum.LT -> privacyPolicy?.lt
            GallazaLocaleEnum.RU -> privacyPolicy?.ru
            GallazaLocaleEnum.RO -> privacyPolicy?.ro
            GallazaLocaleEnum.LV -> privacyPolicy?.lv
            GallazaLocaleEnum.FR -> privacyPolicy?.fr
            GallazaLocaleEnum.IT -> privacyPolicy?.it
            GallazaLocaleEnum.DE -> privacyPolicy?.de
            GallazaLocaleEnum.PL -> privacyPolicy?.pl
            GallazaLocaleEnum.ES -> privacyPolicy?.es
            GallazaLocaleEnum.SV -> privacyPolicy?.sv
            GallazaLocaleEnum.BG -> privacyPolicy?.bg
            GallazaLocaleEnum.ET -> privacyPolicy?.et
            GallazaLocaleEnum.CS -> privacyPolicy?.cs
            GallazaLocaleEnum.NL -> privacyPolicy?.nl
            GallazaLocaleEnum.UK -> privacyPolicy?.uk
            GallazaLocaleEnum.PT -> privacyPolicy?.pt
            GallazaLocaleEnum.VI -> privacyPolicy?.vi
            GallazaLocaleEnum.SK -> privacyPolicy?.sk
            GallazaLocaleEnum.ID -> privacyPolicy?.id
            GallazaLocaleEnum.HI -> privacyPolicy?.hi
            GallazaLocaleEnum.TH -> privacyPolicy?.th
            GallazaLocaleEnum.HU -> privacyPolicy?.hu
            // The when must cover every entry plus null, so adding an entry to GallazaLocaleEnum
            // stops this from compiling until it gets its own branch.
            null -> privacyPolicy?.en
        }
    }
}
