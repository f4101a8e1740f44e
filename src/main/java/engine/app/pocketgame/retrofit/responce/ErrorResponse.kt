/*
 * Carries only a message string, which may be null.
 */
package engine.app.pocketgame.retrofit.responce

data class ErrorResponse(val message: String?)
