/*
 * Holds the navigation and flag signals shared by the screens of a flow, one MutableLiveData per
 * signal, most carrying a Boolean? inside an Event2. The set methods wrap each value in a new
 * Event2 and call setValue, while the get methods hand out the mutable LiveData itself, so any
 * holder can both observe and write it. The name of the visible screen is kept as a plain string,
 * and resetToDefaultScreen reads it to choose which signal to fire before it sets the
 * provider-login status to false.
 */
package app.gallaza.main

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.api.models.CustomWaitingFragment
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetLoginResponse
import livedata.event.Event2

class FlowStateViewModel : UrjanetLoginSource {

    /**
     * Compared by exact string equality in resetToDefaultScreen; null, or any name outside its
     * list, leads to the default navigation instead.
     */
    private var currentFragment: String? = null

    private val docSelection = MutableLiveData<Event2<Boolean?>>()

    private val identificationSession = MutableLiveData<Event2<Boolean?>>()

    private val consentPrompt = MutableLiveData<Event2<Boolean?>>()

    /**
     * Plain Boolean, not an Event2; written only by postLoginFlag and read through getLoginResult.
     */
    private val loginResult = MutableLiveData<Boolean>()

    private val biometricNav = MutableLiveData<Event2<Boolean?>>()

    private val confirmation = MutableLiveData<Event2<Boolean?>>()

    /**
     * Written by setProviderLogin and returned by getProviderLogin; separate from the
     * providerLogin field, which getProviderLoginNav returns and resetToDefaultScreen fires for
     * "ProviderLoginFragment".
     */
    private val loginStatus = MutableLiveData<Event2<Boolean?>>()

    private var resultNav = MutableLiveData<Event2<Boolean?>>()

    private var defaultNav = MutableLiveData<Event2<Boolean?>>()

    private val countryNav = MutableLiveData<Event2<Boolean?>>()

    private val sessionFlag = MutableLiveData<Event2<Boolean?>>()

    private val docTypeNav = MutableLiveData<Event2<Boolean?>>()

    private var exitNav = MutableLiveData<Event2<Boolean?>>()

    private var consentNav = MutableLiveData<Event2<Boolean?>>()

    private val providerNav = MutableLiveData<Event2<Boolean?>>()

    private val errorNav = MutableLiveData<Event2<Boolean?>>()

    private var mfaSessionFlag = MutableLiveData<Event2<Boolean?>>()

    private var authenticationNav = MutableLiveData<Event2<Boolean?>>()

    private var waitingNav = MutableLiveData<Event2<Boolean?>>()

    private var idleFlag = MutableLiveData<Event2<Boolean?>>()

    private var suspectedResults = MutableLiveData<Event2<Boolean?>>()

    private var proofOfAge = MutableLiveData<Event2<Boolean?>>()

    private val stepNav = MutableLiveData<Event2<Boolean?>>()

    private val stepNavLive = MutableLiveData<Event2<Boolean?>>()

    private val reviewNav = MutableLiveData<Event2<Boolean?>>()

    private val captchaFlag = MutableLiveData<Event2<Boolean?>>()

    private val customWaiting = MutableLiveData<Event2<CustomWaitingFragment?>>()

    private val captchaMethodSelection = MutableLiveData<Event2<Boolean?>>()

    private val urjanetNav = MutableLiveData<Event2<Boolean?>>()

    private val faceNav = MutableLiveData<Event2<Boolean?>>()

    private val providerSelection = MutableLiveData<Event2<Boolean?>>()

    private val otherNav = MutableLiveData<Event2<Boolean?>>()

    private val providerLogin = MutableLiveData<Event2<Boolean?>>()

    private val suspectedResultsFlag = MutableLiveData<Event2<Boolean?>>()

    private val loginFlag = MutableLiveData<Boolean>()

    private val reviewNavLive = MutableLiveData<Event2<Boolean?>>()

    private val customWaitingNav = MutableLiveData<Event2<Boolean?>>()

    private val mfaCaptcha = MutableLiveData<Event2<Boolean?>>()

    private val mfaGeneral = MutableLiveData<Event2<Boolean?>>()

    private val mfaMethodSelection = MutableLiveData<Event2<Boolean?>>()

    /**
     * Implements the interface property; unlike the other signals it is public and carries a login
     * response, not a Boolean.
     */
    override val urjanetLoginResult = MutableLiveData<Event2<UrjanetLoginResponse>>()

    private val privacyPolicy = MutableLiveData<Event2<Boolean?>>()

    /**
     * setValue requires the main thread, so this and every other set method here except
     * postLoginFlag must be called there; each call makes a new Event2 even when the value
     * repeats.
     */
    fun setConsentPrompt(value: Boolean?) {
        consentPrompt.value = Event2(value)
    }

    fun setCurrentFragment(currentFragment: String?) {
        this.currentFragment = currentFragment
    }

    /**
     * Writes loginStatus, so observers of getProviderLogin see the change while those of
     * getProviderLoginNav do not.
     */
    fun setProviderLogin(value: Boolean) {
        loginStatus.value = Event2(value)
    }

    fun setProviderNav(value: Boolean) {
        providerNav.value = Event2(value)
    }

    fun setCountryNav(value: Boolean) {
        countryNav.value = Event2(value)
    }

