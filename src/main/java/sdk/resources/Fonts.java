/*
 * Copies font ids from the R class in this same package, since R is not imported.
 */
package sdk.resources;

/**
 * Font resource ids.
 */
public final class Fonts {
    public static final int hk_grotesk_bold = R.font.hk_grotesk_bold;
    public static final int hk_grotesk_regular = R.font.hk_grotesk_regular;
    public static final int hk_grotesk_semibold = R.font.hk_grotesk_semibold;
}
