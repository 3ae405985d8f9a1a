/*
 * Overwrites an App's applicationObserver field with the given observer, without any checks.
 */
package com.lorvedor.credex.android;

public final class AppObserverSetter {
    public static void setObserver(App app, ApplicationObserver observer) {
        app.applicationObserver = observer;
    }
}
