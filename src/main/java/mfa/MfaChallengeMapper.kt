/*
 * Turns a raw MFA response into a typed login response by matching its challenge string against
 * MFAMethodEnum values. Each branch pulls its challenge-specific fields out of the metadata map
 * and passes the original response into the typed result.
 */
package mfa

import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodEnum
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetLoginResponse
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFACaptcha
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFAError
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFANotification
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFAOneTimeCode
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFAPassCode
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFAQuestion
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFAResponse

internal object MfaChallengeMapper {
    fun mapToLoginResponse(urjanetMFAResponse: UrjanetMFAResponse): UrjanetLoginResponse = when (urjanetMFAResponse.challenge) {
        // ONE_TIME_CODE and MFA_RESPONSE_CODE_METHOD build the same UrjanetMFAOneTimeCode from the
        // same metadata keys.
        MFAMethodEnum.ONE_TIME_CODE.value -> {
            // as? yields null when the metadata or the key is missing or the value has another
            // type. The list's element types are not checked at runtime because of type erasure.
            val listOfAvailableOptions = urjanetMFAResponse.metaData?.get("MFA_CHALLENGE_CODE_METHOD_OPTIONS") as? List<String>
            val mfaChallengeCodeMethod = urjanetMFAResponse.metaData?.get("MFA_CHALLENGE_CODE_METHOD") as? String
            UrjanetMFAOneTimeCode(urjanetMFAResponse, listOfAvailableOptions, mfaChallengeCodeMethod)
        }

        MFAMethodEnum.QUESTION.value -> {
            // Unlike the other branches, this is a hard cast: missing metadata, a missing key or a
            // non-String value throws instead of producing null.
            val mfaSecurityQuestion = urjanetMFAResponse.metaData?.get("MFA_CHALLENGE_SECURITY_QUESTION") as String
            UrjanetMFAQuestion(urjanetMFAResponse, mfaSecurityQuestion)
        }

        MFAMethodEnum.NOTIFICATION.value -> {
            UrjanetMFANotification(urjanetMFAResponse)
        }

        MFAMethodEnum.PASS_CODE.value -> {
            UrjanetMFAPassCode(urjanetMFAResponse)
        }

        MFAMethodEnum.CAPTCHA.value -> {
            val captcha = urjanetMFAResponse.metaData?.get("MFA_CHALLENGE_CAPTCHA_IMAGE") as? String
            UrjanetMFACaptcha(urjanetMFAResponse, captcha)
        }

        MFAMethodEnum.MFA_RESPONSE_CODE_METHOD.value -> {
            val listOfAvailableOptions = urjanetMFAResponse.metaData?.get("MFA_CHALLENGE_CODE_METHOD_OPTIONS") as? List<String>
            val mfaChallengeCodeMethod = urjanetMFAResponse.metaData?.get("MFA_CHALLENGE_CODE_METHOD") as? String
            UrjanetMFAOneTimeCode(urjanetMFAResponse, listOfAvailableOptions, mfaChallengeCodeMethod)
        }


        else -> {
            // Any challenge not listed above, including null, becomes an error response.
            UrjanetMFAError(urjanetMFAResponse)
        }
    }
}
