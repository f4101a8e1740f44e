/*
 * Device and app details that identify who asks for notifications.
 */
package engine.dynamicnotification.helper.request

data class NotificationRequest(
    val country: String, val os_version: String, val package_name: String, val unique_id: String, val version: String
)
