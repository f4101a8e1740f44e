/*
 * Gets the outcome of a network call as a code and a body.
 */
package engine.app.pocketgame.retrofit.network

interface OnNetworkListener {
    fun onSuccess(code: Int, body: Any?)
    fun onError(code: Int, body: Any?)
}
