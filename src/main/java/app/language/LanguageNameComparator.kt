/*
 * Orders language items by title; compareValues places a null title before any other.
 */
package app.language

import languagemodel.LanguageItem

class LanguageNameComparator : Comparator<LanguageItem> {
    override fun compare(o1: LanguageItem, o2: LanguageItem): Int {
        return compareValues(o1.title, o2.title)
    }
}
