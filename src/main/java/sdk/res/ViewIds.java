/*
 * Each constant copies the matching R.id field from sdk.R. Renaming a view id in a layout means
 * renaming it here too, or this file stops compiling.
 */
package sdk.res;

import sdk.R;

/**
 * View ids.
 */
public final class ViewIds {
    public static final int backButton = R.id.backButton;
    public static final int languageSelectionButton = R.id.languageSelectionButton;
    public static final int provider_selector_rv = R.id.provider_selector_rv;
    public static final int rvItemsMaskLayout = R.id.rvItemsMaskLayout;
    public static final int searchView = R.id.searchView;
    public static final int selectProviderTitle = R.id.selectProviderTitle;
    public static final int tvInformationDescription = R.id.tvInformationDescription;
    public static final int tvInformationTitle = R.id.tvInformationTitle;
    public static final int tvSelectorTitle = R.id.tvSelectorTitle;
}
