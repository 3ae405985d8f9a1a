/*
 * Declares the Dagger injector for NotificationBottomSheetDialogFragment members, with a nested
 * factory that takes the dialog fragment instance and returns an injector for it.
 */
package com.lorvedor.credex.android.injection.notifications;

import com.lorvedor.credex.android.ui.notifications.details.NotificationBottomSheetDialogFragment;

import dagger.android.AndroidInjector;

public interface NotificationBottomSheetSubcomponent extends AndroidInjector<NotificationBottomSheetDialogFragment> {

    interface Factory extends AndroidInjector.Factory<NotificationBottomSheetDialogFragment> {}

}
