/*
 * An error reply's body, holding an optional message.
 */
package engine.dynamicnotification.helper.response

data class ErrorResponse(val message: String?)
