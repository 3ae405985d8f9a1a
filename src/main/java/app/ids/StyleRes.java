package app.ids;

/**
 * Style resource ids.
 */
public final class StyleRes {
    /**
     * Holds one style id, the theme for alert dialogs.
     */
    public static final int alert_dialog_theme = R.style.GallazaAlertDialogTheme;
}
