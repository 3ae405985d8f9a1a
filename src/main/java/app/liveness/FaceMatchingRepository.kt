/*
 * Contract for sending a face-matching request body and receiving the match response as one
 * asynchronous value.
 */
package app.liveness

import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingAuthenticationResponse
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingRequestBody
import io.reactivex.Single

interface FaceMatchingRepository {
    fun matchFace(faceMatchingRequestBody: FaceMatchingRequestBody): Single<FaceMatchingAuthenticationResponse>
}
