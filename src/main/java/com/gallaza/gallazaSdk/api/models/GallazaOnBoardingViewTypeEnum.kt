package com.gallaza.gallazaSdk.api.models

/**
 * Enum for onBoarding view type
 */
enum class GallazaOnBoardingViewTypeEnum {
    /**
     * Constant names may be matched by name elsewhere, so renaming them is unsafe.
     */
    SINGLE,
    MULTIPLE_DYNAMIC,
    MULTIPLE_STATIC,
    NONE
}
