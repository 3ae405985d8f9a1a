package app.di

import android.app.Application
import app.faceauth.state.FaceAuthState
import app.angle.DocumentAngleDetector
import app.identifier.DefaultIdentifierStream
import app.privacypolicy.data.PrivacyPolicyRepository
import app.privacypolicy.data.PrivacyPolicyRepositoryImpl
import app.questionnaire.QuestionnaireFetcher
import app.questionnaire.QuestionnaireFetcherImpl
import app.session.SessionState
import app.session.SessionStateImpl
import gallaza.flow.GarreTecBundleLoader
import identification.flow.ErrorStateHolder
import app.gallaza.main.GallazaRoutingImpl
import app.logging.LogBuffer
import app.mfa.ProviderListService
import app.sdk.init.SdkComponents
import app.session.DocumentController
import app.session.DocumentControllerImpl
import app.state4.IdentificationState
import app.state4.IdentificationStateStore
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.di.NFCDIProvider
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.nfcreading.domain.usecases.NFCReadingUseCase
import io.reactivex.disposables.CompositeDisposable
import sdk.core.DefaultRxSchedulerProvider
import sdk.core.RxSchedulerProvider

/**
 * Holds the SDK's shared dependencies for one main view model. Every dependency is created lazily
 * on first read and then shared, so each exists at most once per provider.
 */
internal class DIProvider(
    private val application: Application,
    private val loggingUtil: LogBuffer,
    private val localRepository: LocalRepository,
    private val nfcDIProvider: NFCDIProvider,
    private val sessionDisposables: CompositeDisposable,
    private val requestDisposables: CompositeDisposable,
    val compositeDisposable: CompositeDisposable,
    private val internalLoggingHandler: GallazaInternalLoggingHandlerUseCase,
    private val gallazaRoutingImpl: GallazaRoutingImpl,
) {

    val schedulers: RxSchedulerProvider by lazy { DefaultRxSchedulerProvider() }

    /**
     * Builds its services from the settings GallazaController holds when first read.
     */
    val apiServiceProvider: SdkComponents by lazy { SdkComponents(GallazaController.getInstance().settings) }

    val identificationStatusUseCases: ServiceLocator by lazy { ServiceLocator(application) }

    val faceAuthenticationInfoStore: FaceAuthState by lazy { FaceAuthState() }

    val currentDocumentStore: DocumentController by lazy { DocumentControllerImpl() }

    val storeDocumentAnalyzationData: IdentificationState by lazy { IdentificationStateStore() }

    val getProviderListUseCase: ProviderListService by lazy {
        ProviderListService(apiServiceProvider.createApiService(), internalLoggingHandler)
    }

    val nfcReadingUseCase: NFCReadingUseCase by lazy { nfcDIProvider.providerNFCReadingUseCase() }

    val storeUserDetailsDetails: SessionState by lazy { SessionStateImpl() }

    /**
     * Shows SDK errors through one identifier stream shared by every reader of this provider.
     */
    val errorHandler: ErrorStateHolder by lazy { ErrorStateHolder(DefaultIdentifierStream()) }

    val fetchQuestionnaireUseCase: QuestionnaireFetcher by lazy {
        QuestionnaireFetcherImpl(apiServiceProvider.createApiService(), storeUserDetailsDetails, internalLoggingHandler)
    }

    val submitPrivacyPolicyUseCase: PrivacyPolicyRepository by lazy {
        PrivacyPolicyRepositoryImpl(apiServiceProvider.createApiService(), storeUserDetailsDetails, internalLoggingHandler)
    }

    val getGarreTecFileUseCase: GarreTecBundleLoader by lazy {
        GarreTecBundleLoader(
            compositeDisposable,
            application,
            schedulers,
            GallazaController.getInstance().settings,
            internalLoggingHandler,
            errorHandler,
            apiServiceProvider.createApiService()
        )
    }
}
