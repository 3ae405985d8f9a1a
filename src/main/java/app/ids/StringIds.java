package app.ids;

/**
 * Resource ids.
 */
public final class StringIds {
    /**
     * Each constant's name is the hexadecimal form of its value; keep the two in step when
     * editing.
     */
    public static final int RES_7F140100 = 2132017408;
    public static final int RES_7F140105 = 2132017413;

    /**
     * Symbolic names of the dialog themes, each pointing at the style aapt builds from src/main/res.
     */
    public static final int alertDialogTheme = R.style.GallazaAlertDialogTheme;
    public static final int country_selection_dialog_theme = R.style.country_selection_dialog_theme;
    public static final int dialog_theme = R.style.dialog_theme;
    public static final int dialogTheme = R.style.dialog_theme;
    public static final int loading_dialog_theme = R.style.loading_dialog_theme;
    public static final int loadingDialogTheme = R.style.loading_dialog_theme;
}
