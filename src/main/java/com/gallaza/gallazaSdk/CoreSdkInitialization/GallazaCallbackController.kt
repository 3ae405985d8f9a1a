/*
 * Singleton that passes SDK result callbacks on to a handler supplied by the host and exposes a
 * subject that signals the flow may continue. The setter creates the subject and stores the
 * handler, so it must run before continueFlow or either override. Calling the setter again
 * replaces both the handler and the subject, so subscribers to the old subject get no further
 * signals.
 */
package com.gallaza.gallazaSdk.CoreSdkInitialization

import com.gallaza.gallazaSdk.api.GallazaInProcessIdentificationResultsHandler
import com.gallaza.gallazaSdk.api.models.CustomWaitingFragment
import com.gallaza.gallazaSdk.api.models.GallazaFlowSettings
import com.gallaza.gallazaSdk.api.models.GallazaIdentificationResultStatus
import io.reactivex.subjects.BehaviorSubject

/**
 * Forwards SDK result callbacks to the handler set through setGallazaCallBackHandlerAfterSDKCloses;
 * both overrides throw if no handler was set first.
 */
object GallazaCallbackController : GallazaInProcessIdentificationResultsHandler {
    internal var gallazaInProcessIdentificationResultsHandler: GallazaInProcessIdentificationResultsHandler? = null

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that attaches after continueFlow
     * still receives true.
     */
    internal lateinit var continueFlowSubject: BehaviorSubject<Boolean>

    @JvmStatic
    fun setGallazaCallBackHandlerAfterSDKCloses(gallazaInProcessIdentificationResultsHandler: GallazaInProcessIdentificationResultsHandler) {
        // Each registration starts with a fresh subject, which drops any earlier true, so a new
        // flow starts without a continue signal.
        continueFlowSubject = BehaviorSubject.create()
        this.gallazaInProcessIdentificationResultsHandler = gallazaInProcessIdentificationResultsHandler
    }

    /**
     * Throws if called before setGallazaCallBackHandlerAfterSDKCloses, because continueFlowSubject
     * is lateinit.
     */
    fun continueFlow() {
        continueFlowSubject.onNext(true)
    }

    override fun onGallazaFlowFinished(gallazaFlowSettings: GallazaFlowSettings): CustomWaitingFragment {
        return gallazaInProcessIdentificationResultsHandler!!.onGallazaFlowFinished(gallazaFlowSettings)
    }

    override fun onIdentificationStatusReceived(gallazaIdentificationResultStatus: GallazaIdentificationResultStatus) {
        gallazaInProcessIdentificationResultsHandler!!.onIdentificationStatusReceived(gallazaIdentificationResultStatus)
    }
}