    fun setConsentNav(value: Boolean) {
        consentNav.value = Event2(value)
    }

    fun setDefaultNav(value: Boolean) {
        defaultNav.value = Event2(value)
    }

    fun setErrorNav(value: Boolean) {
        errorNav.value = Event2(value)
    }

    fun setDocTypeNav(value: Boolean) {
        docTypeNav.value = Event2(value)
    }

    fun setSessionFlag(value: Boolean) {
        sessionFlag.value = Event2(value)
    }

    fun setBiometricNav(value: Boolean) {
        biometricNav.value = Event2(value)
    }

    fun setMfaSessionFlag(value: Boolean?) {
        mfaSessionFlag.value = Event2(value)
    }

    fun updateCurrentFragment(fragment: String?) {
        setCurrentFragment(fragment)
    }

    /**
     * Writes loginResult, not loginFlag, through postValue, so it may run on any thread; observers
     * get the value later on the main thread, and of several posts made before then only the last
     * arrives.
     */
    fun postLoginFlag(value: Boolean) {
        loginResult.postValue(value)
    }

    fun getLoginFlag(): MutableLiveData<Boolean> {
        return loginFlag
    }

    fun getLoginResult(): MutableLiveData<Boolean> {
        return loginResult
    }

    fun getIdleNav(): MutableLiveData<Event2<Boolean?>> {
        return idleFlag
    }

    /**
     * These getters return the stored MutableLiveData, not a read-only LiveData, so callers can
     * set values directly, as resetToDefaultScreen does.
     */
    fun getMfaSessionFlag() = mfaSessionFlag

    fun getAuthenticationNav() = authenticationNav

    fun getDocSelection() = docSelection

    fun getProviderSelection() = providerSelection

    fun getProviderNav() = providerNav

    fun getPrivacyPolicy() = privacyPolicy

    fun getConfirmation() = confirmation

    fun getResultNav(): MutableLiveData<Event2<Boolean?>> {
        return resultNav
    }

    fun getCountryNav() = countryNav

    fun getConsentNav(): MutableLiveData<Event2<Boolean?>> {
        return consentNav
    }

    fun getExitNav(): MutableLiveData<Event2<Boolean?>> {
        return exitNav
    }

    fun getStepNav() = stepNav

    fun getReviewNav() = reviewNav

    fun getSuspectedResults() = suspectedResults

    fun getDocTypeNav() = docTypeNav

    fun getOtherNav() = otherNav

    fun getProviderLoginNav() = providerLogin

    fun getDefaultNav() = defaultNav

    fun getSessionFlag(): MutableLiveData<Event2<Boolean?>> {
        return sessionFlag
    }

    fun getCustomWaitingFragment(): MutableLiveData<Event2<CustomWaitingFragment?>> {
        return customWaiting
    }

    fun getCurrentFragment(): String? {
        return currentFragment
    }

    fun getCustomWaitingNav() = customWaitingNav

    fun getCaptchaFlag() = captchaFlag

    fun getCaptchaMethodSelection() = captchaMethodSelection

    fun getMfaCaptcha() = mfaCaptcha

    fun getMfaGeneral() = mfaGeneral

    fun getMfaMethodSelection() = mfaMethodSelection

    fun getIdentificationSession() = identificationSession

    fun getUrjanetNav() = urjanetNav

    fun getProviderLogin() = loginStatus

    fun getConsentPrompt() = consentPrompt

    fun getErrorNav() = errorNav

    fun getBiometricNav() = biometricNav

    fun getWaitingNav() = waitingNav

    fun getProofOfAge() = proofOfAge

    fun getFaceNav() = faceNav

    fun getSuspectedResultsFlag() = suspectedResultsFlag

    /**
     * Fires exactly one navigation signal with Event2(true): the one matching currentFragment, or
     * defaultNav when the name is null or unlisted. With "MFAGeneralFragment" stored, mfaGeneral
     * fires and defaultNav stays untouched; with null, defaultNav fires.
     */
    fun resetToDefaultScreen() {
        // The current fragment is stored by its class name.
        when (getCurrentFragment()) {
            "MFACaptchaMethodFragment" -> getMfaCaptcha().setValue(Event2(true))
            "MFAGeneralFragment" -> getMfaGeneral().setValue(Event2(true))
            "MFAMethodSelectionFragment" -> getMfaMethodSelection().setValue(Event2(true))
            "AuthenticationFragment" -> getAuthenticationNav().setValue(Event2(true))
            "ProviderSelectionFragment" -> getProviderSelection().setValue(Event2(true))
            "ProviderLoginFragment" -> getProviderLoginNav().setValue(Event2(true))
            "IdentificationSessionInitialFragment" -> getIdentificationSession().setValue(Event2(true))
            "ConfirmationFragment" -> getConfirmation().setValue(Event2(true))
            "PrivacyPolicyFragment" -> getPrivacyPolicy().setValue(Event2(true))
            "SuspectedResultsFragment" -> getSuspectedResults().setValue(Event2(true))
            else -> setDefaultNav(true)
        }

        // Runs after the chosen branch, so loginStatus always ends as Event2(false); since
        // setValue notifies active observers at once, the navigation event reaches them first.
        setProviderLogin(false)
    }

}
