/*
 * Two callbacks for an identification flow: one takes the flow settings when the flow ends and
 * returns a CustomWaitingFragment, the other takes a result status.
 */
package com.gallaza.gallazaSdk.api

import com.gallaza.gallazaSdk.api.models.CustomWaitingFragment
import com.gallaza.gallazaSdk.api.models.GallazaFlowSettings
import com.gallaza.gallazaSdk.api.models.GallazaIdentificationResultStatus

interface GallazaInProcessIdentificationResultsHandler {
    fun onGallazaFlowFinished(gallazaFlowSettings: GallazaFlowSettings): CustomWaitingFragment
    fun onIdentificationStatusReceived(gallazaIdentificationResultStatus: GallazaIdentificationResultStatus)
}
