/*
 * Keeps the signed-in user's profile in a DataStore of User and also holds in-memory session
 * state: the e-KYC reason, scan reference, merchants and landing page. userFlow turns the stored
 * default instance into null, so readers see null when no user is saved or when reading failed
 * with an IOException. updateUserData merges non-null fields over the stored record, and
 * clearUserData resets the record to the default. hasEnrolledBiometrics combines device checks
 * with the stored flag.
 */
package com.lorvedor.credex.android.common

import android.content.Context
import android.os.Build
import androidx.datastore.core.DataStore
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.models.login.EkycUpdateReason
import com.lorvedor.credex.android.common.models.portfolio.Merchant
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private const val LANDING_PAGE_LOANS = "LOANS"
private const val LANDING_PAGE_OFFERS = "OFFERS"
private const val LANDING_PAGE_PORTFOLIO = "PORTFOLIO"

class UserManager(private val dataStore: DataStore<User>) {
    /**
     * An IOException is replaced by the default instance, which the map below turns into null; any
     * other exception is rethrown to the collector.
     */
    val userFlow: Flow<User?> = dataStore.data.catch { exception ->
        if (exception is IOException) {
            emit(User.getDefaultInstance())
        } else {
            throw exception
        }
    }.map { user ->
        if (user == User.getDefaultInstance()) {
            null
        } else {
            user
        }
    }

    /**
     * Reason the user was sent to the e-KYC screen
     */
    var ekycUpdateReason: EkycUpdateReason? = null

    /**
     * Whether the e-KYC update is a limited one
     */
    var limitedUpdateEkyc = false

    var currentScanRef: String? = null

    private val _movedToBackgroundSharedFlowEvent = MutableSharedFlow<Event<Unit>>()
    val movedToBackgroundSharedFlowEvent: SharedFlow<Event<Unit>> = _movedToBackgroundSharedFlowEvent

    var merchants = emptyList<Merchant>()

    var landingPage: LandingPage? = null

    /**
     * userFlow already maps the default instance to null, so this comparison is a second guard;
     * any exception thrown by first() also yields null.
     */
    suspend fun getFirstOrNull(): User? {
        return try {
            val user = userFlow.first()
            if (user != User.getDefaultInstance()) user else null
        } catch(e: Exception) {
            null
        }
    }

    suspend fun updateUserData(data: UserData) {
        // A null field in data keeps the previous value. For example, a UserData with only email
        // set changes just the email and copies the other eight fields.
        dataStore.updateData { previousData ->
            User.newBuilder()
                .setFirstName(data.firstName ?: previousData.firstName)
                .setLastName(data.lastName ?: previousData.lastName)
                .setPhoneNumber(data.phoneNumber ?: previousData.phoneNumber)
                .setEmail(data.email ?: previousData.email)
                .setProfilePic(data.profilePicture ?: previousData.profilePic)
                .setEkycDone(data.ekycDone ?: previousData.ekycDone)
                .setOnboardingStep(data.onboardingStep ?: previousData.onboardingStep)
                .setBiometricsEnrolled(data.biometricsEnrolled ?: previousData.biometricsEnrolled)
                .setUserId(data.userId ?: previousData.userId)
                .build()
        }
    }

    suspend fun clearUserData() {
        dataStore.updateData { User.getDefaultInstance() }
    }

    suspend fun emitMovedToBackgroundEvent() {
        // The shared flow is created without replay or buffer, so this suspends until every
        // current subscriber has received the event, and the event is lost if no one is
        // collecting.
        _movedToBackgroundSharedFlowEvent.emit(Event(Unit))
    }

    /**
     * The device checks run before the DataStore read; the result is true only on API 23 or above,
     * when canAuthenticate passes and a stored user has biometricsEnrolled set.
     */
    suspend fun hasEnrolledBiometrics(context: Context): Boolean {
        // Biometrics available on Android 6 and above
        if (Build.VERSION.SDK_INT < 23) {
            return false
        }

        if (!BiometricPromptUtils.canAuthenticate(context)) {
            return false
        }

        val user = getFirstOrNull()
        return user?.biometricsEnrolled ?: false
    }
}
/**
 * Maps a landing page string to a LandingPage, defaulting to PORTFOLIO
 */
fun String?.getLandingPage(): LandingPage {
    // Null or any unmatched string, such as "HOME", falls through to PORTFOLIO.
    return when (this) {
        LANDING_PAGE_LOANS -> LandingPage.LOANS
        LANDING_PAGE_OFFERS -> LandingPage.OFFERS
        LANDING_PAGE_PORTFOLIO -> LandingPage.PORTFOLIO
        else -> LandingPage.PORTFOLIO
    }
}
