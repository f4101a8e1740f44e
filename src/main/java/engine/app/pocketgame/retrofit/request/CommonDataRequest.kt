package engine.app.pocketgame.retrofit.request

/** The feed request and reply: JSON encrypted with MCrypt, as hex. */
data class CommonDataRequest(val data: String?)
