/*
 * R resolves to sdk.resources.R because it is not imported, and each constant equals its R.id
 * value.
 */
package sdk.resources;

/**
 * View ids.
 */
public final class Ids {
    public static final int gallaza_snackbar_button = R.id.gallaza_snackbar_button;
    public static final int gallaza_snackbar_icon = R.id.gallaza_snackbar_icon;
    public static final int gallaza_snackbar_text_view = R.id.gallaza_snackbar_text_view;
}
