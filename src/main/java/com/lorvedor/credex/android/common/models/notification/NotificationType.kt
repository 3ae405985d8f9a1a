/*
 * Kinds of notification held in the nullable notificationFormType field of Notification.
 */
package com.lorvedor.credex.android.common.models.notification

enum class NotificationType {
    ACCEPTED,
    REFUSED,
    INFO,
    MARKETING
}
