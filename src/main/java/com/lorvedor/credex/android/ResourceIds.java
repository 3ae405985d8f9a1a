/*
 * Holds three integer identifiers as compile-time constants, so javac copies them into each use.
 */
package com.lorvedor.credex.android;

public final class ResourceIds {
    public static final int firstResourceId = 2131363148;
    public static final int secondResourceId = 2131363149;
    public static final int thirdResourceId = 2131363286;
}
