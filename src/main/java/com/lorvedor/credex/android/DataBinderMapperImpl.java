/*
 * Turns a layoutId and an inflated root view into the matching ViewDataBinding subclass for 88
 * layouts, using lookup tables that must stay in step with one another. The static layoutIds table
 * maps each R.layout value to a case number from 1 to 88. getDataBinder switches on that number,
 * checks the root view's tag against the expected "layout/<name>_0" string, and then either
 * constructs the binding or throws when the tag is absent or different. getLayoutId goes the other
 * way, from a tag string back to the R.layout value through InnerLayoutIdLookup, so a tag it
 * resolves can be passed straight into getDataBinder. All tables are filled once in static
 * initializers and only read afterwards.
 */
package com.lorvedor.credex.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.databinding.AccountBlockedBinding2;
import com.lorvedor.credex.android.databinding.AccountCreatedBinding2;
import com.lorvedor.credex.android.databinding.AccountLockedBindingImpl;
import com.lorvedor.credex.android.databinding.AgreementBinding2;
import com.lorvedor.credex.android.databinding.ApplyForLoanBinding;
import com.lorvedor.credex.android.databinding.ApplyPersonalCreditBindingImpl;
import com.lorvedor.credex.android.databinding.ChangePinConfirmationBindingImpl;
import com.lorvedor.credex.android.databinding.CheckEmailBindingImpl;
import com.lorvedor.credex.android.databinding.ChooseLoanTypeBinding2;
import com.lorvedor.credex.android.databinding.ContactDataBinding2;
import com.lorvedor.credex.android.databinding.CreateNewCreditBindingImpl;
import com.lorvedor.credex.android.databinding.DataValidationBinding2;
import com.lorvedor.credex.android.databinding.DeleteAccountWithSameCnpBindingImpl;
import com.lorvedor.credex.android.databinding.DetailRowBinding;
import com.lorvedor.credex.android.databinding.EmailValidationBinding2;
import com.lorvedor.credex.android.databinding.FragmentContainerBinding;
import com.lorvedor.credex.android.databinding.FragmentDashboardBinding2;
import com.lorvedor.credex.android.databinding.FragmentMessageDialogBinding2;
import com.lorvedor.credex.android.databinding.FragmentPersonalDataBinding;
import com.lorvedor.credex.android.databinding.ForgotPINBindingImpl;
import com.lorvedor.credex.android.databinding.GenericItemBinding2;
import com.lorvedor.credex.android.databinding.GenericSelectionBinding;
import com.lorvedor.credex.android.databinding.GenericSelectionItemBindingImpl;
import com.lorvedor.credex.android.databinding.ListItemsBinding;
import com.lorvedor.credex.android.databinding.LoanBinding;
import com.lorvedor.credex.android.databinding.LoanBinding2;
import com.lorvedor.credex.android.databinding.LoanBinding5;
import com.lorvedor.credex.android.databinding.LoanBarcodeItemBinding;
import com.lorvedor.credex.android.databinding.LoanDetailsBinding2;
import com.lorvedor.credex.android.databinding.LoanDetailsBinding3;
import com.lorvedor.credex.android.databinding.LoanDetailsBinding5;
import com.lorvedor.credex.android.databinding.LoanDetailsBinding8;
import com.lorvedor.credex.android.databinding.LoanFilterBindingImpl;
import com.lorvedor.credex.android.databinding.LoanHistoryBindingImpl;
import com.lorvedor.credex.android.databinding.LoanItemBinding;
import com.lorvedor.credex.android.databinding.LoanItemBindingImpl;
import com.lorvedor.credex.android.databinding.LoanListBinding;
import com.lorvedor.credex.android.databinding.LoginBiometricsBinding2;
import com.lorvedor.credex.android.databinding.LoginBiometricsPreferencesBindingImpl;
import com.lorvedor.credex.android.databinding.LoginPINBinding;
import com.lorvedor.credex.android.databinding.MerchantItemBinding;
import com.lorvedor.credex.android.databinding.MerchantListBinding;
import com.lorvedor.credex.android.databinding.NewRequestBindingImpl;
import com.lorvedor.credex.android.databinding.NotificationBottomSheetBinding2;
import com.lorvedor.credex.android.databinding.NotificationItemBinding;
import com.lorvedor.credex.android.databinding.NotificationItemBinding2;
import com.lorvedor.credex.android.databinding.NotificationsBindingImpl;
import com.lorvedor.credex.android.databinding.NotificationsBinding3;
import com.lorvedor.credex.android.databinding.NotificationsPreferencesBinding2;
import com.lorvedor.credex.android.databinding.OfferBinding;
import com.lorvedor.credex.android.databinding.OfferDetailsBindingImpl;
import com.lorvedor.credex.android.databinding.OffersBinding;
import com.lorvedor.credex.android.databinding.OnboardingBinding2;
import com.lorvedor.credex.android.databinding.OnboardingItemBinding;
import com.lorvedor.credex.android.databinding.OtpEmailBinding;
import com.lorvedor.credex.android.databinding.OtpOfflineEkycBinding;
import com.lorvedor.credex.android.databinding.OtpPhoneValidationBindingImpl;
import com.lorvedor.credex.android.databinding.PaymentBinding2;
import com.lorvedor.credex.android.databinding.PdfOrEmailBinding;
import com.lorvedor.credex.android.databinding.PdfViewBindingImpl;
import com.lorvedor.credex.android.databinding.PersonalLoanBinding;
import com.lorvedor.credex.android.databinding.PhoneValidationBinding2;
import com.lorvedor.credex.android.databinding.PinResetBinding;
import com.lorvedor.credex.android.databinding.PortfolioFragmentBindingImpl;
import com.lorvedor.credex.android.databinding.PortfolioHeaderBinding;
import com.lorvedor.credex.android.databinding.PortfolioLoanItemBindingImpl;
import com.lorvedor.credex.android.databinding.PortfolioNoActiveCreditBinding;
import com.lorvedor.credex.android.databinding.ProfileBinding2;
import com.lorvedor.credex.android.databinding.ProfileHeaderBinding;
import com.lorvedor.credex.android.databinding.ProfilePictureBindingImpl;
import com.lorvedor.credex.android.databinding.ProgressBinding;
import com.lorvedor.credex.android.databinding.RegisterBiometricsEnrolmentBinding;
import com.lorvedor.credex.android.databinding.RegisterConfirmPinBinding;
import com.lorvedor.credex.android.databinding.RegisterEkycVerificationBindingImpl;
import com.lorvedor.credex.android.databinding.RegisterSetPinCodeBinding2;
import com.lorvedor.credex.android.databinding.RequestsListBinding2;
import com.lorvedor.credex.android.databinding.ResetPINConfirmationBinding;
import com.lorvedor.credex.android.databinding.ResetPinBindingImpl;
import com.lorvedor.credex.android.databinding.ResetPinBindingImpl2;
import com.lorvedor.credex.android.databinding.ResetPinEmailConfirmationBinding;
import com.lorvedor.credex.android.databinding.SeeYourLoansBindingImpl;
import com.lorvedor.credex.android.databinding.SplashScreenBinding2;
import com.lorvedor.credex.android.databinding.TemporarilyPinFragmentBindingImpl;
import com.lorvedor.credex.android.databinding.TermsBinding2;
import com.lorvedor.credex.android.databinding.TicketItemBinding;
import com.lorvedor.credex.android.databinding.TriangleBinding;
import com.lorvedor.credex.android.databinding.UpdateEkycErrorBinding2;
import com.lorvedor.credex.android.databinding.WebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding or removing a layout means editing three places together: a put in layoutIds with a fresh
 * positive case number, a matching case in the single-view getDataBinder, and a put in
 * InnerLayoutIdLookup with the exact tag string that case compares against. Leaving out the
 * layoutIds put or the case makes getDataBinder return null for that layout. Leaving out the
 * InnerLayoutIdLookup put makes getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are the R.layout values that callers pass as layoutId, and values are the local case
   * numbers 1 through 88. The capacity of 88 equals the number of puts in the static block below.
   * No value is 0, because SparseIntArray.get returns 0 for a key that was never put, and
   * getDataBinder reads 0 as a layout this class does not handle.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(88);

  static {
    // The case numbers are only switch labels, and layoutIds is private, so they have no meaning
    // outside this class. Renumbering an entry here requires renumbering its case in getDataBinder
    // the same way, or the layout would reach the wrong binding or none.
    layoutIds.put(R.layout.activity_main, 1);
    layoutIds.put(R.layout.fragment_account_blocked, 2);
    layoutIds.put(R.layout.fragment_account_created, 3);
    layoutIds.put(R.layout.fragment_account_locked, 4);
    layoutIds.put(R.layout.fragment_agreement, 5);
    layoutIds.put(R.layout.fragment_apply_for_loan, 6);
    layoutIds.put(R.layout.fragment_barcode, 7);
    layoutIds.put(R.layout.fragment_change_pin_confirmation, 8);
    layoutIds.put(R.layout.fragment_change_pin_current, 9);
    layoutIds.put(R.layout.fragment_change_pin_new, 10);
    layoutIds.put(R.layout.fragment_check_email, 11);
    layoutIds.put(R.layout.fragment_choose_loan_type_dialog, 12);
    layoutIds.put(R.layout.fragment_choose_merchant, 13);
    layoutIds.put(R.layout.fragment_dashboard, 14);
    layoutIds.put(R.layout.fragment_data_validation, 15);
    layoutIds.put(R.layout.fragment_delete_account_with_same_cnp, 16);
    layoutIds.put(R.layout.fragment_email_validation, 17);
    layoutIds.put(R.layout.fragment_forgot_pin, 18);
    layoutIds.put(R.layout.fragment_generic_bottom_sheet, 19);
    layoutIds.put(R.layout.fragment_generic_selection, 20);
    layoutIds.put(R.layout.fragment_loan, 21);
    layoutIds.put(R.layout.fragment_loan_details, 22);
    layoutIds.put(R.layout.fragment_loan_filters, 23);
    layoutIds.put(R.layout.fragment_login_biometrics, 24);
    layoutIds.put(R.layout.fragment_login_biometrics_preferences, 25);
    layoutIds.put(R.layout.fragment_login_pin, 26);
    layoutIds.put(R.layout.fragment_message_dialog, 27);
    layoutIds.put(R.layout.fragment_notification_details, 28);
    layoutIds.put(R.layout.fragment_notifications, 29);
    layoutIds.put(R.layout.fragment_notifications_preferences, 30);
    layoutIds.put(R.layout.fragment_offer_details, 31);
    layoutIds.put(R.layout.fragment_offers, 32);
    layoutIds.put(R.layout.fragment_onboarding, 33);
    layoutIds.put(R.layout.fragment_otp_email_validation, 34);
    layoutIds.put(R.layout.fragment_otp_offline_ekyc_validation, 35);
    layoutIds.put(R.layout.fragment_otp_phone_validation, 36);
    layoutIds.put(R.layout.fragment_payment, 37);
    layoutIds.put(R.layout.fragment_pdf, 38);
    layoutIds.put(R.layout.fragment_pdf_or_email, 39);
    layoutIds.put(R.layout.fragment_personal_data, 40);
    layoutIds.put(R.layout.fragment_phone_validation, 41);
    layoutIds.put(R.layout.fragment_portfolio, 42);
    layoutIds.put(R.layout.fragment_profile, 43);
    layoutIds.put(R.layout.fragment_profile_contact_data, 44);
    layoutIds.put(R.layout.fragment_register_biometrics_enrolment, 45);
    layoutIds.put(R.layout.fragment_register_confirm_pin_code, 46);
    layoutIds.put(R.layout.fragment_register_ekyc_verification, 47);
    layoutIds.put(R.layout.fragment_register_set_pin_code, 48);
    layoutIds.put(R.layout.fragment_request, 49);
    layoutIds.put(R.layout.fragment_requests_list, 50);
    layoutIds.put(R.layout.fragment_reset_pin, 51);
    layoutIds.put(R.layout.fragment_reset_pin_confirmation, 52);
    layoutIds.put(R.layout.fragment_reset_pin_email_confirmation, 53);
    layoutIds.put(R.layout.fragment_splash, 54);
    layoutIds.put(R.layout.fragment_temporarily_pin, 55);
    layoutIds.put(R.layout.fragment_terms, 56);
    layoutIds.put(R.layout.fragment_update_ekyc_error, 57);
    layoutIds.put(R.layout.fragment_webview, 58);
    // The puts run in alphabetical order of layout name: activity_ first, then fragment_ up to 58,
    // item_ from 59, and layout_ from 70. The switch and InnerLayoutIdLookup follow the same
    // order, so a missing or misplaced entry shows up by position.
    layoutIds.put(R.layout.item_generic, 59);
    layoutIds.put(R.layout.item_generic_selection, 60);
    layoutIds.put(R.layout.item_loan_active, 61);
    layoutIds.put(R.layout.item_loan_inactive, 62);
    layoutIds.put(R.layout.item_merchant, 63);
    layoutIds.put(R.layout.item_notification, 64);
    layoutIds.put(R.layout.item_notification_load_state, 65);
    layoutIds.put(R.layout.item_offer, 66);
    layoutIds.put(R.layout.item_onboarding, 67);
    layoutIds.put(R.layout.item_portfolio, 68);
    layoutIds.put(R.layout.item_request, 69);
    layoutIds.put(R.layout.layout_active_loan_details_list, 70);
    layoutIds.put(R.layout.layout_active_loan_details_summary, 71);
    layoutIds.put(R.layout.layout_active_loans_status, 72);
    layoutIds.put(R.layout.layout_apply_for_loan, 73);
    layoutIds.put(R.layout.layout_apply_for_personal_loan, 74);
    layoutIds.put(R.layout.layout_help, 75);
    layoutIds.put(R.layout.layout_inactive_loan_details_history, 76);
    layoutIds.put(R.layout.layout_inactive_loan_details_summary, 77);
    layoutIds.put(R.layout.layout_loan_detail, 78);
    layoutIds.put(R.layout.layout_loan_top_section, 79);
    layoutIds.put(R.layout.layout_no_active_loan, 80);
    layoutIds.put(R.layout.layout_no_active_loan_personal, 81);
    layoutIds.put(R.layout.layout_no_active_revolving_loan, 82);
    layoutIds.put(R.layout.layout_notification_more_actions, 83);
    layoutIds.put(R.layout.layout_notification_options, 84);
    layoutIds.put(R.layout.layout_portfolio_top_section, 85);
    layoutIds.put(R.layout.layout_profile_picture, 86);
    layoutIds.put(R.layout.layout_see_your_loans, 87);
    layoutIds.put(R.layout.layout_update_profile, 88);
  }

  /**
   * Builds a new two-element list on every call: the mapper from
   * androidx.databinding.library.baseAdapters and the mapper of the base package referenced by its
   * full name. This class never consults either mapper itself; it only hands the list to whoever
   * calls collectDependencies.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ro.evdavel.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root lookup in three steps: translate layoutId to a case number, require the root view
   * to carry a tag, then compare that tag with the one string the case expects. A null return
   * means the layoutId is outside this table, and every other failure is thrown. Example: layoutId
   * R.layout.fragment_pdf gives case 38, and a view tagged "layout/fragment_pdf_0" yields a new
   * PdfViewBindingImpl built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A missing key comes back as 0, which fails the check below and leads straight to the null
    // return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view is dereferenced only after the layoutId is known to belong here. So a null view
      // with an unknown layoutId returns null rather than throwing NullPointerException.
      final Object tag = view.getTag();
      // An untagged view cannot match any case, so it fails here, before the switch, with a plain
      // RuntimeException. A wrong tag gets the IllegalArgumentException thrown inside each case
      // instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns on an exact, case-sensitive match against its single expected tag and
      // otherwise throws IllegalArgumentException naming the layout and echoing the received tag.
      // No case falls through to another. Calling equals on the string literal lets a non-String
      // tag fail the match instead of raising a ClassCastException.
      switch(localizedLayoutId) {
        // activity_main is bound by FragmentContainerBinding. In this switch the class names often
        // differ from the layout names, so look up a layout's binding here rather than guessing it
        // from its name.
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new FragmentContainerBinding(component, view);
          }
          // Reached when the view carries a tag other than "layout/activity_main_0", for example
          // the tag of a different layout. The message includes the received tag to show which one
          // arrived.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_account_blocked_0".equals(tag)) {
            return new AccountBlockedBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_blocked is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_account_created_0".equals(tag)) {
            return new AccountCreatedBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_created is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_account_locked_0".equals(tag)) {
            return new AccountLockedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_locked is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_agreement_0".equals(tag)) {
            return new AgreementBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_agreement is invalid. Received: " + tag);
        }
        // fragment_apply_for_loan uses ApplyForLoanBinding, while layout_apply_for_loan in case 73
        // uses CreateNewCreditBindingImpl, a separate class.
        case  6: {
          if ("layout/fragment_apply_for_loan_0".equals(tag)) {
            return new ApplyForLoanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apply_for_loan is invalid. Received: " + tag);
        }
        // fragment_barcode maps to LoanBarcodeItemBinding; the class name does not follow the
        // layout name.
        case  7: {
          if ("layout/fragment_barcode_0".equals(tag)) {
            return new LoanBarcodeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_change_pin_confirmation_0".equals(tag)) {
            return new ChangePinConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_pin_confirmation is invalid. Received: " + tag);
        }
        // fragment_change_pin_current uses ResetPinBindingImpl, whereas fragment_reset_pin in case
        // 51 uses ResetPinBindingImpl2. The names are close but the classes are distinct, so keep
        // them apart when editing either case.
        case  9: {
          if ("layout/fragment_change_pin_current_0".equals(tag)) {
            return new ResetPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_pin_current is invalid. Received: " + tag);
        }
        // fragment_change_pin_new uses PinResetBinding, a third class beside ResetPinBindingImpl
        // and ResetPinBindingImpl2.
        case  10: {
          if ("layout/fragment_change_pin_new_0".equals(tag)) {
            return new PinResetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_pin_new is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_check_email_0".equals(tag)) {
            return new CheckEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_email is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_choose_loan_type_dialog_0".equals(tag)) {
            return new ChooseLoanTypeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_loan_type_dialog is invalid. Received: " + tag);
        }
        // fragment_choose_merchant maps to MerchantListBinding, while item_merchant in case 63
        // maps to MerchantItemBinding.
        case  13: {
          if ("layout/fragment_choose_merchant_0".equals(tag)) {
            return new MerchantListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_merchant is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_data_validation_0".equals(tag)) {
            return new DataValidationBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_validation is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_delete_account_with_same_cnp_0".equals(tag)) {
            return new DeleteAccountWithSameCnpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account_with_same_cnp is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_email_validation_0".equals(tag)) {
            return new EmailValidationBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_validation is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_forgot_pin_0".equals(tag)) {
            return new ForgotPINBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_pin is invalid. Received: " + tag);
        }
        // fragment_generic_bottom_sheet maps to ListItemsBinding, and fragment_generic_selection
        // in the next case maps to GenericSelectionBinding.
        case  19: {
          if ("layout/fragment_generic_bottom_sheet_0".equals(tag)) {
            return new ListItemsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generic_bottom_sheet is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_generic_selection_0".equals(tag)) {
            return new GenericSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generic_selection is invalid. Received: " + tag);
        }
        // fragment_loan maps to LoanListBinding, not LoanBinding; LoanBinding belongs to
        // layout_loan_top_section in case 79.
        case  21: {
          if ("layout/fragment_loan_0".equals(tag)) {
            return new LoanListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loan is invalid. Received: " + tag);
        }
        // fragment_loan_details maps to LoanDetailsBinding5. LoanDetailsBinding2, 3 and 8 serve
        // cases 70, 71 and 77, so the numeric suffixes follow no order visible here.
        case  22: {
          if ("layout/fragment_loan_details_0".equals(tag)) {
            return new LoanDetailsBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loan_details is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_loan_filters_0".equals(tag)) {
            return new LoanFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loan_filters is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_login_biometrics_0".equals(tag)) {
            return new LoginBiometricsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_biometrics is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_login_biometrics_preferences_0".equals(tag)) {
            return new LoginBiometricsPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_biometrics_preferences is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_login_pin_0".equals(tag)) {
            return new LoginPINBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_pin is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_message_dialog_0".equals(tag)) {
            return new FragmentMessageDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_dialog is invalid. Received: " + tag);
        }
        // fragment_notification_details maps to NotificationBottomSheetBinding2.
        case  28: {
          if ("layout/fragment_notification_details_0".equals(tag)) {
            return new NotificationBottomSheetBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_details is invalid. Received: " + tag);
        }
        // fragment_notifications maps to NotificationsBindingImpl, while
        // layout_notification_options in case 84 maps to NotificationsBinding3.
        case  29: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new NotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_notifications_preferences_0".equals(tag)) {
            return new NotificationsPreferencesBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications_preferences is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_offer_details_0".equals(tag)) {
            return new OfferDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer_details is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_offers_0".equals(tag)) {
            return new OffersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offers is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new OnboardingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_otp_email_validation_0".equals(tag)) {
            return new OtpEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp_email_validation is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_otp_offline_ekyc_validation_0".equals(tag)) {
            return new OtpOfflineEkycBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp_offline_ekyc_validation is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_otp_phone_validation_0".equals(tag)) {
            return new OtpPhoneValidationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp_phone_validation is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_payment_0".equals(tag)) {
            return new PaymentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_pdf_0".equals(tag)) {
            return new PdfViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_pdf_or_email_0".equals(tag)) {
            return new PdfOrEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_or_email is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_personal_data_0".equals(tag)) {
            return new FragmentPersonalDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_data is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_phone_validation_0".equals(tag)) {
            return new PhoneValidationBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_validation is invalid. Received: " + tag);
        }
        // fragment_portfolio maps to PortfolioFragmentBindingImpl, while
        // layout_portfolio_top_section in case 85 maps to PortfolioHeaderBinding.
        case  42: {
          if ("layout/fragment_portfolio_0".equals(tag)) {
            return new PortfolioFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_portfolio is invalid. Received: " + tag);
        }
        // fragment_profile uses ProfileBinding2. The other profile-named layouts use
        // ContactDataBinding2 (case 44), ProfilePictureBindingImpl (case 86) and
        // ProfileHeaderBinding for layout_update_profile (case 88).
        case  43: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new ProfileBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_profile_contact_data_0".equals(tag)) {
            return new ContactDataBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_contact_data is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_register_biometrics_enrolment_0".equals(tag)) {
            return new RegisterBiometricsEnrolmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_biometrics_enrolment is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragment_register_confirm_pin_code_0".equals(tag)) {
            return new RegisterConfirmPinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_confirm_pin_code is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_register_ekyc_verification_0".equals(tag)) {
            return new RegisterEkycVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_ekyc_verification is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_register_set_pin_code_0".equals(tag)) {
            return new RegisterSetPinCodeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_set_pin_code is invalid. Received: " + tag);
        }
        // fragment_request maps to NewRequestBindingImpl, and item_request in case 69 maps to
        // TicketItemBinding.
        case  49: {
          if ("layout/fragment_request_0".equals(tag)) {
            return new NewRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/fragment_requests_list_0".equals(tag)) {
            return new RequestsListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_requests_list is invalid. Received: " + tag);
        }
        // fragment_reset_pin gets ResetPinBindingImpl2, not the ResetPinBindingImpl used in case
        // 9.
        case  51: {
          if ("layout/fragment_reset_pin_0".equals(tag)) {
            return new ResetPinBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_pin is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/fragment_reset_pin_confirmation_0".equals(tag)) {
            return new ResetPINConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_pin_confirmation is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/fragment_reset_pin_email_confirmation_0".equals(tag)) {
            return new ResetPinEmailConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_pin_email_confirmation is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new SplashScreenBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/fragment_temporarily_pin_0".equals(tag)) {
            return new TemporarilyPinFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_temporarily_pin is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/fragment_terms_0".equals(tag)) {
            return new TermsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/fragment_update_ekyc_error_0".equals(tag)) {
            return new UpdateEkycErrorBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_ekyc_error is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/item_generic_0".equals(tag)) {
            return new GenericItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generic is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/item_generic_selection_0".equals(tag)) {
            return new GenericSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generic_selection is invalid. Received: " + tag);
        }
        // item_loan_active maps to PortfolioLoanItemBindingImpl, item_loan_inactive (case 62) to
        // LoanItemBinding, and item_portfolio (case 68) to LoanItemBindingImpl. LoanItemBinding
        // and LoanItemBindingImpl are two different classes here.
        case  61: {
          if ("layout/item_loan_active_0".equals(tag)) {
            return new PortfolioLoanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loan_active is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/item_loan_inactive_0".equals(tag)) {
            return new LoanItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loan_inactive is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/item_merchant_0".equals(tag)) {
            return new MerchantItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_merchant is invalid. Received: " + tag);
        }
        // item_notification maps to NotificationItemBinding2, while NotificationItemBinding serves
        // layout_notification_more_actions in case 83.
        case  64: {
          if ("layout/item_notification_0".equals(tag)) {
            return new NotificationItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        // item_notification_load_state maps to ProgressBinding.
        case  65: {
          if ("layout/item_notification_load_state_0".equals(tag)) {
            return new ProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification_load_state is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/item_offer_0".equals(tag)) {
            return new OfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_offer is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/item_onboarding_0".equals(tag)) {
            return new OnboardingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_onboarding is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/item_portfolio_0".equals(tag)) {
            return new LoanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_portfolio is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/item_request_0".equals(tag)) {
            return new TicketItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_request is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/layout_active_loan_details_list_0".equals(tag)) {
            return new LoanDetailsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_active_loan_details_list is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/layout_active_loan_details_summary_0".equals(tag)) {
            return new LoanDetailsBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_active_loan_details_summary is invalid. Received: " + tag);
        }
        // layout_active_loans_status maps to PortfolioNoActiveCreditBinding.
        case  72: {
          if ("layout/layout_active_loans_status_0".equals(tag)) {
            return new PortfolioNoActiveCreditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_active_loans_status is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/layout_apply_for_loan_0".equals(tag)) {
            return new CreateNewCreditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_apply_for_loan is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/layout_apply_for_personal_loan_0".equals(tag)) {
            return new ApplyPersonalCreditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_apply_for_personal_loan is invalid. Received: " + tag);
        }
        // layout_help maps to TriangleBinding.
        case  75: {
          if ("layout/layout_help_0".equals(tag)) {
            return new TriangleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_help is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/layout_inactive_loan_details_history_0".equals(tag)) {
            return new LoanHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_inactive_loan_details_history is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/layout_inactive_loan_details_summary_0".equals(tag)) {
            return new LoanDetailsBinding8(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_inactive_loan_details_summary is invalid. Received: " + tag);
        }
        // layout_loan_detail maps to DetailRowBinding.
        case  78: {
          if ("layout/layout_loan_detail_0".equals(tag)) {
            return new DetailRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loan_detail is invalid. Received: " + tag);
        }
        // layout_loan_top_section maps to LoanBinding, the unsuffixed member of the LoanBinding,
        // LoanBinding2 and LoanBinding5 group.
        case  79: {
          if ("layout/layout_loan_top_section_0".equals(tag)) {
            return new LoanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loan_top_section is invalid. Received: " + tag);
        }
        // layout_no_active_loan maps to LoanBinding2 and layout_no_active_revolving_loan (case 82)
        // to LoanBinding5. The personal variant in case 81 uses PersonalLoanBinding instead.
        case  80: {
          if ("layout/layout_no_active_loan_0".equals(tag)) {
            return new LoanBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_active_loan is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/layout_no_active_loan_personal_0".equals(tag)) {
            return new PersonalLoanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_active_loan_personal is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/layout_no_active_revolving_loan_0".equals(tag)) {
            return new LoanBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_active_revolving_loan is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/layout_notification_more_actions_0".equals(tag)) {
            return new NotificationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_notification_more_actions is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/layout_notification_options_0".equals(tag)) {
            return new NotificationsBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_notification_options is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/layout_portfolio_top_section_0".equals(tag)) {
            return new PortfolioHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_portfolio_top_section is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/layout_profile_picture_0".equals(tag)) {
            return new ProfilePictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_picture is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/layout_see_your_loans_0".equals(tag)) {
            return new SeeYourLoansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_see_your_loans is invalid. Received: " + tag);
        }
        // Case 88 is the last one, and its number equals the capacity given to layoutIds. A new
        // layout would take 89 here and in layoutIds.
        case  88: {
          if ("layout/layout_update_profile_0".equals(tag)) {
            return new ProfileHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_update_profile is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId has no entry in layoutIds, or when it maps to a number with no case in
    // the switch. Both return null rather than throwing.
    return null;
  }

  /**
   * Multi-root lookup. No layout here is built from several roots: after the same tag check as the
   * single-view method, every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] access below; without it an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same 0-for-missing rule as the single-view method, so an unknown layoutId skips the
    // tag check entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined. A null tag there throws even though no binding
      // would be built afterwards.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both a known layoutId with a tagged first view and an unknown layoutId end here with null.
    return null;
  }

  /**
   * Maps a numeric id to its name through InnerBrLookup. Only 0 and 5 are present, and
   * SparseArray.get returns null for any other key, which is returned unchanged. For example, 5
   * yields "viewModel" and 3 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access to InnerBrLookup.sKeys runs that nested class's static initializer. The
    // table is therefore built on first use, not when DataBinderMapperImpl itself loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Inverse of the switch: given "layout/item_offer_0" it returns R.layout.item_offer, which
   * layoutIds then maps to case 66 and OfferBinding. A null tag or an unknown tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so it never triggers that class's
    // static initializer.
    if (tag == null) {
      return 0;
    }
    // The first access here builds the 88-entry map. Matching is exact on the whole string, so a
    // tag with any other suffix, such as "_1", is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing entry comes back from HashMap.get as null. The ternary turns it into 0, which
    // avoids the NullPointerException that unboxing null would raise.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the id-to-name table read by convertBrIdToString. Keeping it in its own nested class
   * means the table is built only when first needed.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches its two entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // SparseArray.put replaces an existing mapping, so a new entry on key 0 or 5 would overwrite
      // the name stored here rather than add a second one.
      sKeys.put(0, "_all");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Tag-to-layout table behind getLayoutId. Each key must be the exact string that the matching
   * case in getDataBinder compares against. Otherwise a tag resolved here would then be rejected
   * there with IllegalArgumentException.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 88 matches the puts below. HashMap.put on a repeated key would silently
     * replace the earlier layout, so each tag appears only once.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Each entry reverses one layoutIds put and one switch case. Here "layout/activity_main_0"
      // gives R.layout.activity_main, which layoutIds turns into case 1, which builds
      // FragmentContainerBinding.
      sKeys.put("layout/activity_main_0", com.lorvedor.credex.android.R.layout.activity_main);
      sKeys.put("layout/fragment_account_blocked_0", com.lorvedor.credex.android.R.layout.fragment_account_blocked);
      sKeys.put("layout/fragment_account_created_0", com.lorvedor.credex.android.R.layout.fragment_account_created);
      sKeys.put("layout/fragment_account_locked_0", com.lorvedor.credex.android.R.layout.fragment_account_locked);
      sKeys.put("layout/fragment_agreement_0", com.lorvedor.credex.android.R.layout.fragment_agreement);
      sKeys.put("layout/fragment_apply_for_loan_0", com.lorvedor.credex.android.R.layout.fragment_apply_for_loan);
      sKeys.put("layout/fragment_barcode_0", com.lorvedor.credex.android.R.layout.fragment_barcode);
      sKeys.put("layout/fragment_change_pin_confirmation_0", com.lorvedor.credex.android.R.layout.fragment_change_pin_confirmation);
      sKeys.put("layout/fragment_change_pin_current_0", com.lorvedor.credex.android.R.layout.fragment_change_pin_current);
      sKeys.put("layout/fragment_change_pin_new_0", com.lorvedor.credex.android.R.layout.fragment_change_pin_new);
      sKeys.put("layout/fragment_check_email_0", com.lorvedor.credex.android.R.layout.fragment_check_email);
      sKeys.put("layout/fragment_choose_loan_type_dialog_0", com.lorvedor.credex.android.R.layout.fragment_choose_loan_type_dialog);
      sKeys.put("layout/fragment_choose_merchant_0", com.lorvedor.credex.android.R.layout.fragment_choose_merchant);
      sKeys.put("layout/fragment_dashboard_0", com.lorvedor.credex.android.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_data_validation_0", com.lorvedor.credex.android.R.layout.fragment_data_validation);
      sKeys.put("layout/fragment_delete_account_with_same_cnp_0", com.lorvedor.credex.android.R.layout.fragment_delete_account_with_same_cnp);
      sKeys.put("layout/fragment_email_validation_0", com.lorvedor.credex.android.R.layout.fragment_email_validation);
      sKeys.put("layout/fragment_forgot_pin_0", com.lorvedor.credex.android.R.layout.fragment_forgot_pin);
      sKeys.put("layout/fragment_generic_bottom_sheet_0", com.lorvedor.credex.android.R.layout.fragment_generic_bottom_sheet);
      sKeys.put("layout/fragment_generic_selection_0", com.lorvedor.credex.android.R.layout.fragment_generic_selection);
      sKeys.put("layout/fragment_loan_0", com.lorvedor.credex.android.R.layout.fragment_loan);
      sKeys.put("layout/fragment_loan_details_0", com.lorvedor.credex.android.R.layout.fragment_loan_details);
      sKeys.put("layout/fragment_loan_filters_0", com.lorvedor.credex.android.R.layout.fragment_loan_filters);
      sKeys.put("layout/fragment_login_biometrics_0", com.lorvedor.credex.android.R.layout.fragment_login_biometrics);
      sKeys.put("layout/fragment_login_biometrics_preferences_0", com.lorvedor.credex.android.R.layout.fragment_login_biometrics_preferences);
      sKeys.put("layout/fragment_login_pin_0", com.lorvedor.credex.android.R.layout.fragment_login_pin);
      sKeys.put("layout/fragment_message_dialog_0", com.lorvedor.credex.android.R.layout.fragment_message_dialog);
      sKeys.put("layout/fragment_notification_details_0", com.lorvedor.credex.android.R.layout.fragment_notification_details);
      sKeys.put("layout/fragment_notifications_0", com.lorvedor.credex.android.R.layout.fragment_notifications);
      sKeys.put("layout/fragment_notifications_preferences_0", com.lorvedor.credex.android.R.layout.fragment_notifications_preferences);
      sKeys.put("layout/fragment_offer_details_0", com.lorvedor.credex.android.R.layout.fragment_offer_details);
      sKeys.put("layout/fragment_offers_0", com.lorvedor.credex.android.R.layout.fragment_offers);
      sKeys.put("layout/fragment_onboarding_0", com.lorvedor.credex.android.R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_otp_email_validation_0", com.lorvedor.credex.android.R.layout.fragment_otp_email_validation);
      sKeys.put("layout/fragment_otp_offline_ekyc_validation_0", com.lorvedor.credex.android.R.layout.fragment_otp_offline_ekyc_validation);
      sKeys.put("layout/fragment_otp_phone_validation_0", com.lorvedor.credex.android.R.layout.fragment_otp_phone_validation);
      sKeys.put("layout/fragment_payment_0", com.lorvedor.credex.android.R.layout.fragment_payment);
      sKeys.put("layout/fragment_pdf_0", com.lorvedor.credex.android.R.layout.fragment_pdf);
      sKeys.put("layout/fragment_pdf_or_email_0", com.lorvedor.credex.android.R.layout.fragment_pdf_or_email);
      sKeys.put("layout/fragment_personal_data_0", com.lorvedor.credex.android.R.layout.fragment_personal_data);
      sKeys.put("layout/fragment_phone_validation_0", com.lorvedor.credex.android.R.layout.fragment_phone_validation);
      sKeys.put("layout/fragment_portfolio_0", com.lorvedor.credex.android.R.layout.fragment_portfolio);
      sKeys.put("layout/fragment_profile_0", com.lorvedor.credex.android.R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_contact_data_0", com.lorvedor.credex.android.R.layout.fragment_profile_contact_data);
      sKeys.put("layout/fragment_register_biometrics_enrolment_0", com.lorvedor.credex.android.R.layout.fragment_register_biometrics_enrolment);
      sKeys.put("layout/fragment_register_confirm_pin_code_0", com.lorvedor.credex.android.R.layout.fragment_register_confirm_pin_code);
      sKeys.put("layout/fragment_register_ekyc_verification_0", com.lorvedor.credex.android.R.layout.fragment_register_ekyc_verification);
      sKeys.put("layout/fragment_register_set_pin_code_0", com.lorvedor.credex.android.R.layout.fragment_register_set_pin_code);
      sKeys.put("layout/fragment_request_0", com.lorvedor.credex.android.R.layout.fragment_request);
      sKeys.put("layout/fragment_requests_list_0", com.lorvedor.credex.android.R.layout.fragment_requests_list);
      sKeys.put("layout/fragment_reset_pin_0", com.lorvedor.credex.android.R.layout.fragment_reset_pin);
      sKeys.put("layout/fragment_reset_pin_confirmation_0", com.lorvedor.credex.android.R.layout.fragment_reset_pin_confirmation);
      sKeys.put("layout/fragment_reset_pin_email_confirmation_0", com.lorvedor.credex.android.R.layout.fragment_reset_pin_email_confirmation);
      sKeys.put("layout/fragment_splash_0", com.lorvedor.credex.android.R.layout.fragment_splash);
      sKeys.put("layout/fragment_temporarily_pin_0", com.lorvedor.credex.android.R.layout.fragment_temporarily_pin);
      sKeys.put("layout/fragment_terms_0", com.lorvedor.credex.android.R.layout.fragment_terms);
      sKeys.put("layout/fragment_update_ekyc_error_0", com.lorvedor.credex.android.R.layout.fragment_update_ekyc_error);
      sKeys.put("layout/fragment_webview_0", com.lorvedor.credex.android.R.layout.fragment_webview);
      sKeys.put("layout/item_generic_0", com.lorvedor.credex.android.R.layout.item_generic);
      sKeys.put("layout/item_generic_selection_0", com.lorvedor.credex.android.R.layout.item_generic_selection);
      sKeys.put("layout/item_loan_active_0", com.lorvedor.credex.android.R.layout.item_loan_active);
      sKeys.put("layout/item_loan_inactive_0", com.lorvedor.credex.android.R.layout.item_loan_inactive);
      sKeys.put("layout/item_merchant_0", com.lorvedor.credex.android.R.layout.item_merchant);
      sKeys.put("layout/item_notification_0", com.lorvedor.credex.android.R.layout.item_notification);
      sKeys.put("layout/item_notification_load_state_0", com.lorvedor.credex.android.R.layout.item_notification_load_state);
      sKeys.put("layout/item_offer_0", com.lorvedor.credex.android.R.layout.item_offer);
      sKeys.put("layout/item_onboarding_0", com.lorvedor.credex.android.R.layout.item_onboarding);
      sKeys.put("layout/item_portfolio_0", com.lorvedor.credex.android.R.layout.item_portfolio);
      sKeys.put("layout/item_request_0", com.lorvedor.credex.android.R.layout.item_request);
      sKeys.put("layout/layout_active_loan_details_list_0", com.lorvedor.credex.android.R.layout.layout_active_loan_details_list);
      sKeys.put("layout/layout_active_loan_details_summary_0", com.lorvedor.credex.android.R.layout.layout_active_loan_details_summary);
      sKeys.put("layout/layout_active_loans_status_0", com.lorvedor.credex.android.R.layout.layout_active_loans_status);
      sKeys.put("layout/layout_apply_for_loan_0", com.lorvedor.credex.android.R.layout.layout_apply_for_loan);
      sKeys.put("layout/layout_apply_for_personal_loan_0", com.lorvedor.credex.android.R.layout.layout_apply_for_personal_loan);
      sKeys.put("layout/layout_help_0", com.lorvedor.credex.android.R.layout.layout_help);
      sKeys.put("layout/layout_inactive_loan_details_history_0", com.lorvedor.credex.android.R.layout.layout_inactive_loan_details_history);
      sKeys.put("layout/layout_inactive_loan_details_summary_0", com.lorvedor.credex.android.R.layout.layout_inactive_loan_details_summary);
      sKeys.put("layout/layout_loan_detail_0", com.lorvedor.credex.android.R.layout.layout_loan_detail);
      sKeys.put("layout/layout_loan_top_section_0", com.lorvedor.credex.android.R.layout.layout_loan_top_section);
      sKeys.put("layout/layout_no_active_loan_0", com.lorvedor.credex.android.R.layout.layout_no_active_loan);
      sKeys.put("layout/layout_no_active_loan_personal_0", com.lorvedor.credex.android.R.layout.layout_no_active_loan_personal);
      sKeys.put("layout/layout_no_active_revolving_loan_0", com.lorvedor.credex.android.R.layout.layout_no_active_revolving_loan);
      sKeys.put("layout/layout_notification_more_actions_0", com.lorvedor.credex.android.R.layout.layout_notification_more_actions);
      sKeys.put("layout/layout_notification_options_0", com.lorvedor.credex.android.R.layout.layout_notification_options);
      sKeys.put("layout/layout_portfolio_top_section_0", com.lorvedor.credex.android.R.layout.layout_portfolio_top_section);
      sKeys.put("layout/layout_profile_picture_0", com.lorvedor.credex.android.R.layout.layout_profile_picture);
      sKeys.put("layout/layout_see_your_loans_0", com.lorvedor.credex.android.R.layout.layout_see_your_loans);
      // Last of the 88 entries, matching case 88 and the last layoutIds put. All three lists keep
      // the same alphabetical layout order.
      sKeys.put("layout/layout_update_profile_0", com.lorvedor.credex.android.R.layout.layout_update_profile);
    }
  }
}
