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
}
