/*
 * Rebuilds this fragment's navigation argument from a Bundle and requires a non-null notification
 * under the "notification" key. The bundle's class loader is set first so that the stored
 * Notification can be unmarshalled.
 */
package com.lorvedor.credex.android.ui.notifications.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvedor.credex.android.common.models.notification.Notification
import java.io.Serializable

data class NotificationBottomSheetDialogFragmentArgs(
    val notification: Notification
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationBottomSheetDialogFragmentArgs {
            bundle.classLoader = NotificationBottomSheetDialogFragmentArgs::class.java.classLoader
            val __notification : Notification?
            if (bundle.containsKey("notification")) {
                // Throws UnsupportedOperationException, before any cast, when Notification is
                // neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(Notification::class.java) || Serializable::class.java.isAssignableFrom(Notification::class.java)) {
                    __notification = bundle.get("notification") as Notification?
                } else {
                    throw UnsupportedOperationException(Notification::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A missing key and a stored null both end in IllegalArgumentException, so the
                // returned args always hold a notification.
                if (__notification == null) {
                    throw IllegalArgumentException("Argument \"notification\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"notification\" is missing and does not have an android:defaultValue")
            }
            return NotificationBottomSheetDialogFragmentArgs(__notification)
        }
    }
}
