package com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model

/**
 * Represents the state of skip analysis.
 */
enum class SkipAnalysisEnum {

    NotSkip,

    /**
     * Skip and NotSkip mark whether analysis is bypassed; NotUsing means the flow has none.
     */
    Skip,

    /** Skip analysis is not being used in this flow. */
    NotUsing,

    Success
}
