/*
 * Re-exports view ids from R.id under the same names, so Java and Kotlin code reaches views
 * through this class. An id names no single layout: every layout declaring the same id shares one
 * value, so a lookup with these constants depends on which layout is inflated.
 */
package app.ids;

/**
 * View ids.
 */
public final class ViewIds {
    /**
     * backButton and commonBackButton are distinct ids, so a view found by one is not found by the
     * other.
     */
    public static final int backButton = R.id.backButton;
    public static final int codeHint = R.id.codeHint;
    public static final int codeInputView = R.id.codeInputView;
    public static final int commonBackButton = R.id.commonBackButton;
    public static final int commonInformationTitle = R.id.commonInformationTitle;
    public static final int documentTypeAnimation = R.id.documentTypeAnimation;
    public static final int documentTypeIcon = R.id.documentTypeIcon;
    public static final int documentTypeTitle = R.id.documentTypeTitle;
    public static final int foreground = R.id.foreground;
    public static final int infoButton = R.id.infoButton;
    public static final int informationDescription = R.id.informationDescription;
    /**
     * The instructions ids span a pager with previous and next buttons and page dots, a current
     * title with its root, expand and done buttons, and the top sheet root.
     */
    public static final int instructionsContainer = R.id.instructionsContainer;
    public static final int instructionsCurrentTitle = R.id.instructionsCurrentTitle;
    public static final int instructionsCurrentTitleRoot = R.id.instructionsCurrentTitleRoot;
    public static final int instructionsDoneButton = R.id.instructionsDoneButton;
    public static final int instructionsExpandButton = R.id.instructionsExpandButton;
    public static final int instructionsNextPageButton = R.id.instructionsNextPageButton;
    public static final int instructionsPager = R.id.instructionsPager;
    public static final int instructionsPreviousPageButton = R.id.instructionsPreviousPageButton;
    public static final int instructionsTopSheetLayoutRoot = R.id.instructionsTopSheetLayoutRoot;
    public static final int instructionsViewpagerDots = R.id.instructionsViewpagerDots;
    public static final int languageSelectionButton = R.id.languageSelectionButton;
    public static final int lottieAnimationLoading = R.id.lottieAnimationLoading;
    /**
     * The mfa ids cover a continue button and an external phone view; codeHint and codeInputView
     * above carry no such prefix.
     */
    public static final int mfaCodeContinueButton = R.id.mfaCodeContinueButton;
    public static final int mfaExternalPhone = R.id.mfaExternalPhone;
    public static final int nfcInformationDescription = R.id.nfcInformationDescription;
    public static final int nfcInformationIcon = R.id.nfcInformationIcon;
    public static final int nfcInformationTitle = R.id.nfcInformationTitle;
    public static final int nfcReadingStatusLoading = R.id.nfcReadingStatusLoading;
    public static final int noConnectionContainer = R.id.noConnectionContainer;
    public static final int noConnectionText = R.id.noConnectionText;
    public static final int pageCounter = R.id.pageCounter;
    /**
     * Five ids share the resultsItemStep prefix: circle, loading circle, title, and the dividers
     * above and below.
     */
    public static final int resultsItemStepCircle = R.id.resultsItemStepCircle;
    public static final int resultsItemStepDividerBottom = R.id.resultsItemStepDividerBottom;
    public static final int resultsItemStepDividerTop = R.id.resultsItemStepDividerTop;
    public static final int resultsItemStepLoadingCircle = R.id.resultsItemStepLoadingCircle;
    public static final int resultsItemStepTitle = R.id.resultsItemStepTitle;
    public static final int topSheetArrow = R.id.topSheetArrow;
}
