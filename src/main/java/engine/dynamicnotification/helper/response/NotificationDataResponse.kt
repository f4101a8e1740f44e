package engine.dynamicnotification.helper.response

/** The server's reply: the JSON list of notifications, encrypted with MCrypt, as hex. */
data class NotificationDataResponse(val data: String?)
