/*
 * Builds the list of languages offered for selection, pairing each supported locale enum value
 * with its name written in that language. The getter walks every value of GallazaLocaleEnum in
 * declaration order and keeps only the values it has a name for. It then sorts the result by title
 * with LanguageNameComparator and returns it as a read-only list.
 */
package app.language

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import languagemodel.LanguageItem

class LanguageProvider {
    /**
     * Computed on every read, so each access builds and sorts a new list; callers that read it
     * repeatedly get equal but distinct lists.
     */
    val languages: List<LanguageItem>
    get() {
        val languagesList: MutableList<LanguageItem> = ArrayList()

        // Enum values without a branch below fall into the empty else and are left out, so a
        // locale added to the enum stays hidden until a name is added here.
        for (currentLanguageEnum in GallazaLocaleEnum.values()) {
            when (currentLanguageEnum) {
                GallazaLocaleEnum.EN -> languagesList.add(LanguageItem("English", currentLanguageEnum))
                GallazaLocaleEnum.LT -> languagesList.add(LanguageItem("Lietuvių", currentLanguageEnum))
                GallazaLocaleEnum.LV -> languagesList.add(LanguageItem("Latviešu", currentLanguageEnum))
                GallazaLocaleEnum.PL -> languagesList.add(LanguageItem("Polski", currentLanguageEnum))
                GallazaLocaleEnum.RU -> languagesList.add(LanguageItem("P\u0443\u0441\u0441\u043a\u0438\u0439", currentLanguageEnum))
                GallazaLocaleEnum.RO -> languagesList.add(LanguageItem("Română", currentLanguageEnum))
                GallazaLocaleEnum.FR -> languagesList.add(LanguageItem("Français", currentLanguageEnum))
                GallazaLocaleEnum.IT -> languagesList.add(LanguageItem("Italiano", currentLanguageEnum))
                GallazaLocaleEnum.DE -> languagesList.add(LanguageItem("Deutsch", currentLanguageEnum))
                GallazaLocaleEnum.ES -> languagesList.add(LanguageItem("Español", currentLanguageEnum))
                GallazaLocaleEnum.SV -> languagesList.add(LanguageItem("Svenska", currentLanguageEnum))
                GallazaLocaleEnum.ET -> languagesList.add(LanguageItem("Eesti", currentLanguageEnum))
                GallazaLocaleEnum.CS -> languagesList.add(LanguageItem("Čeština", currentLanguageEnum))
                GallazaLocaleEnum.BG -> languagesList.add(LanguageItem("Български", currentLanguageEnum))
                GallazaLocaleEnum.NL -> languagesList.add(LanguageItem("Nederlands", currentLanguageEnum))
                GallazaLocaleEnum.UK -> languagesList.add(LanguageItem("Українська", currentLanguageEnum))
                GallazaLocaleEnum.PT -> languagesList.add(LanguageItem("Português", currentLanguageEnum))
                GallazaLocaleEnum.VI -> languagesList.add(LanguageItem("Tiếng Việt", currentLanguageEnum))
                GallazaLocaleEnum.SK -> languagesList.add(LanguageItem("Slovenčina", currentLanguageEnum))
                GallazaLocaleEnum.ID -> languagesList.add(LanguageItem("Bahasa Indonesia", currentLanguageEnum))
                GallazaLocaleEnum.HI -> languagesList.add(LanguageItem("हिन्दी", currentLanguageEnum))
                GallazaLocaleEnum.TH -> languagesList.add(LanguageItem("ภาษาไทย", currentLanguageEnum))
                GallazaLocaleEnum.HU -> languagesList.add(LanguageItem("Magyar", currentLanguageEnum))
                else -> {}
            }
        }

        // Lists of zero or one entry are already ordered. Sorting compares titles by UTF-16 code
        // unit, so "Bahasa Indonesia" comes before "Deutsch", while "Čeština" follows every title
        // that starts with a plain ASCII letter.
        if (languagesList.size > 1) {
            languagesList.sortWith(LanguageNameComparator())
        }

        return languagesList.toList()
    }

}
