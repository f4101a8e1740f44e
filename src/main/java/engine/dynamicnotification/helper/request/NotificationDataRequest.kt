package engine.dynamicnotification.helper.request

/** The request body: a NotificationRequest's JSON, encrypted with MCrypt, as hex. */
class NotificationDataRequest {
    var data: String? = null
}
