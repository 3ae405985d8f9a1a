package languagemodel

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum

/**
 * One entry of the language selection list: the language's own display name and its locale.
 */
data class LanguageItem(val title: String, val localeEnum: GallazaLocaleEnum)
