/*
 * Hands an AppDatabase to a CredexFirebaseMessagingService by writing it straight into its db
 * field.
 */
package com.lorvedor.credex.android.ui.firebase;

import com.lorvedor.credex.android.common.db.AppDatabase;

public final class CredexFirebaseMessagingServiceInjector {
  public static void injectDatabase(CredexFirebaseMessagingService instance,
      AppDatabase database) {
    instance.db = database;
  }
}
