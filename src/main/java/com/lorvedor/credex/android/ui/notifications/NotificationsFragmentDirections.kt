/*
 * Builds the navigation action from the notifications list to the details dialog, carrying the
 * chosen notification in the argument bundle.
 */
package com.lorvedor.credex.android.ui.notifications

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.notification.Notification
import java.io.Serializable

public class NotificationsFragmentDirections private constructor() {
  private data class ActionNotificationsFragmentToNotificationDetailsDialog(
    public val notification: Notification
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_notificationsFragment_to_notificationDetailsDialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Checked against the class, not the value; Parcelable wins when both are implemented, and
        // the bundle is rebuilt each time arguments is read.
        if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
          result.putParcelable("notification", this.notification as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Notification::class.java)) {
          result.putSerializable("notification", this.notification as Serializable)
        } else {
          // Reached only when Notification is neither, so navigation fails at the moment arguments
          // are read.
          throw UnsupportedOperationException(Notification::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * The only way to create the action, since the outer class cannot be built and the action
     * class is private.
     */
    public fun toNotificationDetails(notification: Notification): NavDirections =
        ActionNotificationsFragmentToNotificationDetailsDialog(notification)
  }
}
