/*
 * Groups three integer resource id constants for lookup by other code.
 */
package app.ids;

/**
 * Resource ids.
 */
public final class ExtraIds {
    public static final int RES_7F090003 = 2131296259;
    public static final int RES_7F090004 = 2131296260;
    public static final int RES_7F090005 = 2131296261;
}
