package entity

import conversation.entry.RegistrationStatus

/**
 * The single row (id 1) of DatabaseNotificationToken: this device's push registration.
 */
data class NotificationToken(
    val deviceId: String,
    val deviceToken: String,
    val appVersion: String? = null,
    val status: RegistrationStatus = RegistrationStatus.Unregistered,
    val capabilitiesVersion: String = "",
    val id: Long = 1,
)
