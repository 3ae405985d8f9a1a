/*
 * Reports whether the FaceTec-backed zoom ID check can run. When the partner requests it, the
 * FaceTec class must load; in every other case the result is true.
 */
package app.gallaza.main

import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo

internal class FaceTecAvailabilityChecker {

    fun isFaceTecAvailable(partnerInfo: PartnerInfo): Boolean {
        if (partnerInfo.useZoomIdCheck) {
            // Checks that the FaceTec SDK is on the classpath
            try {
                Class.forName("com.facetec.sdk.FaceTecSessionStatus")
            } catch (ignored: ClassNotFoundException) {
                return false
            }
        }

        return true
    }
}
