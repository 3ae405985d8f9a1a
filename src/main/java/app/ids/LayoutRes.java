package app.ids;

/**
 * Layout resource ids.
 */
public final class LayoutRes {
    public static final int blurLoadingV2 = R.layout.blur_loading_v2;
    public static final int blurResultV2 = R.layout.blur_result_v2;
    public static final int checkLoadingV2 = R.layout.check_loading_v2;
    public static final int country_selection_dialog = R.layout.country_selection_dialog;
    public static final int dialog_doc_not_found = R.layout.dialog_doc_not_found;
    public static final int dialog_mrz_not_found = R.layout.dialog_mrz_not_found;
    public static final int dialogInstructions = R.layout.dialog_instructions;
    public static final int dialogPrivacyPolicyDisagree = R.layout.dialog_privacy_policy_disagree;
    public static final int document_analysis_v2 = R.layout.document_analysis_v2;
    public static final int document_step_item = R.layout.document_step_item;
    public static final int documentTypeSelectionItem = R.layout.document_type_selection_item;
    public static final int face_camera_session_fragment = R.layout.face_camera_session_fragment;
    public static final int faceAuthentication = R.layout.face_authentication;
    public static final int faceAuthenticationResults = R.layout.face_authentication_results;
    public static final int faceAuthenticationSplash = R.layout.face_authentication_splash;
    public static final int frag_provider_selection = R.layout.frag_provider_selection;
    public static final int fragment_confirmation = R.layout.fragment_confirmation;
    public static final int fragment_document_selection = R.layout.fragment_document_selection;
    public static final int fragment_face_authentication = R.layout.fragment_face_authentication;
    public static final int fragment_instruction_video = R.layout.fragment_instruction_video;
    public static final int fragment_nfc_required = R.layout.fragment_nfc_required;
    public static final int fragment_nfc_time_out = R.layout.fragment_nfc_time_out;
    public static final int fragmentAdditionalSupport = R.layout.fragment_additional_support;
    public static final int fragmentDocumentCameraSession = R.layout.fragment_document_camera_session;
    public static final int fragmentMfaCode = R.layout.fragment_mfa_code;
    public static final int fragmentPredefinedCountry = R.layout.fragment_predefined_country;
    public static final int fragmentPrivacyPolicy = R.layout.fragment_privacy_policy;
    public static final int fragmentQuestionnaire = R.layout.fragment_questionnaire;
    public static final int idleStateDialog = R.layout.idle_state_dialog;
    public static final int instruction_step_item = R.layout.instruction_step_item;
    public static final int loading_dialog = R.layout.loading_dialog;
    public static final int loadingDialog = R.layout.loading_dialog;
    public static final int loadingDialogLayout = R.layout.loading_dialog_layout;
    public static final int manualApproved = R.layout.manual_approved;
    public static final int manualFailed = R.layout.manual_failed;
    public static final int mfa_method_spinner = R.layout.mfa_method_spinner;
    public static final int nfcReadingFragment = R.layout.nfc_reading_fragment;
    public static final int provider_selection_v2 = R.layout.provider_selection_v2;
    public static final int question_checkbox = R.layout.question_checkbox;
    public static final int question_choice_item = R.layout.question_choice_item;
    public static final int question_country = R.layout.question_country;
    public static final int question_date = R.layout.question_date;
    public static final int question_datetime = R.layout.question_datetime;
    public static final int question_email = R.layout.question_email;
    public static final int question_file = R.layout.question_file;
    public static final int question_float = R.layout.question_float;
    public static final int question_image = R.layout.question_image;
    public static final int question_integer = R.layout.question_integer;
    public static final int question_password = R.layout.question_password;
    public static final int question_radio = R.layout.question_radio;
    public static final int question_select = R.layout.question_select;
    public static final int question_select_multi = R.layout.question_select_multi;
    public static final int question_tel = R.layout.question_tel;
    public static final int question_text = R.layout.question_text;
    public static final int question_text_area = R.layout.question_text_area;
    public static final int question_time = R.layout.question_time;
    public static final int question_type_spinner = R.layout.question_type_spinner;
    public static final int question_url = R.layout.question_url;
    public static final int selectionItem = R.layout.selection_item;
    public static final int splashFragment = R.layout.splash_fragment;
    public static final int suspectedResults = R.layout.suspected_results;
    public static final int v = R.layout.fragment_country_selection;
}
