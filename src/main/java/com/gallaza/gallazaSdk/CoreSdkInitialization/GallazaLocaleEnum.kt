/*
 * Lists the 23 supported locales, each holding the lowercase code string passed in as its locale
 * value.
 */
package com.gallaza.gallazaSdk.CoreSdkInitialization

enum class GallazaLocaleEnum(val locale: String) {
    EN("en"), LT("lt"), BG("bg"), PL("pl"), RU("ru"), RO("ro"), LV("lv"), FR("fr"), IT("it"), DE("de"), ES("es"), SV("sv"), ET("et"), CS("cs"), NL("nl"), UK("uk"), PT(
        "pt"
    ),
    VI("vi"), SK("sk"), ID("id"), HI("hi"), TH("th"), HU("hu")
}
