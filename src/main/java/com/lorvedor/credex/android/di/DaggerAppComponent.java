/*
 * Builds the application's object graph and hands out injectors for the main activity, the
 * messaging service and the fragments. factory().create(context) makes one AppComponentImpl, whose
 * initialize method wires every provider in dependency order. DoubleCheck-wrapped providers hold
 * one instance for the component's life, while the others ask their factory again on each get.
 * Injecting a screen goes through dispatchingAndroidInjectorOfObject, which maps the screen's
 * class to a small factory and subcomponent. That subcomponent sets the screen's own android
 * injector and a ViewModelProvider.Factory built over the view model provider map. inject(App)
 * starts the chain by giving the App that dispatching injector and an ApplicationObserver.
 */
package com.lorvedor.credex.android.di;

import android.app.Application;
import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.lorvedor.credex.android.App;
import com.lorvedor.credex.android.AppObserverSetter;
import com.lorvedor.credex.android.ApplicationObserver;
import com.lorvedor.credex.android.Auth;
import com.lorvedor.credex.android.Instance;
import com.lorvedor.credex.android.Process;
import com.lorvedor.credex.android.User;
import com.lorvedor.credex.android.common.AppDataHelper;
import com.lorvedor.credex.android.common.AppDataHelper_Factory;
import com.lorvedor.credex.android.common.AppInstanceManager;
import com.lorvedor.credex.android.common.AppInstanceManager_Factory;
import com.lorvedor.credex.android.common.AuthManager;
import com.lorvedor.credex.android.common.AuthManager_Factory;
import com.lorvedor.credex.android.common.CryptographyManager;
import com.lorvedor.credex.android.common.GallazaHandler_Factory;
import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.ProcessManager_Factory;
import com.lorvedor.credex.android.common.ResponseInterpreter;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.UserManager_Factory;
import com.lorvedor.credex.android.common.datasource.NotificationsRemoteMediator;
import com.lorvedor.credex.android.common.datasource.NotificationsRemoteMediator_Factory;
import com.lorvedor.credex.android.common.db.AppDatabase;
import com.lorvedor.credex.android.common.interceptors.AuthenticationInterceptor;
import com.lorvedor.credex.android.common.interceptors.ForbiddenInterceptor;
import com.lorvedor.credex.android.common.interceptors.NewDeviceInterceptor;
import com.lorvedor.credex.android.common.network.AccountService;
import com.lorvedor.credex.android.common.network.LoansService;
import com.lorvedor.credex.android.common.network.NetworkConnectionInterceptor;
import com.lorvedor.credex.android.common.network.NetworkMonitor;
import com.lorvedor.credex.android.common.network.OnBoardingService;
import com.lorvedor.credex.android.common.repositories.AccountRepository;
import com.lorvedor.credex.android.common.repositories.LoansRepository;
import com.lorvedor.credex.android.common.repositories.NotificationsRepository;
import com.lorvedor.credex.android.common.repositories.OffersRepository;
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository;
import com.lorvedor.credex.android.common.repositories.ResetPinRepository;
import com.lorvedor.credex.android.di.applyforloan.ApplyForLoanFragmentSubcomponent;
import com.lorvedor.credex.android.di.barcode.BarcodeFragmentSubcomponent;
import com.lorvedor.credex.android.di.changepin.ChangePINConfirmationFragmentSubcomponent;
import com.lorvedor.credex.android.di.changepin.ChangePINCurrentFragmentSubcomponent;
import com.lorvedor.credex.android.di.changepin.ChangePINNewFragmentSubcomponent;
import com.lorvedor.credex.android.di.crypto.CryptographyManagerFactory;
import com.lorvedor.credex.android.di.crypto.CryptographyModule;
import com.lorvedor.credex.android.di.dashboard.DashboardFragmentSubcomponent;
import com.lorvedor.credex.android.di.deleteaccount.DeleteAccountWithSameCnpFragmentSubcomponent;
import com.lorvedor.credex.android.di.dispatcher.DispatcherFactory;
import com.lorvedor.credex.android.di.dispatcher.DispatcherModule;
import com.lorvedor.credex.android.di.dispatcher.SecondaryDispatcherFactory;
import com.lorvedor.credex.android.di.firebase.CredexFirebaseMessagingServiceSubcomponent;
import com.lorvedor.credex.android.di.generic.GenericBottomSheetDialogFragmentSubcomponent;
import com.lorvedor.credex.android.di.generic.GenericSelectionBottomSheetFragmentSubcomponent;
import com.lorvedor.credex.android.di.loan.ChooseLoanTypeDialogFragmentSubcomponent;
import com.lorvedor.credex.android.di.loan.LoanFiltersBottomSheetDialogFragmentSubcomponent;
import com.lorvedor.credex.android.di.loan.LoanFragmentSubcomponent;
import com.lorvedor.credex.android.di.loandetails.LoanDetailsFragmentSubcomponent;
import com.lorvedor.credex.android.di.login.AccountLockedFragmentSubcomponent;
import com.lorvedor.credex.android.di.login.LoginBiometricsFragmentSubcomponent;
import com.lorvedor.credex.android.di.login.LoginPINFragmentSubcomponent;
import com.lorvedor.credex.android.di.login.forgotpin.ForgotPINFragmentSubcomponent;
import com.lorvedor.credex.android.di.login.forgotpin.emailconfirmation.ResetPINEmailConfirmationFragmentSubcomponent;
import com.lorvedor.credex.android.di.login.preferences.LoginBiometricsPreferencesFragmentSubcomponent;
import com.lorvedor.credex.android.di.navigation.AccountRepositoryFactory;
import com.lorvedor.credex.android.di.navigation.AccountRepositoryModule;
import com.lorvedor.credex.android.di.navigation.LoansRepositoryFactory;
import com.lorvedor.credex.android.di.navigation.LoansRepositoryModule;
import com.lorvedor.credex.android.di.navigation.NotificationsRepositoryFactory;
import com.lorvedor.credex.android.di.navigation.NotificationsRepositoryModule;
import com.lorvedor.credex.android.di.navigation.OffersRepositoryFactory;
import com.lorvedor.credex.android.di.navigation.OffersRepositoryModule;
import com.lorvedor.credex.android.di.navigation.OnBoardingRepositoryFactory;
import com.lorvedor.credex.android.di.navigation.OnBoardingRepositoryModule;
import com.lorvedor.credex.android.di.navigation.ResetPinRepositoryFactory;
import com.lorvedor.credex.android.di.navigation.ResetPinRepositoryModule;
import com.lorvedor.credex.android.di.network.AccountServiceFactory;
import com.lorvedor.credex.android.di.network.AccountServiceModule;
import com.lorvedor.credex.android.di.network.AuthenticationInterceptorFactory;
import com.lorvedor.credex.android.di.network.CoroutineScopeFactory;
import com.lorvedor.credex.android.di.network.DeviceStorageFactory;
import com.lorvedor.credex.android.di.network.ForbiddenInterceptorFactory;
import com.lorvedor.credex.android.di.network.LoansServiceFactory;
import com.lorvedor.credex.android.di.network.LoansServiceModule;
import com.lorvedor.credex.android.di.network.MoshiFactory;
import com.lorvedor.credex.android.di.network.NetworkConnectionInterceptorFactory;
import com.lorvedor.credex.android.di.network.NetworkModule;
import com.lorvedor.credex.android.di.network.NetworkMonitorFactory;
import com.lorvedor.credex.android.di.network.NewDeviceInterceptorFactory;
import com.lorvedor.credex.android.di.network.OkHttpClientFactory;
import com.lorvedor.credex.android.di.network.OnBoardingServiceFactory;
import com.lorvedor.credex.android.di.network.OnBoardingServiceModule;
import com.lorvedor.credex.android.di.network.RetrofitFactory;
import com.lorvedor.credex.android.di.network.RetrofitWithMoshiFactory;
import com.lorvedor.credex.android.di.network2.AppDatabaseFactory;
import com.lorvedor.credex.android.di.network2.AuthDataStoreFactory;
import com.lorvedor.credex.android.di.network2.CoroutineModule;
import com.lorvedor.credex.android.di.network2.DataStoreModule;
import com.lorvedor.credex.android.di.network2.InstanceDataStoreFactory;
import com.lorvedor.credex.android.di.network2.ProcessDataStoreFactory;
import com.lorvedor.credex.android.di.network2.ResponseInterpreterFactory;
import com.lorvedor.credex.android.di.network2.UserDataStoreFactory;
import com.lorvedor.credex.android.di.register.AccountBlockedFragmentSubcomponent;
import com.lorvedor.credex.android.di.register.AccountCreatedFragmentSubcomponent;
import com.lorvedor.credex.android.di.register.RegisterBiometricsEnrolmentFragmentSubcomponent;
import com.lorvedor.credex.android.di.register.RegisterConfirmPinCodeFragmentSubcomponent;
import com.lorvedor.credex.android.di.register.RegisterEkycVerificationFragmentSubcomponent;
import com.lorvedor.credex.android.di.register.RegisterSetPinCodeFragmentSubcomponent;
import com.lorvedor.credex.android.di.request.RequestFragmentSubcomponent;
import com.lorvedor.credex.android.di.request.RequestsListFragmentSubcomponent;
import com.lorvedor.credex.android.di.resetpin.ResetPINFragmentSubcomponent;
import com.lorvedor.credex.android.di.resetpin.confirmation.ResetPINConfirmationFragmentSubcomponent;
import com.lorvedor.credex.android.di.resetpin.temporary.TemporarilyPINFragmentSubcomponent;
import com.lorvedor.credex.android.di.splash.SplashFragmentSubcomponent;
import com.lorvedor.credex.android.di.storage.EmailValidationSubcomponent;
import com.lorvedor.credex.android.di.storage.OnboardingPageSubcomponent;
import com.lorvedor.credex.android.di.storage.OnboardingSubcomponent;
import com.lorvedor.credex.android.di.storage.OtpEmailValidationSubcomponent;
import com.lorvedor.credex.android.di.storage.OtpOfflineEkycValidationSubcomponent;
import com.lorvedor.credex.android.di.storage.OtpPhoneValidationSubcomponent;
import com.lorvedor.credex.android.di.storage.PhoneValidationSubcomponent;
import com.lorvedor.credex.android.di.terms.TermsFragmentSubcomponent;
import com.lorvedor.credex.android.di.updateekyc.UpdateEkycErrorFragmentSubcomponent;
import com.lorvedor.credex.android.di.validation.DataValidationFragmentSubcomponent;
import com.lorvedor.credex.android.di.webview.WebViewFragmentSubcomponent;
import com.lorvedor.credex.android.injection.message.MessageDialogSubcomponent;
import com.lorvedor.credex.android.injection.notifications.NotificationBottomSheetSubcomponent;
import com.lorvedor.credex.android.injection.notifications.NotificationsPreferencesSubcomponent;
import com.lorvedor.credex.android.injection.notifications.NotificationsSubcomponent;
import com.lorvedor.credex.android.injection.offers.OfferDetailsSubcomponent;
import com.lorvedor.credex.android.injection.offers.OffersSubcomponent;
import com.lorvedor.credex.android.injection.payment.PaymentSubcomponent;
import com.lorvedor.credex.android.injection.pdf.PdfSubcomponent;
import com.lorvedor.credex.android.injection.pdfOrEmail.CheckEmailSubcomponent;
import com.lorvedor.credex.android.injection.pdfOrEmail.PdfOrEmailSubcomponent;
import com.lorvedor.credex.android.injection.portfolio.ChooseMerchantDialogSubcomponent;
import com.lorvedor.credex.android.injection.portfolio.PortfolioSubcomponent;
import com.lorvedor.credex.android.injection.profile.ProfileSubcomponent;
import com.lorvedor.credex.android.injection.profile.agreement.AgreementSubcomponent;
import com.lorvedor.credex.android.injection.profile.contactData.ProfileContactDataSubcomponent;
import com.lorvedor.credex.android.injection.profile.personalData.PersonalDataSubcomponent;
import com.lorvedor.credex.android.ui.applyForLoan.ApplyForLoanFragment;
import com.lorvedor.credex.android.ui.applyForLoan.ApplyForLoanFragment_MembersInjector;
import com.lorvedor.credex.android.ui.applyForLoan.ApplyForLoanViewModel;
import com.lorvedor.credex.android.ui.applyForLoan.ApplyForLoanViewModelFactory;
import com.lorvedor.credex.android.ui.barcode.BarcodeFragment;
import com.lorvedor.credex.android.ui.barcode.BarcodeFragment_MembersInjector;
import com.lorvedor.credex.android.ui.barcode.BarcodeViewModel;
import com.lorvedor.credex.android.ui.barcode.BarcodeViewModelFactory;
import com.lorvedor.credex.android.ui.changePIN.ChangePINCurrentFragment;
import com.lorvedor.credex.android.ui.changePIN.ChangePINCurrentFragment_MembersInjector;
import com.lorvedor.credex.android.ui.changePIN.ChangePINCurrentViewModel;
import com.lorvedor.credex.android.ui.changePIN.ChangePINCurrentViewModelFactory;
import com.lorvedor.credex.android.ui.changePIN.changePINConfirmation.ChangePINConfirmationFragment;
import com.lorvedor.credex.android.ui.changePIN.changePINConfirmation.ChangePINConfirmationFragmentInjector;
import com.lorvedor.credex.android.ui.changePIN.changePINConfirmation.ChangePINConfirmationViewModel;
import com.lorvedor.credex.android.ui.changePIN.changePINConfirmation.ChangePINConfirmationViewModel_Factory;
import com.lorvedor.credex.android.ui.changePIN.newPIN.ChangePINNewFragment;
import com.lorvedor.credex.android.ui.changePIN.newPIN.ChangePINNewFragmentInjector;
import com.lorvedor.credex.android.ui.changePIN.newPIN.ChangePINNewViewModel;
import com.lorvedor.credex.android.ui.changePIN.newPIN.ChangePINNewViewModel_Factory;
import com.lorvedor.credex.android.ui.dashboard.DashboardFragment;
import com.lorvedor.credex.android.ui.dashboard.DashboardFragmentInjector;
import com.lorvedor.credex.android.ui.dashboard.DashboardViewModel;
import com.lorvedor.credex.android.ui.dashboard.DashboardViewModel_Factory;
import com.lorvedor.credex.android.ui.deleteaccountwithsamecnp.DeleteAccountWithSameCnpFragment;
import com.lorvedor.credex.android.ui.deleteaccountwithsamecnp.DeleteAccountWithSameCnpFragmentInjector;
import com.lorvedor.credex.android.ui.deleteaccountwithsamecnp.DeleteAccountWithSameCnpViewModel;
import com.lorvedor.credex.android.ui.deleteaccountwithsamecnp.DeleteAccountWithSameCnpViewModel_Factory;
import com.lorvedor.credex.android.ui.firebase.CredexFirebaseMessagingService;
import com.lorvedor.credex.android.ui.firebase.CredexFirebaseMessagingServiceInjector;
import com.lorvedor.credex.android.ui.generic.GenericBottomSheetDialogFragment;
import com.lorvedor.credex.android.ui.generic.GenericBottomSheetDialogFragmentInjector;
import com.lorvedor.credex.android.ui.generic.GenericBottomSheetViewModel;
import com.lorvedor.credex.android.ui.generic.GenericViewModel_Factory;
import com.lorvedor.credex.android.ui.loan.LoanFragment;
import com.lorvedor.credex.android.ui.loan.LoanFragmentInjector;
import com.lorvedor.credex.android.ui.loan.LoanViewModel;
import com.lorvedor.credex.android.ui.loan.LoanViewModel_Factory;
import com.lorvedor.credex.android.ui.loan.chooseLoanType.ChooseLoanTypeDialogFragment;
import com.lorvedor.credex.android.ui.loan.chooseLoanType.ChooseLoanTypeDialogFragmentInjector;
import com.lorvedor.credex.android.ui.loan.chooseLoanType.ChooseLoanTypeViewModel;
import com.lorvedor.credex.android.ui.loan.chooseLoanType.ChooseLoanTypeViewModel_Factory;
import com.lorvedor.credex.android.ui.loan.filters.LoanFiltersBottomSheetDialogFragment;
import com.lorvedor.credex.android.ui.loan.filters.LoanFiltersBottomSheetDialogFragmentInjector;
import com.lorvedor.credex.android.ui.loan.filters.LoanFiltersViewModel;
import com.lorvedor.credex.android.ui.loan.filters.LoanFiltersViewModel_Factory;
import com.lorvedor.credex.android.ui.loanDetails.LoanDetailsFragment;
import com.lorvedor.credex.android.ui.loanDetails.LoanDetailsFragmentInjector;
import com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel;
import com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel_Factory;
import com.lorvedor.credex.android.ui.login.LoginBiometricsFragment;
import com.lorvedor.credex.android.ui.login.LoginBiometricsFragmentInjector;
import com.lorvedor.credex.android.ui.login.LoginBiometricsViewModel;
import com.lorvedor.credex.android.ui.login.LoginBiometricsViewModel_Factory;
import com.lorvedor.credex.android.ui.login.LoginPINFragment;
import com.lorvedor.credex.android.ui.login.LoginPINFragmentInjector;
import com.lorvedor.credex.android.ui.login.LoginPINViewModel;
import com.lorvedor.credex.android.ui.login.LoginPINViewModel_Factory;
import com.lorvedor.credex.android.ui.login.accountLocked.AccountLockedFragment;
import com.lorvedor.credex.android.ui.login.accountLocked.AccountLockedFragmentMembersInjector;
import com.lorvedor.credex.android.ui.login.accountLocked.AccountLockedViewModel;
import com.lorvedor.credex.android.ui.login.accountLocked.AccountLockedViewModel_Factory;
import com.lorvedor.credex.android.ui.login.forgotPIN.ForgotPINFragment;
import com.lorvedor.credex.android.ui.login.forgotPIN.ForgotPINFragmentMembersInjector;
import com.lorvedor.credex.android.ui.login.forgotPIN.ForgotPINViewModel;
import com.lorvedor.credex.android.ui.login.forgotPIN.ForgotPINViewModel_Factory;
import com.lorvedor.credex.android.ui.login.forgotPIN.emailConfirmation.ResetPINEmailConfirmationFragment;
import com.lorvedor.credex.android.ui.login.forgotPIN.emailConfirmation.ResetPINEmailConfirmationFragmentMembersInjector;
import com.lorvedor.credex.android.ui.login.forgotPIN.emailConfirmation.ResetPINEmailConfirmationViewModel;
import com.lorvedor.credex.android.ui.login.forgotPIN.emailConfirmation.ResetPINEmailConfirmationViewModel_Factory;
import com.lorvedor.credex.android.ui.login.preferences.LoginBiometricsPreferencesFragment;
import com.lorvedor.credex.android.ui.login.preferences.LoginBiometricsPreferencesFragmentMembersInjector;
import com.lorvedor.credex.android.ui.login.preferences.LoginBiometricsPreferencesViewModel;
import com.lorvedor.credex.android.ui.login.preferences.LoginBiometricsPreferencesViewModel_Factory;
import com.lorvedor.credex.android.ui.main.MainActivity;
import com.lorvedor.credex.android.ui.main.MainActivityMembersInjector;
import com.lorvedor.credex.android.ui.main.MainViewModel;
import com.lorvedor.credex.android.ui.main.MainViewModel_Factory;
import com.lorvedor.credex.android.ui.message.MessageDialogFragment;
import com.lorvedor.credex.android.ui.message.MessageDialogFragmentMembersInjector;
import com.lorvedor.credex.android.ui.message.MessageDialogViewModel;
import com.lorvedor.credex.android.ui.message.MessageViewModel_Factory;
import com.lorvedor.credex.android.ui.notifications.NotificationsFragment;
import com.lorvedor.credex.android.ui.notifications.NotificationsFragmentMembersInjector;
import com.lorvedor.credex.android.ui.notifications.NotificationsViewModel;
import com.lorvedor.credex.android.ui.notifications.NotificationsViewModel_Factory;
import com.lorvedor.credex.android.ui.notifications.details.NotificationBottomSheetDialogFragment;
import com.lorvedor.credex.android.ui.notifications.details.NotificationBottomSheetDialogFragmentMembersInjector;
import com.lorvedor.credex.android.ui.notifications.details.NotificationBottomSheetViewModel;
import com.lorvedor.credex.android.ui.notifications.details.NotificationBottomSheetViewModel_Factory;
import com.lorvedor.credex.android.ui.notifications.preferences.NotificationsPreferencesFragment;
import com.lorvedor.credex.android.ui.notifications.preferences.NotificationsPreferencesFragmentMembersInjector;
import com.lorvedor.credex.android.ui.notifications.preferences.NotificationsPreferencesViewModel;
import com.lorvedor.credex.android.ui.notifications.preferences.NotificationsPreferencesViewModel_Factory;
import com.lorvedor.credex.android.ui.offers.OffersFragment;
import com.lorvedor.credex.android.ui.offers.OffersFragmentInjector;
import com.lorvedor.credex.android.ui.offers.OffersViewModel;
import com.lorvedor.credex.android.ui.offers.OffersViewModelFactory;
import com.lorvedor.credex.android.ui.offers.details.OfferDetailsFragment;
import com.lorvedor.credex.android.ui.offers.details.OfferDetailsFragmentInjector;
import com.lorvedor.credex.android.ui.offers.details.OfferDetailsViewModel;
import com.lorvedor.credex.android.ui.offers.details.OfferDetailsViewModelFactory;
import com.lorvedor.credex.android.ui.onboarding.OnboardingFactory;
import com.lorvedor.credex.android.ui.onboarding.OnboardingFragment;
import com.lorvedor.credex.android.ui.onboarding.OnboardingFragmentInjector;
import com.lorvedor.credex.android.ui.onboarding.OnboardingPageFragment;
import com.lorvedor.credex.android.ui.onboarding.OnboardingPageFragmentInjector;
import com.lorvedor.credex.android.ui.onboarding.OnboardingPageViewModel;
import com.lorvedor.credex.android.ui.onboarding.OnboardingStateFactory;
import com.lorvedor.credex.android.ui.onboarding.OnboardingViewModel;
import com.lorvedor.credex.android.ui.onboarding.emailValidation.EmailValidationFragment;
import com.lorvedor.credex.android.ui.onboarding.emailValidation.EmailValidationFragmentInjector;
import com.lorvedor.credex.android.ui.onboarding.emailValidation.EmailValidationViewModel;
import com.lorvedor.credex.android.ui.onboarding.emailValidation.EmailValidationViewModelFactory;
import com.lorvedor.credex.android.ui.onboarding.otpEmail.OtpEmailValidationFragment;
import com.lorvedor.credex.android.ui.onboarding.otpEmail.OtpEmailValidationFragmentInjector;
import com.lorvedor.credex.android.ui.onboarding.otpEmail.OtpEmailValidationViewModel;
import com.lorvedor.credex.android.ui.onboarding.otpEmail.OtpEmailValidationViewModelFactory;
import com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc.OtpOfflineEkycValidationFragment;
import com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc.OtpOfflineEkycValidationFragmentInjector;
import com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc.OtpOfflineEkycValidationViewModel;
import com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc.OtpOfflineEkycValidationViewModelFactory;
import com.lorvedor.credex.android.ui.onboarding.otpPhone.OtpPhoneValidationFragment;
import com.lorvedor.credex.android.ui.onboarding.otpPhone.OtpPhoneValidationFragmentInjector;
import com.lorvedor.credex.android.ui.onboarding.otpPhone.OtpPhoneValidationViewModel;
import com.lorvedor.credex.android.ui.onboarding.otpPhone.OtpPhoneValidationViewModelFactory;
import com.lorvedor.credex.android.ui.onboarding.phoneValidation.PhoneValidationFragment;
import com.lorvedor.credex.android.ui.onboarding.phoneValidation.PhoneValidationFragmentInjector;
import com.lorvedor.credex.android.ui.onboarding.phoneValidation.PhoneValidationViewModel;
import com.lorvedor.credex.android.ui.onboarding.phoneValidation.PhoneValidationViewModelFactory;
import com.lorvedor.credex.android.ui.payment.PaymentFragment;
import com.lorvedor.credex.android.ui.payment.PaymentFragmentInjector;
import com.lorvedor.credex.android.ui.payment.PaymentViewModel;
import com.lorvedor.credex.android.ui.payment.PaymentViewModelFactory;
import com.lorvedor.credex.android.ui.pdf.PdfFragment;
import com.lorvedor.credex.android.ui.pdf.PdfFragmentInjector;
import com.lorvedor.credex.android.ui.pdf.PdfViewModel;
import com.lorvedor.credex.android.ui.pdf.PdfViewModelFactory;
import com.lorvedor.credex.android.ui.pdfOrEmail.PdfOrEmailFragment;
import com.lorvedor.credex.android.ui.pdfOrEmail.PdfOrEmailFragmentInjector;
import com.lorvedor.credex.android.ui.pdfOrEmail.PdfOrEmailViewModel;
import com.lorvedor.credex.android.ui.pdfOrEmail.PdfOrEmailViewModelFactory;
import com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail.CheckEmailFragment;
import com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail.CheckEmailFragmentInjector;
import com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail.CheckEmailViewModel;
import com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail.CheckEmailViewModelFactory;
import com.lorvedor.credex.android.ui.portfolio.PortfolioFragment;
import com.lorvedor.credex.android.ui.portfolio.PortfolioFragmentInjector;
import com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel;
import com.lorvedor.credex.android.ui.portfolio.PortfolioViewModelFactory;
import com.lorvedor.credex.android.ui.portfolio.chooseMerchant.ChooseMerchantDialogFragment;
import com.lorvedor.credex.android.ui.portfolio.chooseMerchant.ChooseMerchantDialogFragmentInjector;
import com.lorvedor.credex.android.ui.portfolio.chooseMerchant.ChooseMerchantViewModel;
import com.lorvedor.credex.android.ui.portfolio.chooseMerchant.ChooseMerchantViewModelFactory;
import com.lorvedor.credex.android.ui.profile.ProfileFragment;
import com.lorvedor.credex.android.ui.profile.ProfileFragmentInjector;
import com.lorvedor.credex.android.ui.profile.ProfileViewModel;
import com.lorvedor.credex.android.ui.profile.ProfileViewModelFactory;
import com.lorvedor.credex.android.ui.profile.agreement.AgreementFragment;
import com.lorvedor.credex.android.ui.profile.agreement.AgreementFragmentInjector;
import com.lorvedor.credex.android.ui.profile.agreement.AgreementViewModel;
import com.lorvedor.credex.android.ui.profile.agreement.AgreementViewModelFactory;
import com.lorvedor.credex.android.ui.profile.contactData.ProfileContactDataFragment;
import com.lorvedor.credex.android.ui.profile.contactData.ProfileContactDataFragmentInjector;
import com.lorvedor.credex.android.ui.profile.contactData.ProfileContactDataViewModel;
import com.lorvedor.credex.android.ui.profile.contactData.ProfileContactDataViewModelFactory;
import com.lorvedor.credex.android.ui.profile.personalData.PersonalDataFragment;
import com.lorvedor.credex.android.ui.profile.personalData.PersonalDataFragmentInjector;
import com.lorvedor.credex.android.ui.profile.personalData.PersonalDataViewModel;
import com.lorvedor.credex.android.ui.profile.personalData.PersonalDataViewModelFactory;
import com.lorvedor.credex.android.ui.register.AccountBlockedFragment;
import com.lorvedor.credex.android.ui.register.AccountBlockedFragmentInjector;
import com.lorvedor.credex.android.ui.register.AccountBlockedViewModel;
import com.lorvedor.credex.android.ui.register.AccountBlockedViewModelFactory;
import com.lorvedor.credex.android.ui.register.AccountCreatedFragment;
import com.lorvedor.credex.android.ui.register.AccountCreatedFragmentInjector;
import com.lorvedor.credex.android.ui.register.AccountCreatedViewModel;
import com.lorvedor.credex.android.ui.register.AccountCreatedViewModelFactory;
import com.lorvedor.credex.android.ui.register.RegisterBiometricsEnrolmentFragment;
import com.lorvedor.credex.android.ui.register.RegisterBiometricsEnrolmentFragmentInjector;
import com.lorvedor.credex.android.ui.register.RegisterBiometricsEnrolmentViewModel;
import com.lorvedor.credex.android.ui.register.RegisterBiometricsEnrolmentViewModelFactory;
import com.lorvedor.credex.android.ui.register.RegisterConfirmPinCodeFragment;
import com.lorvedor.credex.android.ui.register.RegisterConfirmPinCodeFragmentInjector;
import com.lorvedor.credex.android.ui.register.RegisterConfirmPinCodeViewModel;
import com.lorvedor.credex.android.ui.register.RegisterConfirmPinCodeViewModelFactory;
import com.lorvedor.credex.android.ui.register.RegisterEkycVerificationFragment;
import com.lorvedor.credex.android.ui.register.RegisterEkycVerificationFragmentInjector;
import com.lorvedor.credex.android.ui.register.RegisterEkycVerificationViewModel;
import com.lorvedor.credex.android.ui.register.RegisterEkycVerificationViewModelFactory;
import com.lorvedor.credex.android.ui.register.RegisterSetPinCodeFragment;
import com.lorvedor.credex.android.ui.register.RegisterSetPinCodeFragmentInjector;
import com.lorvedor.credex.android.ui.register.RegisterSetPinCodeViewModel;
import com.lorvedor.credex.android.ui.register.RegisterSetPinCodeViewModelFactory;
import com.lorvedor.credex.android.ui.request.RequestsListFragment;
import com.lorvedor.credex.android.ui.request.RequestsListFragmentMembersInjector;
import com.lorvedor.credex.android.ui.request.RequestsListViewModel;
import com.lorvedor.credex.android.ui.request.RequestsListViewModelFactory;
import com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionBottomSheetFragment;
import com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionBottomSheetFragmentMembersInjector;
import com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionViewModel;
import com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionViewModelFactory;
import com.lorvedor.credex.android.ui.request.newRequest.RequestFragment;
import com.lorvedor.credex.android.ui.request.newRequest.RequestFragmentMembersInjector;
import com.lorvedor.credex.android.ui.request.newRequest.RequestViewModel;
import com.lorvedor.credex.android.ui.request.newRequest.RequestViewModelFactory;
import com.lorvedor.credex.android.ui.resetPIN.ResetPINFragment;
import com.lorvedor.credex.android.ui.resetPIN.ResetPINFragmentMembersInjector;
import com.lorvedor.credex.android.ui.resetPIN.ResetPINViewModel;
import com.lorvedor.credex.android.ui.resetPIN.ResetPINViewModelFactory;
import com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation.ResetPINConfirmationFragment;
import com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation.ResetPINConfirmationFragmentMembersInjector;
import com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation.ResetPINConfirmationViewModel;
import com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation.ResetPINConfirmationViewModelFactory;
import com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN.TemporarilyPINFragment;
import com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN.TemporarilyPINFragmentMembersInjector;
import com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN.TemporarilyPINViewModel;
import com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN.TemporarilyPINViewModelFactory;
import com.lorvedor.credex.android.ui.splash.SplashFragment;
import com.lorvedor.credex.android.ui.splash.SplashFragmentMembersInjector;
import com.lorvedor.credex.android.ui.splash.SplashScreenViewModel;
import com.lorvedor.credex.android.ui.splash.SplashScreenViewModelFactory;
import com.lorvedor.credex.android.ui.terms.TermsFragment;
import com.lorvedor.credex.android.ui.terms.TermsFragmentMembersInjector;
import com.lorvedor.credex.android.ui.terms.TermsViewModel;
import com.lorvedor.credex.android.ui.terms.TermsViewModelFactory;
import com.lorvedor.credex.android.ui.updateEkyc.UpdateEkycErrorFragment;
import com.lorvedor.credex.android.ui.updateEkyc.UpdateEkycErrorFragmentMembersInjector;
import com.lorvedor.credex.android.ui.updateEkyc.UpdateEkycErrorViewModel;
import com.lorvedor.credex.android.ui.updateEkyc.UpdateEkycErrorViewModelFactory;
import com.lorvedor.credex.android.ui.validation.DataValidationFragment;
import com.lorvedor.credex.android.ui.validation.DataValidationFragment_MembersInjector;
import com.lorvedor.credex.android.ui.validation.DataValidationViewModel;
import com.lorvedor.credex.android.ui.validation.DataValidationViewModel_Factory;
import com.lorvedor.credex.android.ui.webview.WebViewFragment;
import com.lorvedor.credex.android.ui.webview.WebViewFragment_MembersInjector;
import com.lorvedor.credex.android.ui.webview.WebViewViewModel;
import com.lorvedor.credex.android.ui.webview.WebViewViewModel_Factory;
import com.squareup.moshi.Moshi;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Hand-written in the shape Dagger's component processor gives AppComponent, built only from the
 * generated factories and members injectors already in the tree.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent {
  // Private, so the component is reached only through factory().
  private DaggerAppComponent() {
  }

  // Each call returns a new, stateless Factory. All state lives in the component that create
  // builds.
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Context context) {
      // A null context fails here with NullPointerException, before any module or provider exists.
      Preconditions.checkNotNull(context);
      // Every module is a fresh no-argument instance, so callers cannot supply their own, and the
      // context is the only outside value. Two create calls give two independent graphs, each with
      // its own DoubleCheck singletons, such as its own OkHttpClient and AppDatabase.
      return new AppComponentImpl(new AppModule(), new NetworkModule(), new CoroutineModule(), new DataStoreModule(), new DispatcherModule(), new CryptographyModule(), new AccountServiceModule(), new OnBoardingServiceModule(), new LoansServiceModule(), new AccountRepositoryModule(), new OnBoardingRepositoryModule(), new ResetPinRepositoryModule(), new LoansRepositoryModule(), new OffersRepositoryModule(), new NotificationsRepositoryModule(), new ViewModelModule(), context);
    }
  }

  // Reached through mainActivitySubcomponentFactoryProvider, whose get makes a new one of these
  // for each injection. It carries only the parent component, from which the subcomponent reads
  // every provider.
  private static final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MainActivitySubcomponent create(MainActivity arg0) {
      // A null activity fails here with NullPointerException. Otherwise each create returns a new
      // subcomponent, so nothing carries over between injections.
      Preconditions.checkNotNull(arg0);
      return new MainActivitySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  // Holds only the parent component. The activity arrives again through inject, which does the
  // actual work.
  private static final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MainActivity arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MainActivity arg0) {
      // inject ignores the instance returned by injectMainActivity. The returned value exists only
      // so the helper can be chained.
      injectMainActivity(arg0);
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity instance) {
      // The activity receives a freshly built DispatchingAndroidInjector over the same 60-entry
      // map the App uses, so it can serve that map to its fragments. Because
      // DaggerAppCompatActivity_MembersInjector takes that base type, MainActivity has to extend
      // DaggerAppCompatActivity for this to compile.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // The activity is the one screen injected through MainActivityMembersInjector.injectMembers.
      // The factory comes from a new viewModelFactory() call, which rebuilds the 59-entry view
      // model map.
      MainActivityMembersInjector.injectMembers(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made anew by applyForLoanFragmentSubcomponentFactoryProvider whenever
  // ApplyForLoanFragment.class is looked up in the injector map.
  private static final class ApplyForLoanFragmentSubcomponentFactory implements ApplyForLoanFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ApplyForLoanFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ApplyForLoanFragmentSubcomponent create(ApplyForLoanFragment arg0) {
      // A null fragment fails with NullPointerException. Each create returns a separate
      // subcomponent that holds only the parent.
      Preconditions.checkNotNull(arg0);
      return new ApplyForLoanFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ApplyForLoanFragmentSubcomponentImpl implements ApplyForLoanFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private ApplyForLoanFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ApplyForLoanFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ApplyForLoanFragment arg0) {
      injectApplyForLoanFragment(arg0);
    }

    @CanIgnoreReturnValue
    private ApplyForLoanFragment injectApplyForLoanFragment(ApplyForLoanFragment instance) {
      // ApplyForLoanFragment takes the injector for DaggerAppCompatDialogFragment, the dialog base
      // class. A plain fragment injector would not compile for it.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // The factory passed here is built for this injection alone. Its map includes
      // applyForLoanViewModelProvider among all 59 view model providers.
      ApplyForLoanFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of BarcodeFragment.class through
  // barcodeFragmentSubcomponentFactoryProvider.
  private static final class BarcodeFragmentSubcomponentFactory implements BarcodeFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private BarcodeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public BarcodeFragmentSubcomponent create(BarcodeFragment arg0) {
      // Rejects a null fragment. Otherwise it builds a new, short-lived subcomponent.
      Preconditions.checkNotNull(arg0);
      return new BarcodeFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class BarcodeFragmentSubcomponentImpl implements BarcodeFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private BarcodeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, BarcodeFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(BarcodeFragment arg0) {
      injectBarcodeFragment(arg0);
    }

    @CanIgnoreReturnValue
    private BarcodeFragment injectBarcodeFragment(BarcodeFragment instance) {
      // DaggerFragment_MembersInjector fixes the base type at DaggerFragment. The injector set
      // here lets BarcodeFragment's own children be injected through the same map.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // Set after the android injector, from a viewModelFactory() call that throws rather than
      // return null.
      BarcodeFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made by changePINConfirmationFragmentSubcomponentFactoryProvider for the
  // ChangePINConfirmationFragment.class key.
  private static final class ChangePINConfirmationFragmentSubcomponentFactory implements ChangePINConfirmationFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ChangePINConfirmationFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChangePINConfirmationFragmentSubcomponent create(ChangePINConfirmationFragment arg0) {
      // Null fails with NullPointerException. Every call gives a new subcomponent.
      Preconditions.checkNotNull(arg0);
      return new ChangePINConfirmationFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ChangePINConfirmationFragmentSubcomponentImpl implements ChangePINConfirmationFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private ChangePINConfirmationFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ChangePINConfirmationFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ChangePINConfirmationFragment arg0) {
      injectChangePINConfirmationFragment(arg0);
    }

    @CanIgnoreReturnValue
    private ChangePINConfirmationFragment injectChangePINConfirmationFragment(ChangePINConfirmationFragment instance) {
      // Plain DaggerFragment base. The dispatching injector is rebuilt for this call, along with
      // its whole 60-entry map.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // ChangePINConfirmationFragmentInjector receives the factory. Its map holds
      // changePINConfirmationViewModelProvider, whose view model takes the shared UserManager and
      // a new AccountRepository.
      ChangePINConfirmationFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created for each lookup of ChangePINCurrentFragment.class in the injector map.
  private static final class ChangePINCurrentFragmentSubcomponentFactory implements ChangePINCurrentFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ChangePINCurrentFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChangePINCurrentFragmentSubcomponent create(ChangePINCurrentFragment arg0) {
      // A null fragment stops here with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new ChangePINCurrentFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ChangePINCurrentFragmentSubcomponentImpl implements ChangePINCurrentFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private ChangePINCurrentFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ChangePINCurrentFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ChangePINCurrentFragment arg0) {
      injectChangePINCurrentFragment(arg0);
    }

    @CanIgnoreReturnValue
    private ChangePINCurrentFragment injectChangePINCurrentFragment(ChangePINCurrentFragment instance) {
      // DaggerFragment base. The injector set here serves any fragments ChangePINCurrentFragment
      // injects under itself.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // ChangePINCurrentFragment_MembersInjector receives a factory built for this injection
      // alone.
      ChangePINCurrentFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Reached through changePINNewFragmentSubcomponentFactoryProvider for
  // ChangePINNewFragment.class.
  private static final class ChangePINNewFragmentSubcomponentFactory implements ChangePINNewFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ChangePINNewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChangePINNewFragmentSubcomponent create(ChangePINNewFragment arg0) {
      // Null is rejected. Every call otherwise yields a separate subcomponent.
      Preconditions.checkNotNull(arg0);
      return new ChangePINNewFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ChangePINNewFragmentSubcomponentImpl implements ChangePINNewFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private ChangePINNewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ChangePINNewFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ChangePINNewFragment arg0) {
      injectChangePINNewFragment(arg0);
    }

    @CanIgnoreReturnValue
    private ChangePINNewFragment injectChangePINNewFragment(ChangePINNewFragment instance) {
      // Same DaggerFragment base as the other change-PIN screens.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // ChangePINNewFragmentInjector gets the factory. The map behind it holds the change-PIN-new
      // provider, which needs only the Application and the shared UserManager.
      ChangePINNewFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made per lookup of DashboardFragment.class by dashboardFragmentSubcomponentFactoryProvider.
  private static final class DashboardFragmentSubcomponentFactory implements DashboardFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private DashboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DashboardFragmentSubcomponent create(DashboardFragment arg0) {
      // A null DashboardFragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new DashboardFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class DashboardFragmentSubcomponentImpl implements DashboardFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private DashboardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, DashboardFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(DashboardFragment arg0) {
      injectDashboardFragment(arg0);
    }

    @CanIgnoreReturnValue
    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      // The DaggerFragment base injector. The dispatching injector it receives is separate from
      // the App's but built over the same map.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // DashboardFragmentInjector gets the factory. Dashboard's provider pulls a new loans
      // repository, account repository and ProcessManager, plus the shared UserManager.
      DashboardFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created through deleteAccountWithSameCnpFragmentSubcomponentFactoryProvider for
  // DeleteAccountWithSameCnpFragment.class.
  private static final class DeleteAccountWithSameCnpFragmentSubcomponentFactory implements DeleteAccountWithSameCnpFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private DeleteAccountWithSameCnpFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DeleteAccountWithSameCnpFragmentSubcomponent create(DeleteAccountWithSameCnpFragment arg0) {
      // Null is rejected before the subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new DeleteAccountWithSameCnpFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class DeleteAccountWithSameCnpFragmentSubcomponentImpl implements DeleteAccountWithSameCnpFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private DeleteAccountWithSameCnpFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, DeleteAccountWithSameCnpFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(DeleteAccountWithSameCnpFragment arg0) {
      injectDeleteAccountWithSameCnpFragment(arg0);
    }

    @CanIgnoreReturnValue
    private DeleteAccountWithSameCnpFragment injectDeleteAccountWithSameCnpFragment(DeleteAccountWithSameCnpFragment instance) {
      // DaggerFragment base type. The build fails if the fragment's class stops extending it.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // DeleteAccountWithSameCnpFragmentInjector receives a freshly built factory.
      DeleteAccountWithSameCnpFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // The one non-UI entry in the injector map. It is made per lookup of
  // CredexFirebaseMessagingService.class.
  private static final class CredexFirebaseMessagingServiceSubcomponentFactory implements CredexFirebaseMessagingServiceSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private CredexFirebaseMessagingServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CredexFirebaseMessagingServiceSubcomponent create(CredexFirebaseMessagingService arg0) {
      // A null service instance fails here with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new CredexFirebaseMessagingServiceSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class CredexFirebaseMessagingServiceSubcomponentImpl implements CredexFirebaseMessagingServiceSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private CredexFirebaseMessagingServiceSubcomponentImpl(AppComponentImpl appComponentImpl, CredexFirebaseMessagingService arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(CredexFirebaseMessagingService arg0) {
      injectCredexFirebaseMessagingService(arg0);
    }

    @CanIgnoreReturnValue
    private CredexFirebaseMessagingService injectCredexFirebaseMessagingService(CredexFirebaseMessagingService instance) {
      // The service gets only the database, read straight from appDatabaseProvider. That provider
      // is DoubleCheck-wrapped, so this is the same AppDatabase the notifications mediator and
      // repository are built with. Neither the dispatching injector nor the view model factory is
      // built on this path.
      CredexFirebaseMessagingServiceInjector.injectDatabase(instance, appComponentImpl.appDatabaseProvider.get());
      return instance;
    }
  }

  // Made per lookup of GenericBottomSheetDialogFragment.class by
  // genericBottomSheetDialogFragmentSubcomponentFactoryProvider.
  private static final class GenericBottomSheetDialogFragmentSubcomponentFactory implements GenericBottomSheetDialogFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private GenericBottomSheetDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GenericBottomSheetDialogFragmentSubcomponent create(GenericBottomSheetDialogFragment arg0) {
      // Rejects null with NullPointerException. Otherwise it returns a new subcomponent.
      Preconditions.checkNotNull(arg0);
      return new GenericBottomSheetDialogFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class GenericBottomSheetDialogFragmentSubcomponentImpl implements GenericBottomSheetDialogFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private GenericBottomSheetDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, GenericBottomSheetDialogFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(GenericBottomSheetDialogFragment arg0) {
      injectGenericBottomSheetDialogFragment(arg0);
    }

    @CanIgnoreReturnValue
    private GenericBottomSheetDialogFragment injectGenericBottomSheetDialogFragment(GenericBottomSheetDialogFragment instance) {
      // A bottom sheet, injected as a DaggerAppCompatDialogFragment, the same base as
      // ApplyForLoanFragment.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // GenericBottomSheetDialogFragmentInjector receives the factory. In that factory's map,
      // genericBottomSheetViewModelProvider needs only the Application.
      GenericBottomSheetDialogFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Reached through genericSelectionBottomSheetFragmentSubcomponentFactoryProvider for
  // GenericSelectionBottomSheetFragment.class.
  private static final class GenericSelectionBottomSheetFragmentSubcomponentFactory implements GenericSelectionBottomSheetFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private GenericSelectionBottomSheetFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GenericSelectionBottomSheetFragmentSubcomponent create(GenericSelectionBottomSheetFragment arg0) {
      // Null is rejected. Each call yields a fresh subcomponent.
      Preconditions.checkNotNull(arg0);
      return new GenericSelectionBottomSheetFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class GenericSelectionBottomSheetFragmentSubcomponentImpl implements GenericSelectionBottomSheetFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private GenericSelectionBottomSheetFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, GenericSelectionBottomSheetFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(GenericSelectionBottomSheetFragment arg0) {
      injectGenericSelectionBottomSheetFragment(arg0);
    }

    @CanIgnoreReturnValue
    private GenericSelectionBottomSheetFragment injectGenericSelectionBottomSheetFragment(GenericSelectionBottomSheetFragment instance) {
      // Also injected as a DaggerAppCompatDialogFragment.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // GenericSelectionBottomSheetFragmentMembersInjector gets the factory. It is built per
      // injection and never null.
      GenericSelectionBottomSheetFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made for ChooseLoanTypeDialogFragment.class through
  // chooseLoanTypeDialogFragmentSubcomponentFactoryProvider.
  private static final class ChooseLoanTypeDialogFragmentSubcomponentFactory implements ChooseLoanTypeDialogFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ChooseLoanTypeDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChooseLoanTypeDialogFragmentSubcomponent create(ChooseLoanTypeDialogFragment arg0) {
      // A null dialog fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new ChooseLoanTypeDialogFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ChooseLoanTypeDialogFragmentSubcomponentImpl implements ChooseLoanTypeDialogFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private ChooseLoanTypeDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ChooseLoanTypeDialogFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ChooseLoanTypeDialogFragment arg0) {
      injectChooseLoanTypeDialogFragment(arg0);
    }

    @CanIgnoreReturnValue
    private ChooseLoanTypeDialogFragment injectChooseLoanTypeDialogFragment(ChooseLoanTypeDialogFragment instance) {
      // This dialog uses DaggerDialogFragment_MembersInjector, the non-AppCompat dialog base,
      // unlike the bottom sheets above. Swapping the two injectors would not compile.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // ChooseLoanTypeDialogFragmentInjector gets the factory. Its map includes
      // chooseLoanTypeViewModelProvider, which takes only the Application.
      ChooseLoanTypeDialogFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of LoanFiltersBottomSheetDialogFragment.class.
  private static final class LoanFiltersBottomSheetDialogFragmentSubcomponentFactory implements LoanFiltersBottomSheetDialogFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LoanFiltersBottomSheetDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoanFiltersBottomSheetDialogFragmentSubcomponent create(LoanFiltersBottomSheetDialogFragment arg0) {
      // Null is rejected with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new LoanFiltersBottomSheetDialogFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class LoanFiltersBottomSheetDialogFragmentSubcomponentImpl implements LoanFiltersBottomSheetDialogFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private LoanFiltersBottomSheetDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, LoanFiltersBottomSheetDialogFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(LoanFiltersBottomSheetDialogFragment arg0) {
      injectLoanFiltersBottomSheetDialogFragment(arg0);
    }

    @CanIgnoreReturnValue
    private LoanFiltersBottomSheetDialogFragment injectLoanFiltersBottomSheetDialogFragment(LoanFiltersBottomSheetDialogFragment instance) {
      // Injected as a DaggerAppCompatDialogFragment, like the other bottom sheets.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // LoanFiltersBottomSheetDialogFragmentInjector receives a factory built for this one call.
      LoanFiltersBottomSheetDialogFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made by loanFragmentSubcomponentFactoryProvider whenever LoanFragment.class is looked up.
  private static final class LoanFragmentSubcomponentFactory implements LoanFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LoanFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoanFragmentSubcomponent create(LoanFragment arg0) {
      // A null LoanFragment fails here.
      Preconditions.checkNotNull(arg0);
      return new LoanFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class LoanFragmentSubcomponentImpl implements LoanFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private LoanFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, LoanFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(LoanFragment arg0) {
      injectLoanFragment(arg0);
    }

    @CanIgnoreReturnValue
    private LoanFragment injectLoanFragment(LoanFragment instance) {
      // DaggerFragment base. The dispatching injector is rebuilt here, and so is the map of 60
      // subcomponent providers.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // LoanFragmentInjector gets the factory. The loan view model's provider takes the shared
      // UserManager and new notifications and loans repositories.
      LoanFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Reached through loanDetailsFragmentSubcomponentFactoryProvider for LoanDetailsFragment.class.
  private static final class LoanDetailsFragmentSubcomponentFactory implements LoanDetailsFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LoanDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoanDetailsFragmentSubcomponent create(LoanDetailsFragment arg0) {
      // Null is rejected. Otherwise a separate subcomponent is created.
      Preconditions.checkNotNull(arg0);
      return new LoanDetailsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class LoanDetailsFragmentSubcomponentImpl implements LoanDetailsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private LoanDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, LoanDetailsFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(LoanDetailsFragment arg0) {
      injectLoanDetailsFragment(arg0);
    }

    @CanIgnoreReturnValue
    private LoanDetailsFragment injectLoanDetailsFragment(LoanDetailsFragment instance) {
      // DaggerFragment base, like the other full-screen fragments.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // LoanDetailsFragmentInjector receives the factory. The loan-details provider in its map
      // takes the Application and the shared UserManager.
      LoanDetailsFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made per lookup of AccountLockedFragment.class through
  // accountLockedFragmentSubcomponentFactoryProvider.
  private static final class AccountLockedFragmentSubcomponentFactory implements AccountLockedFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private AccountLockedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AccountLockedFragmentSubcomponent create(AccountLockedFragment arg0) {
      // A null fragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new AccountLockedFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class AccountLockedFragmentSubcomponentImpl implements AccountLockedFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private AccountLockedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, AccountLockedFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(AccountLockedFragment arg0) {
      injectAccountLockedFragment(arg0);
    }

    @CanIgnoreReturnValue
    private AccountLockedFragment injectAccountLockedFragment(AccountLockedFragment instance) {
      // DaggerFragment base. The android injector is set before the view model factory.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // Unlike most fragments, AccountLockedFragment goes through
      // AccountLockedFragmentMembersInjector.injectMembers, which still receives only the view
      // model factory.
      AccountLockedFragmentMembersInjector.injectMembers(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created for LoginBiometricsFragment.class by
  // loginBiometricsFragmentSubcomponentFactoryProvider.
  private static final class LoginBiometricsFragmentSubcomponentFactory implements LoginBiometricsFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LoginBiometricsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoginBiometricsFragmentSubcomponent create(LoginBiometricsFragment arg0) {
      // Null is rejected before the subcomponent exists.
      Preconditions.checkNotNull(arg0);
      return new LoginBiometricsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class LoginBiometricsFragmentSubcomponentImpl implements LoginBiometricsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private LoginBiometricsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, LoginBiometricsFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(LoginBiometricsFragment arg0) {
      injectLoginBiometricsFragment(arg0);
    }

    @CanIgnoreReturnValue
    private LoginBiometricsFragment injectLoginBiometricsFragment(LoginBiometricsFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // LoginBiometricsFragmentInjector gets the factory. The login-biometrics provider in its map
      // has the longest list of inputs, ten, including the one CryptographyManager.
      LoginBiometricsFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made per lookup of LoginPINFragment.class.
  private static final class LoginPINFragmentSubcomponentFactory implements LoginPINFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LoginPINFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoginPINFragmentSubcomponent create(LoginPINFragment arg0) {
      // A null LoginPINFragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new LoginPINFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class LoginPINFragmentSubcomponentImpl implements LoginPINFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private LoginPINFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, LoginPINFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(LoginPINFragment arg0) {
      injectLoginPINFragment(arg0);
    }

    @CanIgnoreReturnValue
    private LoginPINFragment injectLoginPINFragment(LoginPINFragment instance) {
      // DaggerFragment base. The injector set here serves any nested fragments through the same
      // map.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // LoginPINFragmentInjector receives the factory. The login-PIN provider takes the same
      // inputs as the biometric one, less the CryptographyManager.
      LoginPINFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Reached through forgotPINFragmentSubcomponentFactoryProvider for ForgotPINFragment.class.
  private static final class ForgotPINFragmentSubcomponentFactory implements ForgotPINFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ForgotPINFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ForgotPINFragmentSubcomponent create(ForgotPINFragment arg0) {
      // Null is rejected. A new subcomponent is built otherwise.
      Preconditions.checkNotNull(arg0);
      return new ForgotPINFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ForgotPINFragmentSubcomponentImpl implements ForgotPINFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private ForgotPINFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ForgotPINFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ForgotPINFragment arg0) {
      injectForgotPINFragment(arg0);
    }

    @CanIgnoreReturnValue
    private ForgotPINFragment injectForgotPINFragment(ForgotPINFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // Another injectMembers helper, ForgotPINFragmentMembersInjector. It passes a factory whose
      // map holds the forgot-PIN provider built over the reset-PIN repository.
      ForgotPINFragmentMembersInjector.injectMembers(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made per lookup of ResetPINEmailConfirmationFragment.class.
  private static final class ResetPINEmailConfirmationFragmentSubcomponentFactory implements ResetPINEmailConfirmationFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ResetPINEmailConfirmationFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ResetPINEmailConfirmationFragmentSubcomponent create(ResetPINEmailConfirmationFragment arg0) {
      // A null fragment fails here.
      Preconditions.checkNotNull(arg0);
      return new ResetPINEmailConfirmationFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ResetPINEmailConfirmationFragmentSubcomponentImpl implements ResetPINEmailConfirmationFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private ResetPINEmailConfirmationFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ResetPINEmailConfirmationFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ResetPINEmailConfirmationFragment arg0) {
      injectResetPINEmailConfirmationFragment(arg0);
    }

    @CanIgnoreReturnValue
    private ResetPINEmailConfirmationFragment injectResetPINEmailConfirmationFragment(ResetPINEmailConfirmationFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // ResetPINEmailConfirmationFragmentMembersInjector.injectMembers receives the factory for
      // this one injection.
      ResetPINEmailConfirmationFragmentMembersInjector.injectMembers(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created by loginBiometricsPreferencesFragmentSubcomponentFactoryProvider for
  // LoginBiometricsPreferencesFragment.class.
  private static final class LoginBiometricsPreferencesFragmentSubcomponentFactory implements LoginBiometricsPreferencesFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LoginBiometricsPreferencesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoginBiometricsPreferencesFragmentSubcomponent create(LoginBiometricsPreferencesFragment arg0) {
      // Null is rejected with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new LoginBiometricsPreferencesFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class LoginBiometricsPreferencesFragmentSubcomponentImpl implements LoginBiometricsPreferencesFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private LoginBiometricsPreferencesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, LoginBiometricsPreferencesFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(LoginBiometricsPreferencesFragment arg0) {
      injectLoginBiometricsPreferencesFragment(arg0);
    }

    @CanIgnoreReturnValue
    private LoginBiometricsPreferencesFragment injectLoginBiometricsPreferencesFragment(LoginBiometricsPreferencesFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // Passed through injectMembers as well. Its map's biometrics-preferences provider takes the
      // CryptographyManager along with the account repository, instance manager and UserManager.
      LoginBiometricsPreferencesFragmentMembersInjector.injectMembers(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made for AccountBlockedFragment.class through
  // accountBlockedFragmentSubcomponentFactoryProvider.
  private static final class AccountBlockedFragmentSubcomponentFactory implements AccountBlockedFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private AccountBlockedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AccountBlockedFragmentSubcomponent create(AccountBlockedFragment arg0) {
      // A null fragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new AccountBlockedFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class AccountBlockedFragmentSubcomponentImpl implements AccountBlockedFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private AccountBlockedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, AccountBlockedFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(AccountBlockedFragment arg0) {
      injectAccountBlockedFragment(arg0);
    }

    @CanIgnoreReturnValue
    private AccountBlockedFragment injectAccountBlockedFragment(AccountBlockedFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // AccountBlockedFragmentInjector gets the factory. The account-blocked provider needs only
      // the Application and an AppDataHelper.
      AccountBlockedFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of AccountCreatedFragment.class.
  private static final class AccountCreatedFragmentSubcomponentFactory implements AccountCreatedFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private AccountCreatedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AccountCreatedFragmentSubcomponent create(AccountCreatedFragment arg0) {
      // Null is rejected. Each call builds a new subcomponent.
      Preconditions.checkNotNull(arg0);
      return new AccountCreatedFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class AccountCreatedFragmentSubcomponentImpl implements AccountCreatedFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private AccountCreatedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, AccountCreatedFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(AccountCreatedFragment arg0) {
      injectAccountCreatedFragment(arg0);
    }

    @CanIgnoreReturnValue
    private AccountCreatedFragment injectAccountCreatedFragment(AccountCreatedFragment instance) {
      // DaggerFragment base, rebuilt dispatching injector.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // AccountCreatedFragmentInjector receives a factory built for this call.
      AccountCreatedFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made by registerBiometricsEnrolmentFragmentSubcomponentFactoryProvider for
  // RegisterBiometricsEnrolmentFragment.class.
  private static final class RegisterBiometricsEnrolmentFragmentSubcomponentFactory implements RegisterBiometricsEnrolmentFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private RegisterBiometricsEnrolmentFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RegisterBiometricsEnrolmentFragmentSubcomponent create(RegisterBiometricsEnrolmentFragment arg0) {
      // A null fragment fails here with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new RegisterBiometricsEnrolmentFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class RegisterBiometricsEnrolmentFragmentSubcomponentImpl implements RegisterBiometricsEnrolmentFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private RegisterBiometricsEnrolmentFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, RegisterBiometricsEnrolmentFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(RegisterBiometricsEnrolmentFragment arg0) {
      injectRegisterBiometricsEnrolmentFragment(arg0);
    }

    @CanIgnoreReturnValue
    private RegisterBiometricsEnrolmentFragment injectRegisterBiometricsEnrolmentFragment(RegisterBiometricsEnrolmentFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // RegisterBiometricsEnrolmentFragmentInjector gets the factory. The enrolment provider in
      // its map is the third that takes the shared CryptographyManager.
      RegisterBiometricsEnrolmentFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Reached through registerConfirmPinCodeFragmentSubcomponentFactoryProvider for
  // RegisterConfirmPinCodeFragment.class.
  private static final class RegisterConfirmPinCodeFragmentSubcomponentFactory implements RegisterConfirmPinCodeFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private RegisterConfirmPinCodeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RegisterConfirmPinCodeFragmentSubcomponent create(RegisterConfirmPinCodeFragment arg0) {
      // Null is rejected before anything is built.
      Preconditions.checkNotNull(arg0);
      return new RegisterConfirmPinCodeFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class RegisterConfirmPinCodeFragmentSubcomponentImpl implements RegisterConfirmPinCodeFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private RegisterConfirmPinCodeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, RegisterConfirmPinCodeFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(RegisterConfirmPinCodeFragment arg0) {
      injectRegisterConfirmPinCodeFragment(arg0);
    }

    @CanIgnoreReturnValue
    private RegisterConfirmPinCodeFragment injectRegisterConfirmPinCodeFragment(RegisterConfirmPinCodeFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // RegisterConfirmPinCodeFragmentInjector receives the factory. The confirm-PIN provider
      // takes the shared AuthManager as well as the user, process and instance managers.
      RegisterConfirmPinCodeFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of RegisterEkycVerificationFragment.class.
  private static final class RegisterEkycVerificationFragmentSubcomponentFactory implements RegisterEkycVerificationFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private RegisterEkycVerificationFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RegisterEkycVerificationFragmentSubcomponent create(RegisterEkycVerificationFragment arg0) {
      // A null fragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new RegisterEkycVerificationFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class RegisterEkycVerificationFragmentSubcomponentImpl implements RegisterEkycVerificationFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private RegisterEkycVerificationFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, RegisterEkycVerificationFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(RegisterEkycVerificationFragment arg0) {
      injectRegisterEkycVerificationFragment(arg0);
    }

    @CanIgnoreReturnValue
    private RegisterEkycVerificationFragment injectRegisterEkycVerificationFragment(RegisterEkycVerificationFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // The view model factory is set before the handler below. The two calls share no state.
      RegisterEkycVerificationFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      // newInstance is called on every injection and nothing caches the result. Each
      // RegisterEkycVerificationFragment therefore gets its own GallazaHandler, separate from the
      // one TermsFragment gets.
      RegisterEkycVerificationFragmentInjector.injectGallazaHandler(instance, GallazaHandler_Factory.newInstance());
      return instance;
    }
  }

  // Made for RegisterSetPinCodeFragment.class through
  // registerSetPinCodeFragmentSubcomponentFactoryProvider.
  private static final class RegisterSetPinCodeFragmentSubcomponentFactory implements RegisterSetPinCodeFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private RegisterSetPinCodeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RegisterSetPinCodeFragmentSubcomponent create(RegisterSetPinCodeFragment arg0) {
      // Null is rejected. Otherwise a new subcomponent is returned.
      Preconditions.checkNotNull(arg0);
      return new RegisterSetPinCodeFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class RegisterSetPinCodeFragmentSubcomponentImpl implements RegisterSetPinCodeFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private RegisterSetPinCodeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, RegisterSetPinCodeFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(RegisterSetPinCodeFragment arg0) {
      injectRegisterSetPinCodeFragment(arg0);
    }

    @CanIgnoreReturnValue
    private RegisterSetPinCodeFragment injectRegisterSetPinCodeFragment(RegisterSetPinCodeFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // RegisterSetPinCodeFragmentInjector gets the factory. The set-PIN provider in its map takes
      // only the Application and an AppDataHelper.
      RegisterSetPinCodeFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of RequestFragment.class by requestFragmentSubcomponentFactoryProvider.
  private static final class RequestFragmentSubcomponentFactory implements RequestFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private RequestFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RequestFragmentSubcomponent create(RequestFragment arg0) {
      // A null RequestFragment fails here.
      Preconditions.checkNotNull(arg0);
      return new RequestFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class RequestFragmentSubcomponentImpl implements RequestFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private RequestFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, RequestFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(RequestFragment arg0) {
      injectRequestFragment(arg0);
    }

    @CanIgnoreReturnValue
    private RequestFragment injectRequestFragment(RequestFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // RequestFragmentMembersInjector receives the factory through injectViewModelFactory, not
      // injectMembers, despite the helper's name.
      RequestFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made for RequestsListFragment.class through requestsListFragmentSubcomponentFactoryProvider.
  private static final class RequestsListFragmentSubcomponentFactory implements RequestsListFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private RequestsListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RequestsListFragmentSubcomponent create(RequestsListFragment arg0) {
      // Null is rejected with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new RequestsListFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class RequestsListFragmentSubcomponentImpl implements RequestsListFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private RequestsListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, RequestsListFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(RequestsListFragment arg0) {
      injectRequestsListFragment(arg0);
    }

    @CanIgnoreReturnValue
    private RequestsListFragment injectRequestsListFragment(RequestsListFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // RequestsListFragmentMembersInjector gets a factory built for this call. The requests-list
      // provider needs the Application and a loans repository.
      RequestsListFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of ResetPINFragment.class.
  private static final class ResetPINFragmentSubcomponentFactory implements ResetPINFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ResetPINFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ResetPINFragmentSubcomponent create(ResetPINFragment arg0) {
      // A null fragment fails here. Each call gives a new subcomponent.
      Preconditions.checkNotNull(arg0);
      return new ResetPINFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ResetPINFragmentSubcomponentImpl implements ResetPINFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private ResetPINFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ResetPINFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ResetPINFragment arg0) {
      injectResetPINFragment(arg0);
    }

    @CanIgnoreReturnValue
    private ResetPINFragment injectResetPINFragment(ResetPINFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // ResetPINFragmentMembersInjector receives the factory. The map's reset-PIN provider takes
      // the Application and the shared UserManager.
      ResetPINFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made by resetPINConfirmationFragmentSubcomponentFactoryProvider for
  // ResetPINConfirmationFragment.class.
  private static final class ResetPINConfirmationFragmentSubcomponentFactory implements ResetPINConfirmationFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ResetPINConfirmationFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ResetPINConfirmationFragmentSubcomponent create(ResetPINConfirmationFragment arg0) {
      // Null is rejected with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new ResetPINConfirmationFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ResetPINConfirmationFragmentSubcomponentImpl implements ResetPINConfirmationFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private ResetPINConfirmationFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ResetPINConfirmationFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ResetPINConfirmationFragment arg0) {
      injectResetPINConfirmationFragment(arg0);
    }

    @CanIgnoreReturnValue
    private ResetPINConfirmationFragment injectResetPINConfirmationFragment(ResetPINConfirmationFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // ResetPINConfirmationFragmentMembersInjector gets the factory for this injection.
      ResetPINConfirmationFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Reached through temporarilyPINFragmentSubcomponentFactoryProvider for
  // TemporarilyPINFragment.class.
  private static final class TemporarilyPINFragmentSubcomponentFactory implements TemporarilyPINFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private TemporarilyPINFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TemporarilyPINFragmentSubcomponent create(TemporarilyPINFragment arg0) {
      // A null fragment fails before any subcomponent exists.
      Preconditions.checkNotNull(arg0);
      return new TemporarilyPINFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class TemporarilyPINFragmentSubcomponentImpl implements TemporarilyPINFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private TemporarilyPINFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, TemporarilyPINFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(TemporarilyPINFragment arg0) {
      injectTemporarilyPINFragment(arg0);
    }

    @CanIgnoreReturnValue
    private TemporarilyPINFragment injectTemporarilyPINFragment(TemporarilyPINFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // TemporarilyPINFragmentMembersInjector receives a newly built factory.
      TemporarilyPINFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made per lookup of SplashFragment.class.
  private static final class SplashFragmentSubcomponentFactory implements SplashFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SplashFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SplashFragmentSubcomponent create(SplashFragment arg0) {
      // Null is rejected with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new SplashFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class SplashFragmentSubcomponentImpl implements SplashFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private SplashFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, SplashFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(SplashFragment arg0) {
      injectSplashFragment(arg0);
    }

    @CanIgnoreReturnValue
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      // DaggerFragment base. Its dispatching injector is built over the same map as every other
      // screen's.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // SplashFragmentMembersInjector gets the factory. The splash provider takes the shared
      // UserManager and an onboarding repository.
      SplashFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Implements EmailValidationSubcomponent.Factory rather than a Builder, but the create(instance)
  // contract is the same as the Builder-named factories above.
  private static final class EmailValidationSubcomponentFactory implements EmailValidationSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private EmailValidationSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public EmailValidationSubcomponent create(EmailValidationFragment arg0) {
      // A null EmailValidationFragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new EmailValidationSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class EmailValidationSubcomponentImpl implements EmailValidationSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private EmailValidationSubcomponentImpl(AppComponentImpl appComponentImpl, EmailValidationFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(EmailValidationFragment arg0) {
      injectEmailValidationFragment(arg0);
    }

    @CanIgnoreReturnValue
    private EmailValidationFragment injectEmailValidationFragment(EmailValidationFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // EmailValidationFragmentInjector receives the factory. The email-validation provider takes
      // a ProcessManager and an onboarding repository.
      EmailValidationFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of OnboardingPageFragment.class through
  // onboardingPageSubcomponentFactoryProvider.
  private static final class OnboardingPageSubcomponentFactory implements OnboardingPageSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OnboardingPageSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public OnboardingPageSubcomponent create(OnboardingPageFragment arg0) {
      // Null is rejected. Otherwise a new subcomponent is returned.
      Preconditions.checkNotNull(arg0);
      return new OnboardingPageSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class OnboardingPageSubcomponentImpl implements OnboardingPageSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private OnboardingPageSubcomponentImpl(AppComponentImpl appComponentImpl, OnboardingPageFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(OnboardingPageFragment arg0) {
      injectOnboardingPageFragment(arg0);
    }

    @CanIgnoreReturnValue
    private OnboardingPageFragment injectOnboardingPageFragment(OnboardingPageFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // OnboardingPageFragmentInjector gets the factory. In its map, the page view model comes
      // from the provider built by OnboardingFactory.
      OnboardingPageFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made for OnboardingFragment.class by onboardingSubcomponentFactoryProvider.
  private static final class OnboardingSubcomponentFactory implements OnboardingSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OnboardingSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public OnboardingSubcomponent create(OnboardingFragment arg0) {
      // A null fragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new OnboardingSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class OnboardingSubcomponentImpl implements OnboardingSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private OnboardingSubcomponentImpl(AppComponentImpl appComponentImpl, OnboardingFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(OnboardingFragment arg0) {
      injectOnboardingFragment(arg0);
    }

    @CanIgnoreReturnValue
    private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
      // DaggerFragment base. The onboarding host fragment can inject its page children with the
      // injector set here.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // OnboardingFragmentInjector receives the factory. Its onboarding view model comes from the
      // provider built by OnboardingStateFactory.
      OnboardingFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of OtpEmailValidationFragment.class.
  private static final class OtpEmailValidationSubcomponentFactory implements OtpEmailValidationSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OtpEmailValidationSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public OtpEmailValidationSubcomponent create(OtpEmailValidationFragment arg0) {
      // Null is rejected before anything is built.
      Preconditions.checkNotNull(arg0);
      return new OtpEmailValidationSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class OtpEmailValidationSubcomponentImpl implements OtpEmailValidationSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private OtpEmailValidationSubcomponentImpl(AppComponentImpl appComponentImpl, OtpEmailValidationFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(OtpEmailValidationFragment arg0) {
      injectOtpEmailValidationFragment(arg0);
    }

    @CanIgnoreReturnValue
    private OtpEmailValidationFragment injectOtpEmailValidationFragment(OtpEmailValidationFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // OtpEmailValidationFragmentInjector gets a factory built for this call.
      OtpEmailValidationFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made for OtpOfflineEkycValidationFragment.class through
  // otpOfflineEkycValidationSubcomponentFactoryProvider.
  private static final class OtpOfflineEkycValidationSubcomponentFactory implements OtpOfflineEkycValidationSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OtpOfflineEkycValidationSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public OtpOfflineEkycValidationSubcomponent create(OtpOfflineEkycValidationFragment arg0) {
      // A null fragment fails here with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new OtpOfflineEkycValidationSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class OtpOfflineEkycValidationSubcomponentImpl implements OtpOfflineEkycValidationSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private OtpOfflineEkycValidationSubcomponentImpl(AppComponentImpl appComponentImpl, OtpOfflineEkycValidationFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(OtpOfflineEkycValidationFragment arg0) {
      injectOtpOfflineEkycValidationFragment(arg0);
    }

    @CanIgnoreReturnValue
    private OtpOfflineEkycValidationFragment injectOtpOfflineEkycValidationFragment(OtpOfflineEkycValidationFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // OtpOfflineEkycValidationFragmentInjector receives the factory. The offline-ekyc provider
      // needs an account repository and a ProcessManager.
      OtpOfflineEkycValidationFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of OtpPhoneValidationFragment.class.
  private static final class OtpPhoneValidationSubcomponentFactory implements OtpPhoneValidationSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OtpPhoneValidationSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public OtpPhoneValidationSubcomponent create(OtpPhoneValidationFragment arg0) {
      // Null is rejected. Each call makes a separate subcomponent.
      Preconditions.checkNotNull(arg0);
      return new OtpPhoneValidationSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class OtpPhoneValidationSubcomponentImpl implements OtpPhoneValidationSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private OtpPhoneValidationSubcomponentImpl(AppComponentImpl appComponentImpl, OtpPhoneValidationFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(OtpPhoneValidationFragment arg0) {
      injectOtpPhoneValidationFragment(arg0);
    }

    @CanIgnoreReturnValue
    private OtpPhoneValidationFragment injectOtpPhoneValidationFragment(OtpPhoneValidationFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // OtpPhoneValidationFragmentInjector gets the factory for this one injection.
      OtpPhoneValidationFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made by phoneValidationSubcomponentFactoryProvider for PhoneValidationFragment.class.
  private static final class PhoneValidationSubcomponentFactory implements PhoneValidationSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PhoneValidationSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PhoneValidationSubcomponent create(PhoneValidationFragment arg0) {
      // A null PhoneValidationFragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new PhoneValidationSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class PhoneValidationSubcomponentImpl implements PhoneValidationSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private PhoneValidationSubcomponentImpl(AppComponentImpl appComponentImpl, PhoneValidationFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(PhoneValidationFragment arg0) {
      injectPhoneValidationFragment(arg0);
    }

    @CanIgnoreReturnValue
    private PhoneValidationFragment injectPhoneValidationFragment(PhoneValidationFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // PhoneValidationFragmentInjector receives the factory. Phone validation takes the same
      // inputs as OTP phone validation.
      PhoneValidationFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Back to a Builder-named factory, created per lookup of TermsFragment.class.
  private static final class TermsFragmentSubcomponentFactory implements TermsFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private TermsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TermsFragmentSubcomponent create(TermsFragment arg0) {
      // Null is rejected before the subcomponent exists.
      Preconditions.checkNotNull(arg0);
      return new TermsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class TermsFragmentSubcomponentImpl implements TermsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private TermsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, TermsFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(TermsFragment arg0) {
      injectTermsFragment(arg0);
    }

    @CanIgnoreReturnValue
    private TermsFragment injectTermsFragment(TermsFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // TermsFragmentMembersInjector gets the view model factory first, then the handler on the
      // next line.
      TermsFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      // A new GallazaHandler for each TermsFragment injection, not shared with the eKYC screen or
      // with earlier injections.
      TermsFragmentMembersInjector.injectGallazaHandler(instance, GallazaHandler_Factory.newInstance());
      return instance;
    }
  }

  // Made for UpdateEkycErrorFragment.class through
  // updateEkycErrorFragmentSubcomponentFactoryProvider.
  private static final class UpdateEkycErrorFragmentSubcomponentFactory implements UpdateEkycErrorFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private UpdateEkycErrorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public UpdateEkycErrorFragmentSubcomponent create(UpdateEkycErrorFragment arg0) {
      // A null fragment fails here with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new UpdateEkycErrorFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class UpdateEkycErrorFragmentSubcomponentImpl implements UpdateEkycErrorFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private UpdateEkycErrorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, UpdateEkycErrorFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(UpdateEkycErrorFragment arg0) {
      injectUpdateEkycErrorFragment(arg0);
    }

    @CanIgnoreReturnValue
    private UpdateEkycErrorFragment injectUpdateEkycErrorFragment(UpdateEkycErrorFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // UpdateEkycErrorFragmentMembersInjector receives the factory. The update-ekyc-error
      // provider takes only the Application.
      UpdateEkycErrorFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of DataValidationFragment.class.
  private static final class DataValidationFragmentSubcomponentFactory implements DataValidationFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private DataValidationFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DataValidationFragmentSubcomponent create(DataValidationFragment arg0) {
      // Null is rejected. A new subcomponent is returned otherwise.
      Preconditions.checkNotNull(arg0);
      return new DataValidationFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class DataValidationFragmentSubcomponentImpl implements DataValidationFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private DataValidationFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, DataValidationFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(DataValidationFragment arg0) {
      injectDataValidationFragment(arg0);
    }

    @CanIgnoreReturnValue
    private DataValidationFragment injectDataValidationFragment(DataValidationFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // DataValidationFragment_MembersInjector gets a factory built for this injection.
      DataValidationFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made by webViewFragmentSubcomponentFactoryProvider for WebViewFragment.class.
  private static final class WebViewFragmentSubcomponentFactory implements WebViewFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private WebViewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public WebViewFragmentSubcomponent create(WebViewFragment arg0) {
      // A null WebViewFragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new WebViewFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class WebViewFragmentSubcomponentImpl implements WebViewFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private WebViewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, WebViewFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(WebViewFragment arg0) {
      injectWebViewFragment(arg0);
    }

    @CanIgnoreReturnValue
    private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // WebViewFragment_MembersInjector receives the factory. The web view model's provider takes
      // only the Application.
      WebViewFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of MessageDialogFragment.class through
  // messageDialogSubcomponentFactoryProvider.
  private static final class MessageDialogSubcomponentFactory implements MessageDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MessageDialogSubcomponent create(MessageDialogFragment arg0) {
      // Null is rejected before anything is built.
      Preconditions.checkNotNull(arg0);
      return new MessageDialogSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class MessageDialogSubcomponentImpl implements MessageDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private MessageDialogSubcomponentImpl(AppComponentImpl appComponentImpl, MessageDialogFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageDialogFragment arg0) {
      injectMessageDialogFragment(arg0);
    }

    @CanIgnoreReturnValue
    private MessageDialogFragment injectMessageDialogFragment(MessageDialogFragment instance) {
      // Another DaggerDialogFragment, like ChooseLoanTypeDialogFragment, so it takes the
      // non-AppCompat dialog injector.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // Passed through MessageDialogFragmentMembersInjector.injectMembers. Its map's
      // MessageDialogViewModel provider comes from MessageViewModel_Factory.
      MessageDialogFragmentMembersInjector.injectMembers(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made for NotificationBottomSheetDialogFragment.class by
  // notificationBottomSheetSubcomponentFactoryProvider.
  private static final class NotificationBottomSheetSubcomponentFactory implements NotificationBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private NotificationBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public NotificationBottomSheetSubcomponent create(NotificationBottomSheetDialogFragment arg0) {
      // A null bottom sheet fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new NotificationBottomSheetSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class NotificationBottomSheetSubcomponentImpl implements NotificationBottomSheetSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private NotificationBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl, NotificationBottomSheetDialogFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(NotificationBottomSheetDialogFragment arg0) {
      injectNotificationBottomSheetDialogFragment(arg0);
    }

    @CanIgnoreReturnValue
    private NotificationBottomSheetDialogFragment injectNotificationBottomSheetDialogFragment(NotificationBottomSheetDialogFragment instance) {
      // Injected as a DaggerAppCompatDialogFragment, like the other bottom sheets.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // NotificationBottomSheetDialogFragmentMembersInjector.injectMembers receives the factory
      // for this call.
      NotificationBottomSheetDialogFragmentMembersInjector.injectMembers(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of NotificationsPreferencesFragment.class.
  private static final class NotificationsPreferencesSubcomponentFactory implements NotificationsPreferencesSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private NotificationsPreferencesSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public NotificationsPreferencesSubcomponent create(NotificationsPreferencesFragment arg0) {
      // Null is rejected. Otherwise a fresh subcomponent is returned.
      Preconditions.checkNotNull(arg0);
      return new NotificationsPreferencesSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class NotificationsPreferencesSubcomponentImpl implements NotificationsPreferencesSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private NotificationsPreferencesSubcomponentImpl(AppComponentImpl appComponentImpl, NotificationsPreferencesFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(NotificationsPreferencesFragment arg0) {
      injectNotificationsPreferencesFragment(arg0);
    }

    @CanIgnoreReturnValue
    private NotificationsPreferencesFragment injectNotificationsPreferencesFragment(NotificationsPreferencesFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // Goes through injectMembers. The notifications-preferences provider needs a notifications
      // repository.
      NotificationsPreferencesFragmentMembersInjector.injectMembers(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made by notificationsSubcomponentFactoryProvider for NotificationsFragment.class.
  private static final class NotificationsSubcomponentFactory implements NotificationsSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private NotificationsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public NotificationsSubcomponent create(NotificationsFragment arg0) {
      // A null fragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new NotificationsSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class NotificationsSubcomponentImpl implements NotificationsSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private NotificationsSubcomponentImpl(AppComponentImpl appComponentImpl, NotificationsFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(NotificationsFragment arg0) {
      injectNotificationsFragment(arg0);
    }

    @CanIgnoreReturnValue
    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // NotificationsFragmentMembersInjector.injectMembers gets the factory. The notifications
      // view model's repository is built over the shared AccountService and AppDatabase.
      NotificationsFragmentMembersInjector.injectMembers(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of OfferDetailsFragment.class through
  // offerDetailsSubcomponentFactoryProvider.
  private static final class OfferDetailsSubcomponentFactory implements OfferDetailsSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OfferDetailsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public OfferDetailsSubcomponent create(OfferDetailsFragment arg0) {
      // Null is rejected before the subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new OfferDetailsSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class OfferDetailsSubcomponentImpl implements OfferDetailsSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private OfferDetailsSubcomponentImpl(AppComponentImpl appComponentImpl, OfferDetailsFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(OfferDetailsFragment arg0) {
      injectOfferDetailsFragment(arg0);
    }

    @CanIgnoreReturnValue
    private OfferDetailsFragment injectOfferDetailsFragment(OfferDetailsFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // OfferDetailsFragmentInjector receives the factory. Offer details takes offers and loans
      // repositories plus the shared UserManager.
      OfferDetailsFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made for OffersFragment.class by offersSubcomponentFactoryProvider.
  private static final class OffersSubcomponentFactory implements OffersSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OffersSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public OffersSubcomponent create(OffersFragment arg0) {
      // A null OffersFragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new OffersSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class OffersSubcomponentImpl implements OffersSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private OffersSubcomponentImpl(AppComponentImpl appComponentImpl, OffersFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(OffersFragment arg0) {
      injectOffersFragment(arg0);
    }

    @CanIgnoreReturnValue
    private OffersFragment injectOffersFragment(OffersFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // OffersFragmentInjector gets the factory. Its offers repository is built over the account
      // service, not a separate offers service.
      OffersFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of PaymentFragment.class.
  private static final class PaymentSubcomponentFactory implements PaymentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PaymentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PaymentSubcomponent create(PaymentFragment arg0) {
      // Null is rejected. Each call yields a separate subcomponent.
      Preconditions.checkNotNull(arg0);
      return new PaymentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class PaymentSubcomponentImpl implements PaymentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private PaymentSubcomponentImpl(AppComponentImpl appComponentImpl, PaymentFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(PaymentFragment arg0) {
      injectPaymentFragment(arg0);
    }

    @CanIgnoreReturnValue
    private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // PaymentFragmentInjector receives the factory. The payment provider needs only the
      // Application and a loans repository.
      PaymentFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made by pdfSubcomponentFactoryProvider for PdfFragment.class.
  private static final class PdfSubcomponentFactory implements PdfSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PdfSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PdfSubcomponent create(PdfFragment arg0) {
      // A null PdfFragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new PdfSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class PdfSubcomponentImpl implements PdfSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private PdfSubcomponentImpl(AppComponentImpl appComponentImpl, PdfFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(PdfFragment arg0) {
      injectPdfFragment(arg0);
    }

    @CanIgnoreReturnValue
    private PdfFragment injectPdfFragment(PdfFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // PdfFragmentInjector gets a factory built for this injection.
      PdfFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of CheckEmailFragment.class through checkEmailSubcomponentFactoryProvider.
  private static final class CheckEmailSubcomponentFactory implements CheckEmailSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CheckEmailSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CheckEmailSubcomponent create(CheckEmailFragment arg0) {
      // Null is rejected before anything is built.
      Preconditions.checkNotNull(arg0);
      return new CheckEmailSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class CheckEmailSubcomponentImpl implements CheckEmailSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private CheckEmailSubcomponentImpl(AppComponentImpl appComponentImpl, CheckEmailFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(CheckEmailFragment arg0) {
      injectCheckEmailFragment(arg0);
    }

    @CanIgnoreReturnValue
    private CheckEmailFragment injectCheckEmailFragment(CheckEmailFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // CheckEmailFragmentInjector receives the factory. The check-email provider takes the
      // Application and the shared UserManager.
      CheckEmailFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made for PdfOrEmailFragment.class by pdfOrEmailSubcomponentFactoryProvider.
  private static final class PdfOrEmailSubcomponentFactory implements PdfOrEmailSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PdfOrEmailSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PdfOrEmailSubcomponent create(PdfOrEmailFragment arg0) {
      // A null fragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new PdfOrEmailSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class PdfOrEmailSubcomponentImpl implements PdfOrEmailSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private PdfOrEmailSubcomponentImpl(AppComponentImpl appComponentImpl, PdfOrEmailFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(PdfOrEmailFragment arg0) {
      injectPdfOrEmailFragment(arg0);
    }

    @CanIgnoreReturnValue
    private PdfOrEmailFragment injectPdfOrEmailFragment(PdfOrEmailFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // PdfOrEmailFragmentInjector gets the factory for this call.
      PdfOrEmailFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of ChooseMerchantDialogFragment.class.
  private static final class ChooseMerchantDialogSubcomponentFactory implements ChooseMerchantDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChooseMerchantDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChooseMerchantDialogSubcomponent create(ChooseMerchantDialogFragment arg0) {
      // Null is rejected. Otherwise a new subcomponent is returned.
      Preconditions.checkNotNull(arg0);
      return new ChooseMerchantDialogSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ChooseMerchantDialogSubcomponentImpl implements ChooseMerchantDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private ChooseMerchantDialogSubcomponentImpl(AppComponentImpl appComponentImpl, ChooseMerchantDialogFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ChooseMerchantDialogFragment arg0) {
      injectChooseMerchantDialogFragment(arg0);
    }

    @CanIgnoreReturnValue
    private ChooseMerchantDialogFragment injectChooseMerchantDialogFragment(ChooseMerchantDialogFragment instance) {
      // The third DaggerDialogFragment, after the loan-type and message dialogs.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // ChooseMerchantDialogFragmentInjector receives the factory. The choose-merchant provider
      // takes only the Application.
      ChooseMerchantDialogFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made by portfolioSubcomponentFactoryProvider for PortfolioFragment.class.
  private static final class PortfolioSubcomponentFactory implements PortfolioSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PortfolioSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PortfolioSubcomponent create(PortfolioFragment arg0) {
      // A null PortfolioFragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new PortfolioSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class PortfolioSubcomponentImpl implements PortfolioSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private PortfolioSubcomponentImpl(AppComponentImpl appComponentImpl, PortfolioFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(PortfolioFragment arg0) {
      injectPortfolioFragment(arg0);
    }

    @CanIgnoreReturnValue
    private PortfolioFragment injectPortfolioFragment(PortfolioFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // PortfolioFragmentInjector gets the factory. Portfolio takes the same inputs as the loan
      // view model.
      PortfolioFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of ProfileFragment.class through profileSubcomponentFactoryProvider.
  private static final class ProfileSubcomponentFactory implements ProfileSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProfileSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ProfileSubcomponent create(ProfileFragment arg0) {
      // Null is rejected before the subcomponent exists.
      Preconditions.checkNotNull(arg0);
      return new ProfileSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ProfileSubcomponentImpl implements ProfileSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private ProfileSubcomponentImpl(AppComponentImpl appComponentImpl, ProfileFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ProfileFragment arg0) {
      injectProfileFragment(arg0);
    }

    @CanIgnoreReturnValue
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      // DaggerFragment base. Nested profile screens can be injected through the injector set here.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // ProfileFragmentInjector receives the factory. The profile provider takes the UserManager,
      // AppDataHelper, instance manager and account repository.
      ProfileFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made for AgreementFragment.class by agreementSubcomponentFactoryProvider.
  private static final class AgreementSubcomponentFactory implements AgreementSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AgreementSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AgreementSubcomponent create(AgreementFragment arg0) {
      // A null AgreementFragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new AgreementSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class AgreementSubcomponentImpl implements AgreementSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private AgreementSubcomponentImpl(AppComponentImpl appComponentImpl, AgreementFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(AgreementFragment arg0) {
      injectAgreementFragment(arg0);
    }

    @CanIgnoreReturnValue
    private AgreementFragment injectAgreementFragment(AgreementFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // AgreementFragmentInjector gets a factory built for this one injection.
      AgreementFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Created per lookup of ProfileContactDataFragment.class.
  private static final class ProfileContactDataSubcomponentFactory implements ProfileContactDataSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProfileContactDataSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ProfileContactDataSubcomponent create(ProfileContactDataFragment arg0) {
      // Null is rejected. Each call returns a separate subcomponent.
      Preconditions.checkNotNull(arg0);
      return new ProfileContactDataSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ProfileContactDataSubcomponentImpl implements ProfileContactDataSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private ProfileContactDataSubcomponentImpl(AppComponentImpl appComponentImpl, ProfileContactDataFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ProfileContactDataFragment arg0) {
      injectProfileContactDataFragment(arg0);
    }

    @CanIgnoreReturnValue
    private ProfileContactDataFragment injectProfileContactDataFragment(ProfileContactDataFragment instance) {
      // DaggerFragment base type.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // ProfileContactDataFragmentInjector receives the factory. Contact data takes the shared
      // UserManager and an account repository.
      ProfileContactDataFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Made by personalDataSubcomponentFactoryProvider for PersonalDataFragment.class, the last entry
  // in the injector map.
  private static final class PersonalDataSubcomponentFactory implements PersonalDataSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PersonalDataSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PersonalDataSubcomponent create(PersonalDataFragment arg0) {
      // A null fragment fails with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new PersonalDataSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class PersonalDataSubcomponentImpl implements PersonalDataSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private PersonalDataSubcomponentImpl(AppComponentImpl appComponentImpl, PersonalDataFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(PersonalDataFragment arg0) {
      injectPersonalDataFragment(arg0);
    }

    @CanIgnoreReturnValue
    private PersonalDataFragment injectPersonalDataFragment(PersonalDataFragment instance) {
      // DaggerFragment base.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // PersonalDataFragmentInjector gets the factory. The personal-data provider needs only an
      // account repository besides the Application.
      PersonalDataFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
      return instance;
    }
  }

  // Holds every module and provider of one graph. Every nested subcomponent keeps a reference to
  // it and reads its providers. The constructor runs initialize to completion, so all providers
  // are set before any inject call can reach it.
  private static final class AppComponentImpl implements AppComponent {
    /**
     * The modules are kept so initialize can hand them to the binding factories. All of them come
     * from Factory.create.
     */
    private final AppModule appModule;
    private final NetworkModule networkModule;
    private final CoroutineModule coroutineModule;
    private final DataStoreModule dataStoreModule;
    private final DispatcherModule dispatcherModule;
    private final CryptographyModule cryptographyModule;
    private final AccountServiceModule accountServiceModule;
    private final OnBoardingServiceModule onBoardingServiceModule;
    private final LoansServiceModule loansServiceModule;
    private final AccountRepositoryModule accountRepositoryModule;
    private final OnBoardingRepositoryModule onBoardingRepositoryModule;
    private final ResetPinRepositoryModule resetPinRepositoryModule;
    private final LoansRepositoryModule loansRepositoryModule;
    private final OffersRepositoryModule offersRepositoryModule;
    private final NotificationsRepositoryModule notificationsRepositoryModule;
    /**
     * Used only by viewModelFactory(). No line in initialize reads it.
     */
    private final ViewModelModule viewModelModule;

    /**
     * Lets the anonymous Provider classes in initialize pass the component on. Inside them, a
     * plain this would be the Provider itself.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Provider fields are assigned once, in initialize, and never reassigned.
     */
    private Provider<Context> contextProvider;
    private Provider<Application> applicationProvider;
    /**
     * Filled by DeviceStorageFactory and consumed only by the OkHttpClient provider.
     */
    private Provider<ChuckerInterceptor> chuckerInterceptorProvider;
    private Provider<NetworkMonitor> networkMonitorProvider;
    private Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider;
    private Provider<DataStore<Auth>> authDataStoreProvider;
    private Provider<AuthManager> authManagerProvider;
    private Provider<AuthenticationInterceptor> authenticationInterceptorProvider;
    private Provider<Moshi> moshiProvider;
    private Provider<ForbiddenInterceptor> forbiddenInterceptorProvider;
    private Provider<NewDeviceInterceptor> newDeviceInterceptorProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * The two Retrofit providers share one OkHttpClient and one Moshi. The first serves the
     * account and onboarding services, the second only the loans service.
     */
    private Provider<Retrofit> namedRetrofitProvider;
    private Provider<Retrofit> namedRetrofitProvider2;
    private Provider<AccountService> accountServiceProvider;
    private Provider<OnBoardingService> onBoardingServiceProvider;
    private Provider<LoansService> loansServiceProvider;
    /**
     * The io dispatcher feeds every repository. The secondary dispatcher below feeds only
     * coroutineScopeProvider.
     */
    private Provider<CoroutineDispatcher> ioDispatcherProvider;
    private Provider<CoroutineDispatcher> coroutineDispatcherProvider;
    private Provider<CoroutineScope> coroutineScopeProvider;
    private Provider<ResponseInterpreter> responseInterpreterProvider;
    private Provider<AccountRepository> accountRepositoryProvider;
    private Provider<OnBoardingRepository> onBoardingRepositoryProvider;
    private Provider<ResetPinRepository> resetPinRepositoryProvider;
    private Provider<LoansRepository> loansRepositoryProvider;
    private Provider<OffersRepository> offersRepositoryProvider;
    /**
     * Read directly by the messaging-service subcomponent. That is the only place a raw provider
     * is used outside the two helper methods.
     */
    Provider<AppDatabase> appDatabaseProvider;
    private Provider<NotificationsRemoteMediator> notificationsRemoteMediatorProvider;
    private Provider<NotificationsRepository> notificationsRepositoryProvider;
    private Provider<DataStore<User>> userDataStoreProvider;
    private Provider<UserManager> userManagerProvider;
    private Provider<DataStore<Process>> processDataStoreProvider;
    private Provider<ProcessManager> processManagerProvider;
    private Provider<DataStore<Instance>> instanceDataStoreProvider;
    private Provider<AppInstanceManager> appInstanceManagerProvider;
    private Provider<AppDataHelper> appDataHelperProvider;
    private Provider<CryptographyManager> cryptographyManagerProvider;
    /**
     * View model providers from here down are never DoubleCheck-wrapped. They are reached through
     * the map built in mapOfClassOfAndProviderOfViewModel.
     */
    private Provider<ApplyForLoanViewModel> applyForLoanViewModelProvider;
    private Provider<BarcodeViewModel> barcodeViewModelProvider;
    private Provider<ChangePINCurrentViewModel> changePINCurrentViewModelProvider;
    private Provider<ChangePINConfirmationViewModel> changePINConfirmationViewModelProvider;
    private Provider<ChangePINNewViewModel> changePINNewViewModelProvider;
    private Provider<DashboardViewModel> dashboardViewModelProvider;
    private Provider<DeleteAccountWithSameCnpViewModel> deleteAccountWithSameCnpViewModelProvider;
    private Provider<GenericBottomSheetViewModel> genericBottomSheetViewModelProvider;
    private Provider<LoanViewModel> loanViewModelProvider;
    private Provider<ChooseLoanTypeViewModel> chooseLoanTypeViewModelProvider;
    private Provider<LoanFiltersViewModel> loanFiltersViewModelProvider;
    private Provider<LoanDetailsViewModel> loanDetailsViewModelProvider;
    private Provider<LoginBiometricsViewModel> loginBiometricsViewModelProvider;
    private Provider<LoginPINViewModel> loginPINViewModelProvider;
    private Provider<AccountLockedViewModel> accountLockedViewModelProvider;
    private Provider<ForgotPINViewModel> forgotPINViewModelProvider;
    private Provider<ResetPINEmailConfirmationViewModel> resetPINEmailConfirmationViewModelProvider;
    private Provider<LoginBiometricsPreferencesViewModel> loginBiometricsPreferencesViewModelProvider;
    private Provider<MainViewModel> mainViewModelProvider;
    private Provider<MessageDialogViewModel> messageDialogViewModelProvider;
    private Provider<NotificationsViewModel> notificationsViewModelProvider;
    private Provider<NotificationBottomSheetViewModel> notificationBottomSheetViewModelProvider;
    private Provider<NotificationsPreferencesViewModel> notificationsPreferencesViewModelProvider;
    private Provider<OffersViewModel> offersViewModelProvider;
    private Provider<OfferDetailsViewModel> offerDetailsViewModelProvider;
    private Provider<OnboardingPageViewModel> onboardingPageViewModelProvider;
    private Provider<OnboardingViewModel> onboardingViewModelProvider;
    private Provider<EmailValidationViewModel> emailValidationViewModelProvider;
    private Provider<OtpEmailValidationViewModel> otpEmailValidationViewModelProvider;
    private Provider<OtpOfflineEkycValidationViewModel> otpOfflineEkycValidationViewModelProvider;
    private Provider<OtpPhoneValidationViewModel> otpPhoneValidationViewModelProvider;
    private Provider<PhoneValidationViewModel> phoneValidationViewModelProvider;
    private Provider<PaymentViewModel> paymentViewModelProvider;
    private Provider<PdfViewModel> pdfViewModelProvider;
    private Provider<PdfOrEmailViewModel> pdfOrEmailViewModelProvider;
    private Provider<CheckEmailViewModel> checkEmailViewModelProvider;
    private Provider<PortfolioViewModel> portfolioViewModelProvider;
    private Provider<ChooseMerchantViewModel> chooseMerchantViewModelProvider;
    private Provider<ProfileViewModel> profileViewModelProvider;
    private Provider<AgreementViewModel> agreementViewModelProvider;
    private Provider<ProfileContactDataViewModel> profileContactDataViewModelProvider;
    private Provider<PersonalDataViewModel> personalDataViewModelProvider;
    private Provider<AccountBlockedViewModel> accountBlockedViewModelProvider;
    private Provider<AccountCreatedViewModel> accountCreatedViewModelProvider;
    private Provider<RegisterBiometricsEnrolmentViewModel> registerBiometricsEnrolmentViewModelProvider;
    private Provider<RegisterConfirmPinCodeViewModel> registerConfirmPinCodeViewModelProvider;
    private Provider<RegisterEkycVerificationViewModel> registerEkycVerificationViewModelProvider;
    private Provider<RegisterSetPinCodeViewModel> registerSetPinCodeViewModelProvider;
    private Provider<RequestsListViewModel> requestsListViewModelProvider;
    private Provider<GenericSelectionViewModel> genericSelectionViewModelProvider;
    private Provider<RequestViewModel> requestViewModelProvider;
    private Provider<ResetPINViewModel> resetPINViewModelProvider;
    private Provider<ResetPINConfirmationViewModel> resetPINConfirmationViewModelProvider;
    private Provider<TemporarilyPINViewModel> temporarilyPINViewModelProvider;
    private Provider<SplashScreenViewModel> splashScreenViewModelProvider;
    private Provider<TermsViewModel> termsViewModelProvider;
    private Provider<UpdateEkycErrorViewModel> updateEkycErrorViewModelProvider;
    private Provider<DataValidationViewModel> dataValidationViewModelProvider;
    private Provider<WebViewViewModel> webViewViewModelProvider;
    /**
     * One provider per injectable class. Each get makes a new, lightweight factory that holds only
     * this component.
     */
    private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentFactoryProvider;
    private Provider<ApplyForLoanFragmentSubcomponent.Builder> applyForLoanFragmentSubcomponentFactoryProvider;
    private Provider<BarcodeFragmentSubcomponent.Builder> barcodeFragmentSubcomponentFactoryProvider;
    private Provider<ChangePINConfirmationFragmentSubcomponent.Builder> changePINConfirmationFragmentSubcomponentFactoryProvider;
    private Provider<ChangePINCurrentFragmentSubcomponent.Builder> changePINCurrentFragmentSubcomponentFactoryProvider;
    private Provider<ChangePINNewFragmentSubcomponent.Builder> changePINNewFragmentSubcomponentFactoryProvider;
    private Provider<DashboardFragmentSubcomponent.Builder> dashboardFragmentSubcomponentFactoryProvider;
    private Provider<DeleteAccountWithSameCnpFragmentSubcomponent.Builder> deleteAccountWithSameCnpFragmentSubcomponentFactoryProvider;
    private Provider<CredexFirebaseMessagingServiceSubcomponent.Builder> credexFirebaseMessagingServiceSubcomponentFactoryProvider;
    private Provider<GenericBottomSheetDialogFragmentSubcomponent.Builder> genericBottomSheetDialogFragmentSubcomponentFactoryProvider;
    private Provider<GenericSelectionBottomSheetFragmentSubcomponent.Builder> genericSelectionBottomSheetFragmentSubcomponentFactoryProvider;
    private Provider<ChooseLoanTypeDialogFragmentSubcomponent.Builder> chooseLoanTypeDialogFragmentSubcomponentFactoryProvider;
    private Provider<LoanFiltersBottomSheetDialogFragmentSubcomponent.Builder> loanFiltersBottomSheetDialogFragmentSubcomponentFactoryProvider;
    private Provider<LoanFragmentSubcomponent.Builder> loanFragmentSubcomponentFactoryProvider;
    private Provider<LoanDetailsFragmentSubcomponent.Builder> loanDetailsFragmentSubcomponentFactoryProvider;
    private Provider<AccountLockedFragmentSubcomponent.Builder> accountLockedFragmentSubcomponentFactoryProvider;
    private Provider<LoginBiometricsFragmentSubcomponent.Builder> loginBiometricsFragmentSubcomponentFactoryProvider;
    private Provider<LoginPINFragmentSubcomponent.Builder> loginPINFragmentSubcomponentFactoryProvider;
    private Provider<ForgotPINFragmentSubcomponent.Builder> forgotPINFragmentSubcomponentFactoryProvider;
    private Provider<ResetPINEmailConfirmationFragmentSubcomponent.Builder> resetPINEmailConfirmationFragmentSubcomponentFactoryProvider;
    private Provider<LoginBiometricsPreferencesFragmentSubcomponent.Builder> loginBiometricsPreferencesFragmentSubcomponentFactoryProvider;
    private Provider<AccountBlockedFragmentSubcomponent.Builder> accountBlockedFragmentSubcomponentFactoryProvider;
    private Provider<AccountCreatedFragmentSubcomponent.Builder> accountCreatedFragmentSubcomponentFactoryProvider;
    private Provider<RegisterBiometricsEnrolmentFragmentSubcomponent.Builder> registerBiometricsEnrolmentFragmentSubcomponentFactoryProvider;
    private Provider<RegisterConfirmPinCodeFragmentSubcomponent.Builder> registerConfirmPinCodeFragmentSubcomponentFactoryProvider;
    private Provider<RegisterEkycVerificationFragmentSubcomponent.Builder> registerEkycVerificationFragmentSubcomponentFactoryProvider;
    private Provider<RegisterSetPinCodeFragmentSubcomponent.Builder> registerSetPinCodeFragmentSubcomponentFactoryProvider;
    private Provider<RequestFragmentSubcomponent.Builder> requestFragmentSubcomponentFactoryProvider;
    private Provider<RequestsListFragmentSubcomponent.Builder> requestsListFragmentSubcomponentFactoryProvider;
    private Provider<ResetPINFragmentSubcomponent.Builder> resetPINFragmentSubcomponentFactoryProvider;
    private Provider<ResetPINConfirmationFragmentSubcomponent.Builder> resetPINConfirmationFragmentSubcomponentFactoryProvider;
    private Provider<TemporarilyPINFragmentSubcomponent.Builder> temporarilyPINFragmentSubcomponentFactoryProvider;
    private Provider<SplashFragmentSubcomponent.Builder> splashFragmentSubcomponentFactoryProvider;
    private Provider<EmailValidationSubcomponent.Factory> emailValidationSubcomponentFactoryProvider;
    private Provider<OnboardingPageSubcomponent.Factory> onboardingPageSubcomponentFactoryProvider;
    private Provider<OnboardingSubcomponent.Factory> onboardingSubcomponentFactoryProvider;
    private Provider<OtpEmailValidationSubcomponent.Factory> otpEmailValidationSubcomponentFactoryProvider;
    private Provider<OtpOfflineEkycValidationSubcomponent.Factory> otpOfflineEkycValidationSubcomponentFactoryProvider;
    private Provider<OtpPhoneValidationSubcomponent.Factory> otpPhoneValidationSubcomponentFactoryProvider;
    private Provider<PhoneValidationSubcomponent.Factory> phoneValidationSubcomponentFactoryProvider;
    private Provider<TermsFragmentSubcomponent.Builder> termsFragmentSubcomponentFactoryProvider;
    private Provider<UpdateEkycErrorFragmentSubcomponent.Builder> updateEkycErrorFragmentSubcomponentFactoryProvider;
    private Provider<DataValidationFragmentSubcomponent.Builder> dataValidationFragmentSubcomponentFactoryProvider;
    private Provider<WebViewFragmentSubcomponent.Builder> webViewFragmentSubcomponentFactoryProvider;
    private Provider<MessageDialogSubcomponent.Factory> messageDialogSubcomponentFactoryProvider;
    private Provider<NotificationBottomSheetSubcomponent.Factory> notificationBottomSheetSubcomponentFactoryProvider;
    private Provider<NotificationsPreferencesSubcomponent.Factory> notificationsPreferencesSubcomponentFactoryProvider;
    private Provider<NotificationsSubcomponent.Factory> notificationsSubcomponentFactoryProvider;
    private Provider<OfferDetailsSubcomponent.Factory> offerDetailsSubcomponentFactoryProvider;
    private Provider<OffersSubcomponent.Factory> offersSubcomponentFactoryProvider;
    private Provider<PaymentSubcomponent.Factory> paymentSubcomponentFactoryProvider;
    private Provider<PdfSubcomponent.Factory> pdfSubcomponentFactoryProvider;
    private Provider<CheckEmailSubcomponent.Factory> checkEmailSubcomponentFactoryProvider;
    private Provider<PdfOrEmailSubcomponent.Factory> pdfOrEmailSubcomponentFactoryProvider;
    private Provider<ChooseMerchantDialogSubcomponent.Factory> chooseMerchantDialogSubcomponentFactoryProvider;
    private Provider<PortfolioSubcomponent.Factory> portfolioSubcomponentFactoryProvider;
    private Provider<ProfileSubcomponent.Factory> profileSubcomponentFactoryProvider;
    private Provider<AgreementSubcomponent.Factory> agreementSubcomponentFactoryProvider;
    private Provider<ProfileContactDataSubcomponent.Factory> profileContactDataSubcomponentFactoryProvider;
    private Provider<PersonalDataSubcomponent.Factory> personalDataSubcomponentFactoryProvider;

    /**
     * Stores the modules before initialize runs, because initialize passes them to the factories.
     */
    private AppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam, CoroutineModule coroutineModuleParam, DataStoreModule dataStoreModuleParam, DispatcherModule dispatcherModuleParam, CryptographyModule cryptographyModuleParam, AccountServiceModule accountServiceModuleParam, OnBoardingServiceModule onBoardingServiceModuleParam, LoansServiceModule loansServiceModuleParam, AccountRepositoryModule accountRepositoryModuleParam, OnBoardingRepositoryModule onBoardingRepositoryModuleParam, ResetPinRepositoryModule resetPinRepositoryModuleParam, LoansRepositoryModule loansRepositoryModuleParam, OffersRepositoryModule offersRepositoryModuleParam, NotificationsRepositoryModule notificationsRepositoryModuleParam, ViewModelModule viewModelModuleParam, Context contextParam) {
      this.appModule = appModuleParam;
      this.networkModule = networkModuleParam;
      this.coroutineModule = coroutineModuleParam;
      this.dataStoreModule = dataStoreModuleParam;
      this.dispatcherModule = dispatcherModuleParam;
      this.cryptographyModule = cryptographyModuleParam;
      this.accountServiceModule = accountServiceModuleParam;
      this.onBoardingServiceModule = onBoardingServiceModuleParam;
      this.loansServiceModule = loansServiceModuleParam;
      this.accountRepositoryModule = accountRepositoryModuleParam;
      this.onBoardingRepositoryModule = onBoardingRepositoryModuleParam;
      this.resetPinRepositoryModule = resetPinRepositoryModuleParam;
      this.loansRepositoryModule = loansRepositoryModuleParam;
      this.offersRepositoryModule = offersRepositoryModuleParam;
      this.notificationsRepositoryModule = notificationsRepositoryModuleParam;
      this.viewModelModule = viewModelModuleParam;
      // The last step of construction. Once it returns, every provider field is set.
      initialize(contextParam);
    }

    /**
     * Assignment order follows dependencies. Each factory receives provider fields by value, so a
     * field read before its own assignment line would be null inside that factory.
     */
    private void initialize(final Context contextParam) {
      // Wraps the context passed to create. Every get returns that same object.
      this.contextProvider = InstanceFactory.create(contextParam);
      // Not wrapped in DoubleCheck, so nothing here caches the result. The appModule passed in
      // casts the context's application context to Application, and that cast fails if the
      // application context is anything else. Almost every view model provider takes this one.
      this.applicationProvider = ApplicationFactory.create(appModule, contextProvider);
      // One ChuckerInterceptor for the component, built from the context.
      this.chuckerInterceptorProvider = DoubleCheck.provider(DeviceStorageFactory.create(networkModule, contextProvider));
      // DoubleCheck keeps one NetworkMonitor. The connection interceptor on the next line reads it
      // through this provider.
      this.networkMonitorProvider = DoubleCheck.provider(NetworkMonitorFactory.create(networkModule, contextProvider));
      // Not cached. It is asked for through the cached client below.
      this.networkConnectionInterceptorProvider = NetworkConnectionInterceptorFactory.create(networkModule, networkMonitorProvider);
      // One DataStore<Auth> per component. AuthManager is its only consumer here.
      this.authDataStoreProvider = DoubleCheck.provider(AuthDataStoreFactory.create(coroutineModule, contextProvider));
      // AuthManager and UserManager carry shared event flows (forbidden / blocked device, moved to
      // background), so every consumer must see the same instance.
      this.authManagerProvider = DoubleCheck.provider(AuthManager_Factory.create(authDataStoreProvider));
      // Built over the shared AuthManager, but not cached itself.
      this.authenticationInterceptorProvider = AuthenticationInterceptorFactory.create(networkModule, authManagerProvider);
      // One Moshi, shared by the forbidden interceptor, both Retrofit instances and the response
      // interpreter.
      this.moshiProvider = DoubleCheck.provider(MoshiFactory.create(networkModule));
      // Needs both the AuthManager and Moshi providers, so it must come after both lines above.
      this.forbiddenInterceptorProvider = ForbiddenInterceptorFactory.create(networkModule, authManagerProvider, moshiProvider);
      // Like the other interceptors, it sees the one AuthManager.
      this.newDeviceInterceptorProvider = NewDeviceInterceptorFactory.create(networkModule, authManagerProvider);
      // One OkHttpClient, built from the five interceptor providers above. Which order they run in
      // is decided inside OkHttpClientFactory.
      this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModule, authenticationInterceptorProvider, chuckerInterceptorProvider, forbiddenInterceptorProvider, newDeviceInterceptorProvider, networkConnectionInterceptorProvider));
      // Cached Retrofit from RetrofitFactory, used by the account and onboarding services.
      this.namedRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModule, moshiProvider, okHttpClientProvider));
      // Cached Retrofit from RetrofitWithMoshiFactory. Only the loans service reads it.
      this.namedRetrofitProvider2 = DoubleCheck.provider(RetrofitWithMoshiFactory.create(networkModule, moshiProvider, okHttpClientProvider));
      // One AccountService. The account, offers and notifications repositories and the
      // notifications mediator all draw from it.
      this.accountServiceProvider = DoubleCheck.provider(AccountServiceFactory.create(accountServiceModule, namedRetrofitProvider));
      // One OnBoardingService, behind both the onboarding and the reset-PIN repositories.
      this.onBoardingServiceProvider = DoubleCheck.provider(OnBoardingServiceFactory.create(onBoardingServiceModule, namedRetrofitProvider));
      // One LoansService, built on the second Retrofit.
      this.loansServiceProvider = DoubleCheck.provider(LoansServiceFactory.create(loansServiceModule, namedRetrofitProvider2));
      // Not cached. Every repository provider below takes this dispatcher provider.
      this.ioDispatcherProvider = DispatcherFactory.create(dispatcherModule);
      // Only coroutineScopeProvider consumes this dispatcher.
      this.coroutineDispatcherProvider = SecondaryDispatcherFactory.create(dispatcherModule);
      // Not cached. applicationObserver() asks it for a scope once per inject(App).
      this.coroutineScopeProvider = CoroutineScopeFactory.create(networkModule, coroutineDispatcherProvider);
      // One ResponseInterpreter, built over the shared Moshi, and passed to every repository.
      this.responseInterpreterProvider = DoubleCheck.provider(ResponseInterpreterFactory.create(dataStoreModule, moshiProvider));
      // Repositories are not cached. Each get asks AccountRepositoryFactory again, though the
      // service and interpreter it receives are the shared ones.
      this.accountRepositoryProvider = AccountRepositoryFactory.create(accountRepositoryModule, accountServiceProvider, ioDispatcherProvider, responseInterpreterProvider);
      // Same pattern, over the onboarding service.
      this.onBoardingRepositoryProvider = OnBoardingRepositoryFactory.create(onBoardingRepositoryModule, onBoardingServiceProvider, ioDispatcherProvider, responseInterpreterProvider);
      // Uses the onboarding service, not a separate reset-PIN service.
      this.resetPinRepositoryProvider = ResetPinRepositoryFactory.create(resetPinRepositoryModule, onBoardingServiceProvider, ioDispatcherProvider, responseInterpreterProvider);
      // The only repository built on the loans service and the second Retrofit.
      this.loansRepositoryProvider = LoansRepositoryFactory.create(loansRepositoryModule, loansServiceProvider, ioDispatcherProvider, responseInterpreterProvider);
      // Built over the account service.
      this.offersRepositoryProvider = OffersRepositoryFactory.create(offersRepositoryModule, accountServiceProvider, ioDispatcherProvider, responseInterpreterProvider);
      // One AppDatabase per component, built from the coroutine module and the Application. It
      // must come before the mediator and notifications repository that use it.
      this.appDatabaseProvider = DoubleCheck.provider(AppDatabaseFactory.create(coroutineModule, applicationProvider));
      // Not cached. It pairs the shared AccountService with the shared database.
      this.notificationsRemoteMediatorProvider = NotificationsRemoteMediator_Factory.create(accountServiceProvider, appDatabaseProvider);
      // Takes six inputs, including the mediator provider, so it must follow both the mediator and
      // the database.
      this.notificationsRepositoryProvider = NotificationsRepositoryFactory.create(notificationsRepositoryModule, accountServiceProvider, ioDispatcherProvider, responseInterpreterProvider, notificationsRemoteMediatorProvider, appDatabaseProvider);
      // One DataStore<User>. UserManager is its only consumer.
      this.userDataStoreProvider = DoubleCheck.provider(UserDataStoreFactory.create(coroutineModule, contextProvider));
      // One UserManager for the whole app; see authManagerProvider above.
      this.userManagerProvider = DoubleCheck.provider(UserManager_Factory.create(userDataStoreProvider));
      // One DataStore<Process> behind every ProcessManager.
      this.processDataStoreProvider = DoubleCheck.provider(ProcessDataStoreFactory.create(coroutineModule, contextProvider));
      // Not cached, so each get builds a ProcessManager, but every one of them is given the same
      // cached DataStore<Process> provider.
      this.processManagerProvider = ProcessManager_Factory.create(processDataStoreProvider);
      // One DataStore<Instance> behind every AppInstanceManager.
      this.instanceDataStoreProvider = DoubleCheck.provider(InstanceDataStoreFactory.create(coroutineModule, contextProvider));
      // Not cached, over the one instance DataStore.
      this.appInstanceManagerProvider = AppInstanceManager_Factory.create(instanceDataStoreProvider);
      // Not cached. It combines the context, the shared AuthManager and UserManager, and a new
      // ProcessManager per build.
      this.appDataHelperProvider = AppDataHelper_Factory.create(contextProvider, authManagerProvider, userManagerProvider, processManagerProvider);
      // One CryptographyManager. Only the biometric login, biometric preferences and biometric
      // enrolment view models take it.
      this.cryptographyManagerProvider = DoubleCheck.provider(CryptographyManagerFactory.create(cryptographyModule));
      // Without DoubleCheck, each get asks ApplyForLoanViewModelFactory again. Keeping one view
      // model per screen rests on the ViewModelStore the screen uses.
      this.applyForLoanViewModelProvider = ApplyForLoanViewModelFactory.create(applicationProvider, loansRepositoryProvider);
      // Needs only the Application and the shared UserManager.
      this.barcodeViewModelProvider = BarcodeViewModelFactory.create(applicationProvider, userManagerProvider);
      // Gets a new AccountRepository per build, but that repository sits on the one
      // AccountService.
      this.changePINCurrentViewModelProvider = ChangePINCurrentViewModelFactory.create(applicationProvider, userManagerProvider, accountRepositoryProvider);
      // Same inputs as the current-PIN provider above, but built by
      // ChangePINConfirmationViewModel_Factory.
      this.changePINConfirmationViewModelProvider = ChangePINConfirmationViewModel_Factory.create(applicationProvider, userManagerProvider, accountRepositoryProvider);
      // Needs no repository, only the UserManager.
      this.changePINNewViewModelProvider = ChangePINNewViewModel_Factory.create(applicationProvider, userManagerProvider);
      // Pulls two repositories and a ProcessManager, each new per build, plus the shared
      // UserManager.
      this.dashboardViewModelProvider = DashboardViewModel_Factory.create(applicationProvider, loansRepositoryProvider, accountRepositoryProvider, processManagerProvider, userManagerProvider);
      // The AppDataHelper it gets is new per build, while the AuthManager and UserManager inside
      // it are shared.
      this.deleteAccountWithSameCnpViewModelProvider = DeleteAccountWithSameCnpViewModel_Factory.create(applicationProvider, accountRepositoryProvider, processManagerProvider, appDataHelperProvider);
      // Built by GenericViewModel_Factory, whose name differs from the view model type it feeds.
      this.genericBottomSheetViewModelProvider = GenericViewModel_Factory.create(applicationProvider);
      // Its notifications repository brings the database and mediator along.
      this.loanViewModelProvider = LoanViewModel_Factory.create(applicationProvider, userManagerProvider, notificationsRepositoryProvider, loansRepositoryProvider);
      // Needs only the Application.
      this.chooseLoanTypeViewModelProvider = ChooseLoanTypeViewModel_Factory.create(applicationProvider);
      // Needs only the Application.
      this.loanFiltersViewModelProvider = LoanFiltersViewModel_Factory.create(applicationProvider);
      // Application plus the shared UserManager.
      this.loanDetailsViewModelProvider = LoanDetailsViewModel_Factory.create(applicationProvider, userManagerProvider);
      // The widest provider: ten inputs, covering every manager plus three repositories and the
      // CryptographyManager. It must stay below all of them.
      this.loginBiometricsViewModelProvider = LoginBiometricsViewModel_Factory.create(applicationProvider, userManagerProvider, accountRepositoryProvider, onBoardingRepositoryProvider, authManagerProvider, processManagerProvider, loansRepositoryProvider, appInstanceManagerProvider, cryptographyManagerProvider, appDataHelperProvider);
      // Same inputs as the biometric login provider, except the CryptographyManager.
      this.loginPINViewModelProvider = LoginPINViewModel_Factory.create(applicationProvider, userManagerProvider, accountRepositoryProvider, onBoardingRepositoryProvider, authManagerProvider, processManagerProvider, loansRepositoryProvider, appInstanceManagerProvider, appDataHelperProvider);
      // Takes an AppDataHelper, an account repository and the UserManager.
      this.accountLockedViewModelProvider = AccountLockedViewModel_Factory.create(applicationProvider, appDataHelperProvider, accountRepositoryProvider, userManagerProvider);
      // Uses the reset-PIN repository, which in turn runs on the onboarding service.
      this.forgotPINViewModelProvider = ForgotPINViewModel_Factory.create(applicationProvider, resetPinRepositoryProvider, userManagerProvider, processManagerProvider);
      // Application plus the UserManager.
      this.resetPINEmailConfirmationViewModelProvider = ResetPINEmailConfirmationViewModel_Factory.create(applicationProvider, userManagerProvider);
      // Takes the CryptographyManager together with the account repository, instance manager and
      // UserManager.
      this.loginBiometricsPreferencesViewModelProvider = LoginBiometricsPreferencesViewModel_Factory.create(applicationProvider, accountRepositoryProvider, appInstanceManagerProvider, userManagerProvider, cryptographyManagerProvider);
      // Takes the shared AuthManager directly, and again through the AppDataHelper.
      this.mainViewModelProvider = MainViewModel_Factory.create(applicationProvider, userManagerProvider, authManagerProvider, appDataHelperProvider);
      // Built by MessageViewModel_Factory for the MessageDialogViewModel type.
      this.messageDialogViewModelProvider = MessageViewModel_Factory.create(applicationProvider);
      // Each of the three notification view models gets its own notifications repository per
      // build.
      this.notificationsViewModelProvider = NotificationsViewModel_Factory.create(applicationProvider, notificationsRepositoryProvider);
      // Same single repository input as the list screen.
      this.notificationBottomSheetViewModelProvider = NotificationBottomSheetViewModel_Factory.create(applicationProvider, notificationsRepositoryProvider);
      // Same single repository input as the list screen.
      this.notificationsPreferencesViewModelProvider = NotificationsPreferencesViewModel_Factory.create(applicationProvider, notificationsRepositoryProvider);
      // Offers repository plus the UserManager.
      this.offersViewModelProvider = OffersViewModelFactory.create(applicationProvider, offersRepositoryProvider, userManagerProvider);
      // Needs both offers and loans repositories.
      this.offerDetailsViewModelProvider = OfferDetailsViewModelFactory.create(applicationProvider, offersRepositoryProvider, loansRepositoryProvider, userManagerProvider);
      // OnboardingFactory feeds the page view model. The map below pairs it with
      // OnboardingPageViewModel.class.
      this.onboardingPageViewModelProvider = OnboardingFactory.create(applicationProvider);
      // OnboardingStateFactory feeds the onboarding view model.
      this.onboardingViewModelProvider = OnboardingStateFactory.create(applicationProvider);
      // Takes a ProcessManager and an onboarding repository.
      this.emailValidationViewModelProvider = EmailValidationViewModelFactory.create(applicationProvider, processManagerProvider, onBoardingRepositoryProvider);
      // Takes both onboarding and account repositories plus two managers.
      this.otpEmailValidationViewModelProvider = OtpEmailValidationViewModelFactory.create(applicationProvider, onBoardingRepositoryProvider, accountRepositoryProvider, processManagerProvider, userManagerProvider);
      // Account repository and ProcessManager only.
      this.otpOfflineEkycValidationViewModelProvider = OtpOfflineEkycValidationViewModelFactory.create(applicationProvider, accountRepositoryProvider, processManagerProvider);
      // Same inputs as the phone validation provider two lines down.
      this.otpPhoneValidationViewModelProvider = OtpPhoneValidationViewModelFactory.create(applicationProvider, onBoardingRepositoryProvider, processManagerProvider, userManagerProvider);
      // Onboarding repository, ProcessManager and UserManager.
      this.phoneValidationViewModelProvider = PhoneValidationViewModelFactory.create(applicationProvider, onBoardingRepositoryProvider, processManagerProvider, userManagerProvider);
      // Loans repository only.
      this.paymentViewModelProvider = PaymentViewModelFactory.create(applicationProvider, loansRepositoryProvider);
      // Needs only the Application.
      this.pdfViewModelProvider = PdfViewModelFactory.create(applicationProvider);
      // UserManager and a loans repository.
      this.pdfOrEmailViewModelProvider = PdfOrEmailViewModelFactory.create(applicationProvider, userManagerProvider, loansRepositoryProvider);
      // UserManager only.
      this.checkEmailViewModelProvider = CheckEmailViewModelFactory.create(applicationProvider, userManagerProvider);
      // Same inputs as the loan view model provider.
      this.portfolioViewModelProvider = PortfolioViewModelFactory.create(applicationProvider, userManagerProvider, notificationsRepositoryProvider, loansRepositoryProvider);
      // Needs only the Application.
      this.chooseMerchantViewModelProvider = ChooseMerchantViewModelFactory.create(applicationProvider);
      // Four inputs: UserManager, AppDataHelper, instance manager and account repository.
      this.profileViewModelProvider = ProfileViewModelFactory.create(applicationProvider, userManagerProvider, appDataHelperProvider, appInstanceManagerProvider, accountRepositoryProvider);
      // Needs only the Application.
      this.agreementViewModelProvider = AgreementViewModelFactory.create(applicationProvider);
      // UserManager and an account repository.
      this.profileContactDataViewModelProvider = ProfileContactDataViewModelFactory.create(applicationProvider, userManagerProvider, accountRepositoryProvider);
      // Account repository only.
      this.personalDataViewModelProvider = PersonalDataViewModelFactory.create(applicationProvider, accountRepositoryProvider);
      // AppDataHelper only.
      this.accountBlockedViewModelProvider = AccountBlockedViewModelFactory.create(applicationProvider, appDataHelperProvider);
      // UserManager and an account repository.
      this.accountCreatedViewModelProvider = AccountCreatedViewModelFactory.create(applicationProvider, userManagerProvider, accountRepositoryProvider);
      // Seven inputs, including the CryptographyManager and the instance manager.
      this.registerBiometricsEnrolmentViewModelProvider = RegisterBiometricsEnrolmentViewModelFactory.create(applicationProvider, accountRepositoryProvider, processManagerProvider, appDataHelperProvider, appInstanceManagerProvider, userManagerProvider, cryptographyManagerProvider);
      // Eight inputs, among them the shared AuthManager.
      this.registerConfirmPinCodeViewModelProvider = RegisterConfirmPinCodeViewModelFactory.create(applicationProvider, accountRepositoryProvider, onBoardingRepositoryProvider, processManagerProvider, userManagerProvider, authManagerProvider, appDataHelperProvider, appInstanceManagerProvider);
      // AppDataHelper, account repository and two managers.
      this.registerEkycVerificationViewModelProvider = RegisterEkycVerificationViewModelFactory.create(applicationProvider, appDataHelperProvider, accountRepositoryProvider, processManagerProvider, userManagerProvider);
      // AppDataHelper only.
      this.registerSetPinCodeViewModelProvider = RegisterSetPinCodeViewModelFactory.create(applicationProvider, appDataHelperProvider);
      // Loans repository only.
      this.requestsListViewModelProvider = RequestsListViewModelFactory.create(applicationProvider, loansRepositoryProvider);
      // Needs only the Application.
      this.genericSelectionViewModelProvider = GenericSelectionViewModelFactory.create(applicationProvider);
      // Loans repository and UserManager.
      this.requestViewModelProvider = RequestViewModelFactory.create(applicationProvider, loansRepositoryProvider, userManagerProvider);
      // UserManager only.
      this.resetPINViewModelProvider = ResetPINViewModelFactory.create(applicationProvider, userManagerProvider);
      // Reset-PIN repository plus process and instance managers.
      this.resetPINConfirmationViewModelProvider = ResetPINConfirmationViewModelFactory.create(applicationProvider, userManagerProvider, resetPinRepositoryProvider, processManagerProvider, appInstanceManagerProvider);
      // Reset-PIN repository and ProcessManager.
      this.temporarilyPINViewModelProvider = TemporarilyPINViewModelFactory.create(applicationProvider, userManagerProvider, resetPinRepositoryProvider, processManagerProvider);
      // UserManager and an onboarding repository.
      this.splashScreenViewModelProvider = SplashScreenViewModelFactory.create(applicationProvider, userManagerProvider, onBoardingRepositoryProvider);
      // Account repository, two managers and an AppDataHelper.
      this.termsViewModelProvider = TermsViewModelFactory.create(applicationProvider, accountRepositoryProvider, processManagerProvider, userManagerProvider, appDataHelperProvider);
      // Needs only the Application.
      this.updateEkycErrorViewModelProvider = UpdateEkycErrorViewModelFactory.create(applicationProvider);
      // Same repository and manager set as the terms provider, without the AppDataHelper.
      this.dataValidationViewModelProvider = DataValidationViewModel_Factory.create(applicationProvider, accountRepositoryProvider, processManagerProvider, userManagerProvider);
      // Needs only the Application.
      this.webViewViewModelProvider = WebViewViewModel_Factory.create(applicationProvider);
      // Each get returns a new MainActivitySubcomponentFactory over this component. The same holds
      // for every anonymous provider below. The factory is only a holder, so creating one per
      // injection is cheap.
      this.mainActivitySubcomponentFactoryProvider = new Provider<MainActivitySubcomponent.Builder>() {
        @Override
        public MainActivitySubcomponent.Builder get() {
          return new MainActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.applyForLoanFragmentSubcomponentFactoryProvider = new Provider<ApplyForLoanFragmentSubcomponent.Builder>() {
        @Override
        public ApplyForLoanFragmentSubcomponent.Builder get() {
          return new ApplyForLoanFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.barcodeFragmentSubcomponentFactoryProvider = new Provider<BarcodeFragmentSubcomponent.Builder>() {
        @Override
        public BarcodeFragmentSubcomponent.Builder get() {
          return new BarcodeFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.changePINConfirmationFragmentSubcomponentFactoryProvider = new Provider<ChangePINConfirmationFragmentSubcomponent.Builder>() {
        @Override
        public ChangePINConfirmationFragmentSubcomponent.Builder get() {
          return new ChangePINConfirmationFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.changePINCurrentFragmentSubcomponentFactoryProvider = new Provider<ChangePINCurrentFragmentSubcomponent.Builder>() {
        @Override
        public ChangePINCurrentFragmentSubcomponent.Builder get() {
          return new ChangePINCurrentFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.changePINNewFragmentSubcomponentFactoryProvider = new Provider<ChangePINNewFragmentSubcomponent.Builder>() {
        @Override
        public ChangePINNewFragmentSubcomponent.Builder get() {
          return new ChangePINNewFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.dashboardFragmentSubcomponentFactoryProvider = new Provider<DashboardFragmentSubcomponent.Builder>() {
        @Override
        public DashboardFragmentSubcomponent.Builder get() {
          return new DashboardFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.deleteAccountWithSameCnpFragmentSubcomponentFactoryProvider = new Provider<DeleteAccountWithSameCnpFragmentSubcomponent.Builder>() {
        @Override
        public DeleteAccountWithSameCnpFragmentSubcomponent.Builder get() {
          return new DeleteAccountWithSameCnpFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      // The one provider here that serves a service rather than a screen. The subcomponent it
      // leads to injects only the database.
      this.credexFirebaseMessagingServiceSubcomponentFactoryProvider = new Provider<CredexFirebaseMessagingServiceSubcomponent.Builder>() {
        @Override
        public CredexFirebaseMessagingServiceSubcomponent.Builder get() {
          return new CredexFirebaseMessagingServiceSubcomponentFactory(appComponentImpl);
        }
      };
      this.genericBottomSheetDialogFragmentSubcomponentFactoryProvider = new Provider<GenericBottomSheetDialogFragmentSubcomponent.Builder>() {
        @Override
        public GenericBottomSheetDialogFragmentSubcomponent.Builder get() {
          return new GenericBottomSheetDialogFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.genericSelectionBottomSheetFragmentSubcomponentFactoryProvider = new Provider<GenericSelectionBottomSheetFragmentSubcomponent.Builder>() {
        @Override
        public GenericSelectionBottomSheetFragmentSubcomponent.Builder get() {
          return new GenericSelectionBottomSheetFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.chooseLoanTypeDialogFragmentSubcomponentFactoryProvider = new Provider<ChooseLoanTypeDialogFragmentSubcomponent.Builder>() {
        @Override
        public ChooseLoanTypeDialogFragmentSubcomponent.Builder get() {
          return new ChooseLoanTypeDialogFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.loanFiltersBottomSheetDialogFragmentSubcomponentFactoryProvider = new Provider<LoanFiltersBottomSheetDialogFragmentSubcomponent.Builder>() {
        @Override
        public LoanFiltersBottomSheetDialogFragmentSubcomponent.Builder get() {
          return new LoanFiltersBottomSheetDialogFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.loanFragmentSubcomponentFactoryProvider = new Provider<LoanFragmentSubcomponent.Builder>() {
        @Override
        public LoanFragmentSubcomponent.Builder get() {
          return new LoanFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.loanDetailsFragmentSubcomponentFactoryProvider = new Provider<LoanDetailsFragmentSubcomponent.Builder>() {
        @Override
        public LoanDetailsFragmentSubcomponent.Builder get() {
          return new LoanDetailsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.accountLockedFragmentSubcomponentFactoryProvider = new Provider<AccountLockedFragmentSubcomponent.Builder>() {
        @Override
        public AccountLockedFragmentSubcomponent.Builder get() {
          return new AccountLockedFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.loginBiometricsFragmentSubcomponentFactoryProvider = new Provider<LoginBiometricsFragmentSubcomponent.Builder>() {
        @Override
        public LoginBiometricsFragmentSubcomponent.Builder get() {
          return new LoginBiometricsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.loginPINFragmentSubcomponentFactoryProvider = new Provider<LoginPINFragmentSubcomponent.Builder>() {
        @Override
        public LoginPINFragmentSubcomponent.Builder get() {
          return new LoginPINFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.forgotPINFragmentSubcomponentFactoryProvider = new Provider<ForgotPINFragmentSubcomponent.Builder>() {
        @Override
        public ForgotPINFragmentSubcomponent.Builder get() {
          return new ForgotPINFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.resetPINEmailConfirmationFragmentSubcomponentFactoryProvider = new Provider<ResetPINEmailConfirmationFragmentSubcomponent.Builder>() {
        @Override
        public ResetPINEmailConfirmationFragmentSubcomponent.Builder get() {
          return new ResetPINEmailConfirmationFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.loginBiometricsPreferencesFragmentSubcomponentFactoryProvider = new Provider<LoginBiometricsPreferencesFragmentSubcomponent.Builder>() {
        @Override
        public LoginBiometricsPreferencesFragmentSubcomponent.Builder get() {
          return new LoginBiometricsPreferencesFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.accountBlockedFragmentSubcomponentFactoryProvider = new Provider<AccountBlockedFragmentSubcomponent.Builder>() {
        @Override
        public AccountBlockedFragmentSubcomponent.Builder get() {
          return new AccountBlockedFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.accountCreatedFragmentSubcomponentFactoryProvider = new Provider<AccountCreatedFragmentSubcomponent.Builder>() {
        @Override
        public AccountCreatedFragmentSubcomponent.Builder get() {
          return new AccountCreatedFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.registerBiometricsEnrolmentFragmentSubcomponentFactoryProvider = new Provider<RegisterBiometricsEnrolmentFragmentSubcomponent.Builder>() {
        @Override
        public RegisterBiometricsEnrolmentFragmentSubcomponent.Builder get() {
          return new RegisterBiometricsEnrolmentFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.registerConfirmPinCodeFragmentSubcomponentFactoryProvider = new Provider<RegisterConfirmPinCodeFragmentSubcomponent.Builder>() {
        @Override
        public RegisterConfirmPinCodeFragmentSubcomponent.Builder get() {
          return new RegisterConfirmPinCodeFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.registerEkycVerificationFragmentSubcomponentFactoryProvider = new Provider<RegisterEkycVerificationFragmentSubcomponent.Builder>() {
        @Override
        public RegisterEkycVerificationFragmentSubcomponent.Builder get() {
          return new RegisterEkycVerificationFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.registerSetPinCodeFragmentSubcomponentFactoryProvider = new Provider<RegisterSetPinCodeFragmentSubcomponent.Builder>() {
        @Override
        public RegisterSetPinCodeFragmentSubcomponent.Builder get() {
          return new RegisterSetPinCodeFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.requestFragmentSubcomponentFactoryProvider = new Provider<RequestFragmentSubcomponent.Builder>() {
        @Override
        public RequestFragmentSubcomponent.Builder get() {
          return new RequestFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.requestsListFragmentSubcomponentFactoryProvider = new Provider<RequestsListFragmentSubcomponent.Builder>() {
        @Override
        public RequestsListFragmentSubcomponent.Builder get() {
          return new RequestsListFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.resetPINFragmentSubcomponentFactoryProvider = new Provider<ResetPINFragmentSubcomponent.Builder>() {
        @Override
        public ResetPINFragmentSubcomponent.Builder get() {
          return new ResetPINFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.resetPINConfirmationFragmentSubcomponentFactoryProvider = new Provider<ResetPINConfirmationFragmentSubcomponent.Builder>() {
        @Override
        public ResetPINConfirmationFragmentSubcomponent.Builder get() {
          return new ResetPINConfirmationFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.temporarilyPINFragmentSubcomponentFactoryProvider = new Provider<TemporarilyPINFragmentSubcomponent.Builder>() {
        @Override
        public TemporarilyPINFragmentSubcomponent.Builder get() {
          return new TemporarilyPINFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.splashFragmentSubcomponentFactoryProvider = new Provider<SplashFragmentSubcomponent.Builder>() {
        @Override
        public SplashFragmentSubcomponent.Builder get() {
          return new SplashFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      // From here the providers hand out types named Factory instead of Builder. Both kinds are
      // used the same way in the map.
      this.emailValidationSubcomponentFactoryProvider = new Provider<EmailValidationSubcomponent.Factory>() {
        @Override
        public EmailValidationSubcomponent.Factory get() {
          return new EmailValidationSubcomponentFactory(appComponentImpl);
        }
      };
      this.onboardingPageSubcomponentFactoryProvider = new Provider<OnboardingPageSubcomponent.Factory>() {
        @Override
        public OnboardingPageSubcomponent.Factory get() {
          return new OnboardingPageSubcomponentFactory(appComponentImpl);
        }
      };
      this.onboardingSubcomponentFactoryProvider = new Provider<OnboardingSubcomponent.Factory>() {
        @Override
        public OnboardingSubcomponent.Factory get() {
          return new OnboardingSubcomponentFactory(appComponentImpl);
        }
      };
      this.otpEmailValidationSubcomponentFactoryProvider = new Provider<OtpEmailValidationSubcomponent.Factory>() {
        @Override
        public OtpEmailValidationSubcomponent.Factory get() {
          return new OtpEmailValidationSubcomponentFactory(appComponentImpl);
        }
      };
      this.otpOfflineEkycValidationSubcomponentFactoryProvider = new Provider<OtpOfflineEkycValidationSubcomponent.Factory>() {
        @Override
        public OtpOfflineEkycValidationSubcomponent.Factory get() {
          return new OtpOfflineEkycValidationSubcomponentFactory(appComponentImpl);
        }
      };
      this.otpPhoneValidationSubcomponentFactoryProvider = new Provider<OtpPhoneValidationSubcomponent.Factory>() {
        @Override
        public OtpPhoneValidationSubcomponent.Factory get() {
          return new OtpPhoneValidationSubcomponentFactory(appComponentImpl);
        }
      };
      this.phoneValidationSubcomponentFactoryProvider = new Provider<PhoneValidationSubcomponent.Factory>() {
        @Override
        public PhoneValidationSubcomponent.Factory get() {
          return new PhoneValidationSubcomponentFactory(appComponentImpl);
        }
      };
      this.termsFragmentSubcomponentFactoryProvider = new Provider<TermsFragmentSubcomponent.Builder>() {
        @Override
        public TermsFragmentSubcomponent.Builder get() {
          return new TermsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.updateEkycErrorFragmentSubcomponentFactoryProvider = new Provider<UpdateEkycErrorFragmentSubcomponent.Builder>() {
        @Override
        public UpdateEkycErrorFragmentSubcomponent.Builder get() {
          return new UpdateEkycErrorFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.dataValidationFragmentSubcomponentFactoryProvider = new Provider<DataValidationFragmentSubcomponent.Builder>() {
        @Override
        public DataValidationFragmentSubcomponent.Builder get() {
          return new DataValidationFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      // WebViewFragment's factory provider. WebViewFragment.class is the map key that leads here.
      this.webViewFragmentSubcomponentFactoryProvider = new Provider<WebViewFragmentSubcomponent.Builder>() {
        @Override
        public WebViewFragmentSubcomponent.Builder get() {
          return new WebViewFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.messageDialogSubcomponentFactoryProvider = new Provider<MessageDialogSubcomponent.Factory>() {
        @Override
        public MessageDialogSubcomponent.Factory get() {
          return new MessageDialogSubcomponentFactory(appComponentImpl);
        }
      };
      this.notificationBottomSheetSubcomponentFactoryProvider = new Provider<NotificationBottomSheetSubcomponent.Factory>() {
        @Override
        public NotificationBottomSheetSubcomponent.Factory get() {
          return new NotificationBottomSheetSubcomponentFactory(appComponentImpl);
        }
      };
      this.notificationsPreferencesSubcomponentFactoryProvider = new Provider<NotificationsPreferencesSubcomponent.Factory>() {
        @Override
        public NotificationsPreferencesSubcomponent.Factory get() {
          return new NotificationsPreferencesSubcomponentFactory(appComponentImpl);
        }
      };
      this.notificationsSubcomponentFactoryProvider = new Provider<NotificationsSubcomponent.Factory>() {
        @Override
        public NotificationsSubcomponent.Factory get() {
          return new NotificationsSubcomponentFactory(appComponentImpl);
        }
      };
      this.offerDetailsSubcomponentFactoryProvider = new Provider<OfferDetailsSubcomponent.Factory>() {
        @Override
        public OfferDetailsSubcomponent.Factory get() {
          return new OfferDetailsSubcomponentFactory(appComponentImpl);
        }
      };
      this.offersSubcomponentFactoryProvider = new Provider<OffersSubcomponent.Factory>() {
        @Override
        public OffersSubcomponent.Factory get() {
          return new OffersSubcomponentFactory(appComponentImpl);
        }
      };
      this.paymentSubcomponentFactoryProvider = new Provider<PaymentSubcomponent.Factory>() {
        @Override
        public PaymentSubcomponent.Factory get() {
          return new PaymentSubcomponentFactory(appComponentImpl);
        }
      };
      this.pdfSubcomponentFactoryProvider = new Provider<PdfSubcomponent.Factory>() {
        @Override
        public PdfSubcomponent.Factory get() {
          return new PdfSubcomponentFactory(appComponentImpl);
        }
      };
      this.checkEmailSubcomponentFactoryProvider = new Provider<CheckEmailSubcomponent.Factory>() {
        @Override
        public CheckEmailSubcomponent.Factory get() {
          return new CheckEmailSubcomponentFactory(appComponentImpl);
        }
      };
      this.pdfOrEmailSubcomponentFactoryProvider = new Provider<PdfOrEmailSubcomponent.Factory>() {
        @Override
        public PdfOrEmailSubcomponent.Factory get() {
          return new PdfOrEmailSubcomponentFactory(appComponentImpl);
        }
      };
      this.chooseMerchantDialogSubcomponentFactoryProvider = new Provider<ChooseMerchantDialogSubcomponent.Factory>() {
        @Override
        public ChooseMerchantDialogSubcomponent.Factory get() {
          return new ChooseMerchantDialogSubcomponentFactory(appComponentImpl);
        }
      };
      this.portfolioSubcomponentFactoryProvider = new Provider<PortfolioSubcomponent.Factory>() {
        @Override
        public PortfolioSubcomponent.Factory get() {
          return new PortfolioSubcomponentFactory(appComponentImpl);
        }
      };
      this.profileSubcomponentFactoryProvider = new Provider<ProfileSubcomponent.Factory>() {
        @Override
        public ProfileSubcomponent.Factory get() {
          return new ProfileSubcomponentFactory(appComponentImpl);
        }
      };
      this.agreementSubcomponentFactoryProvider = new Provider<AgreementSubcomponent.Factory>() {
        @Override
        public AgreementSubcomponent.Factory get() {
          return new AgreementSubcomponentFactory(appComponentImpl);
        }
      };
      this.profileContactDataSubcomponentFactoryProvider = new Provider<ProfileContactDataSubcomponent.Factory>() {
        @Override
        public ProfileContactDataSubcomponent.Factory get() {
          return new ProfileContactDataSubcomponentFactory(appComponentImpl);
        }
      };
      // The last provider. It matches the final entry in the injector map.
      this.personalDataSubcomponentFactoryProvider = new Provider<PersonalDataSubcomponent.Factory>() {
        @Override
        public PersonalDataSubcomponent.Factory get() {
          return new PersonalDataSubcomponentFactory(appComponentImpl);
        }
      };
    }

    /**
     * Built again on every call, which means on every injection of the App, the activity, the
     * service or any fragment. A class missing from this map cannot be injected through the
     * dispatching injector.
     */
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // 60 is the number of entries below, passed as the expected size.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(60)
          .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
          .put(ApplyForLoanFragment.class, (Provider) applyForLoanFragmentSubcomponentFactoryProvider)
          .put(BarcodeFragment.class, (Provider) barcodeFragmentSubcomponentFactoryProvider)
          .put(ChangePINConfirmationFragment.class, (Provider) changePINConfirmationFragmentSubcomponentFactoryProvider)
          .put(ChangePINCurrentFragment.class, (Provider) changePINCurrentFragmentSubcomponentFactoryProvider)
          .put(ChangePINNewFragment.class, (Provider) changePINNewFragmentSubcomponentFactoryProvider)
          .put(DashboardFragment.class, (Provider) dashboardFragmentSubcomponentFactoryProvider)
          .put(DeleteAccountWithSameCnpFragment.class, (Provider) deleteAccountWithSameCnpFragmentSubcomponentFactoryProvider)
          .put(CredexFirebaseMessagingService.class, (Provider) credexFirebaseMessagingServiceSubcomponentFactoryProvider)
          .put(GenericBottomSheetDialogFragment.class, (Provider) genericBottomSheetDialogFragmentSubcomponentFactoryProvider)
          .put(GenericSelectionBottomSheetFragment.class, (Provider) genericSelectionBottomSheetFragmentSubcomponentFactoryProvider)
          .put(ChooseLoanTypeDialogFragment.class, (Provider) chooseLoanTypeDialogFragmentSubcomponentFactoryProvider)
          .put(LoanFiltersBottomSheetDialogFragment.class, (Provider) loanFiltersBottomSheetDialogFragmentSubcomponentFactoryProvider)
          .put(LoanFragment.class, (Provider) loanFragmentSubcomponentFactoryProvider)
          .put(LoanDetailsFragment.class, (Provider) loanDetailsFragmentSubcomponentFactoryProvider)
          .put(AccountLockedFragment.class, (Provider) accountLockedFragmentSubcomponentFactoryProvider)
          .put(LoginBiometricsFragment.class, (Provider) loginBiometricsFragmentSubcomponentFactoryProvider)
          .put(LoginPINFragment.class, (Provider) loginPINFragmentSubcomponentFactoryProvider)
          .put(ForgotPINFragment.class, (Provider) forgotPINFragmentSubcomponentFactoryProvider)
          .put(ResetPINEmailConfirmationFragment.class, (Provider) resetPINEmailConfirmationFragmentSubcomponentFactoryProvider)
          .put(LoginBiometricsPreferencesFragment.class, (Provider) loginBiometricsPreferencesFragmentSubcomponentFactoryProvider)
          .put(AccountBlockedFragment.class, (Provider) accountBlockedFragmentSubcomponentFactoryProvider)
          .put(AccountCreatedFragment.class, (Provider) accountCreatedFragmentSubcomponentFactoryProvider)
          .put(RegisterBiometricsEnrolmentFragment.class, (Provider) registerBiometricsEnrolmentFragmentSubcomponentFactoryProvider)
          .put(RegisterConfirmPinCodeFragment.class, (Provider) registerConfirmPinCodeFragmentSubcomponentFactoryProvider)
          .put(RegisterEkycVerificationFragment.class, (Provider) registerEkycVerificationFragmentSubcomponentFactoryProvider)
          .put(RegisterSetPinCodeFragment.class, (Provider) registerSetPinCodeFragmentSubcomponentFactoryProvider)
          .put(RequestFragment.class, (Provider) requestFragmentSubcomponentFactoryProvider)
          .put(RequestsListFragment.class, (Provider) requestsListFragmentSubcomponentFactoryProvider)
          .put(ResetPINFragment.class, (Provider) resetPINFragmentSubcomponentFactoryProvider)
          .put(ResetPINConfirmationFragment.class, (Provider) resetPINConfirmationFragmentSubcomponentFactoryProvider)
          .put(TemporarilyPINFragment.class, (Provider) temporarilyPINFragmentSubcomponentFactoryProvider)
          .put(SplashFragment.class, (Provider) splashFragmentSubcomponentFactoryProvider)
          .put(EmailValidationFragment.class, (Provider) emailValidationSubcomponentFactoryProvider)
          .put(OnboardingPageFragment.class, (Provider) onboardingPageSubcomponentFactoryProvider)
          .put(OnboardingFragment.class, (Provider) onboardingSubcomponentFactoryProvider)
          .put(OtpEmailValidationFragment.class, (Provider) otpEmailValidationSubcomponentFactoryProvider)
          .put(OtpOfflineEkycValidationFragment.class, (Provider) otpOfflineEkycValidationSubcomponentFactoryProvider)
          .put(OtpPhoneValidationFragment.class, (Provider) otpPhoneValidationSubcomponentFactoryProvider)
          .put(PhoneValidationFragment.class, (Provider) phoneValidationSubcomponentFactoryProvider)
          .put(TermsFragment.class, (Provider) termsFragmentSubcomponentFactoryProvider)
          .put(UpdateEkycErrorFragment.class, (Provider) updateEkycErrorFragmentSubcomponentFactoryProvider)
          .put(DataValidationFragment.class, (Provider) dataValidationFragmentSubcomponentFactoryProvider)
          .put(WebViewFragment.class, (Provider) webViewFragmentSubcomponentFactoryProvider)
          .put(MessageDialogFragment.class, (Provider) messageDialogSubcomponentFactoryProvider)
          .put(NotificationBottomSheetDialogFragment.class, (Provider) notificationBottomSheetSubcomponentFactoryProvider)
          .put(NotificationsPreferencesFragment.class, (Provider) notificationsPreferencesSubcomponentFactoryProvider)
          .put(NotificationsFragment.class, (Provider) notificationsSubcomponentFactoryProvider)
          .put(OfferDetailsFragment.class, (Provider) offerDetailsSubcomponentFactoryProvider)
          .put(OffersFragment.class, (Provider) offersSubcomponentFactoryProvider)
          .put(PaymentFragment.class, (Provider) paymentSubcomponentFactoryProvider)
          .put(PdfFragment.class, (Provider) pdfSubcomponentFactoryProvider)
          .put(CheckEmailFragment.class, (Provider) checkEmailSubcomponentFactoryProvider)
          .put(PdfOrEmailFragment.class, (Provider) pdfOrEmailSubcomponentFactoryProvider)
          .put(ChooseMerchantDialogFragment.class, (Provider) chooseMerchantDialogSubcomponentFactoryProvider)
          .put(PortfolioFragment.class, (Provider) portfolioSubcomponentFactoryProvider)
          .put(ProfileFragment.class, (Provider) profileSubcomponentFactoryProvider)
          .put(AgreementFragment.class, (Provider) agreementSubcomponentFactoryProvider)
          .put(ProfileContactDataFragment.class, (Provider) profileContactDataSubcomponentFactoryProvider)
          .put(PersonalDataFragment.class, (Provider) personalDataSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Only class keys are supplied, and the string-keyed map is empty. Lookup goes by the
     * instance's own class, so a subclass of a listed fragment needs its own entry, and injecting
     * an unlisted class throws IllegalArgumentException.
     */
    DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * 59 entries, one per view model class, each value a provider from initialize. Every screen's
     * factory is built over this full map, not over a single entry.
     */
    Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // 59 matches the number of entries that follow.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(59)
          .put(ApplyForLoanViewModel.class, (Provider) applyForLoanViewModelProvider)
          .put(BarcodeViewModel.class, (Provider) barcodeViewModelProvider)
          .put(ChangePINCurrentViewModel.class, (Provider) changePINCurrentViewModelProvider)
          .put(ChangePINConfirmationViewModel.class, (Provider) changePINConfirmationViewModelProvider)
          .put(ChangePINNewViewModel.class, (Provider) changePINNewViewModelProvider)
          .put(DashboardViewModel.class, (Provider) dashboardViewModelProvider)
          .put(DeleteAccountWithSameCnpViewModel.class, (Provider) deleteAccountWithSameCnpViewModelProvider)
          .put(GenericBottomSheetViewModel.class, (Provider) genericBottomSheetViewModelProvider)
          .put(LoanViewModel.class, (Provider) loanViewModelProvider)
          .put(ChooseLoanTypeViewModel.class, (Provider) chooseLoanTypeViewModelProvider)
          .put(LoanFiltersViewModel.class, (Provider) loanFiltersViewModelProvider)
          .put(LoanDetailsViewModel.class, (Provider) loanDetailsViewModelProvider)
          .put(LoginBiometricsViewModel.class, (Provider) loginBiometricsViewModelProvider)
          .put(LoginPINViewModel.class, (Provider) loginPINViewModelProvider)
          .put(AccountLockedViewModel.class, (Provider) accountLockedViewModelProvider)
          .put(ForgotPINViewModel.class, (Provider) forgotPINViewModelProvider)
          .put(ResetPINEmailConfirmationViewModel.class, (Provider) resetPINEmailConfirmationViewModelProvider)
          .put(LoginBiometricsPreferencesViewModel.class, (Provider) loginBiometricsPreferencesViewModelProvider)
          .put(MainViewModel.class, (Provider) mainViewModelProvider)
          .put(MessageDialogViewModel.class, (Provider) messageDialogViewModelProvider)
          .put(NotificationsViewModel.class, (Provider) notificationsViewModelProvider)
          .put(NotificationBottomSheetViewModel.class, (Provider) notificationBottomSheetViewModelProvider)
          .put(NotificationsPreferencesViewModel.class, (Provider) notificationsPreferencesViewModelProvider)
          .put(OffersViewModel.class, (Provider) offersViewModelProvider)
          .put(OfferDetailsViewModel.class, (Provider) offerDetailsViewModelProvider)
          .put(OnboardingPageViewModel.class, (Provider) onboardingPageViewModelProvider)
          .put(OnboardingViewModel.class, (Provider) onboardingViewModelProvider)
          .put(EmailValidationViewModel.class, (Provider) emailValidationViewModelProvider)
          .put(OtpEmailValidationViewModel.class, (Provider) otpEmailValidationViewModelProvider)
          .put(OtpOfflineEkycValidationViewModel.class, (Provider) otpOfflineEkycValidationViewModelProvider)
          .put(OtpPhoneValidationViewModel.class, (Provider) otpPhoneValidationViewModelProvider)
          .put(PhoneValidationViewModel.class, (Provider) phoneValidationViewModelProvider)
          .put(PaymentViewModel.class, (Provider) paymentViewModelProvider)
          .put(PdfViewModel.class, (Provider) pdfViewModelProvider)
          .put(PdfOrEmailViewModel.class, (Provider) pdfOrEmailViewModelProvider)
          .put(CheckEmailViewModel.class, (Provider) checkEmailViewModelProvider)
          .put(PortfolioViewModel.class, (Provider) portfolioViewModelProvider)
          .put(ChooseMerchantViewModel.class, (Provider) chooseMerchantViewModelProvider)
          .put(ProfileViewModel.class, (Provider) profileViewModelProvider)
          .put(AgreementViewModel.class, (Provider) agreementViewModelProvider)
          .put(ProfileContactDataViewModel.class, (Provider) profileContactDataViewModelProvider)
          .put(PersonalDataViewModel.class, (Provider) personalDataViewModelProvider)
          .put(AccountBlockedViewModel.class, (Provider) accountBlockedViewModelProvider)
          .put(AccountCreatedViewModel.class, (Provider) accountCreatedViewModelProvider)
          .put(RegisterBiometricsEnrolmentViewModel.class, (Provider) registerBiometricsEnrolmentViewModelProvider)
          .put(RegisterConfirmPinCodeViewModel.class, (Provider) registerConfirmPinCodeViewModelProvider)
          .put(RegisterEkycVerificationViewModel.class, (Provider) registerEkycVerificationViewModelProvider)
          .put(RegisterSetPinCodeViewModel.class, (Provider) registerSetPinCodeViewModelProvider)
          .put(RequestsListViewModel.class, (Provider) requestsListViewModelProvider)
          .put(GenericSelectionViewModel.class, (Provider) genericSelectionViewModelProvider)
          .put(RequestViewModel.class, (Provider) requestViewModelProvider)
          .put(ResetPINViewModel.class, (Provider) resetPINViewModelProvider)
          .put(ResetPINConfirmationViewModel.class, (Provider) resetPINConfirmationViewModelProvider)
          .put(TemporarilyPINViewModel.class, (Provider) temporarilyPINViewModelProvider)
          .put(SplashScreenViewModel.class, (Provider) splashScreenViewModelProvider)
          .put(TermsViewModel.class, (Provider) termsViewModelProvider)
          .put(UpdateEkycErrorViewModel.class, (Provider) updateEkycErrorViewModelProvider)
          .put(DataValidationViewModel.class, (Provider) dataValidationViewModelProvider)
          .put(WebViewViewModel.class, (Provider) webViewViewModelProvider)
          .build();
    }

    /**
     * Each call rebuilds the map and asks viewModelModule for a factory. A null result from
     * provideViewModelFactory fails here with NullPointerException instead of reaching a screen.
     */
    ViewModelProvider.Factory viewModelFactory() {
      return Preconditions.checkNotNullFromProvides(viewModelModule.provideViewModelFactory(mapOfClassOfAndProviderOfViewModel()));
    }

    /**
     * ApplicationObserver has no binding of its own; it is built here from the app-scoped
     * UserManager, so the background event reaches the same instance the view models read.
     */
    ApplicationObserver applicationObserver() {
      // A new observer on each call. The UserManager is the cached one, while the scope comes from
      // the uncached coroutineScopeProvider.
      return new ApplicationObserver(userManagerProvider.get(), coroutineScopeProvider.get());
    }

    /**
     * The only inject method on the component itself. Every other injection goes through the
     * dispatching injector it sets up.
     */
    @Override
    public void inject(App arg0) {
      injectApp(arg0);
    }

    @CanIgnoreReturnValue
    private App injectApp(App instance) {
      // The App receives the same kind of dispatching injector that each screen receives, built
      // over the same 60-entry map.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // The observer is set after the injector. A second inject(App) would build and set another
      // observer.
      AppObserverSetter.setObserver(instance, applicationObserver());
      return instance;
    }
  }
}
