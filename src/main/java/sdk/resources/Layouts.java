/*
 * Copies layout ids from this package's own R class, which is not imported.
 */
package sdk.resources;

/**
 * Layout resource ids.
 */
public final class Layouts {
    public static final int gallaza_snackbar_content = R.layout.gallaza_snackbar_content;
    public static final int gallaza_snackbar_layout = R.layout.gallaza_snackbar_layout;
}
