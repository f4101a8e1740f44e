package engine.app.retrofit.model.request

/** Every credit request and reply: the JSON of the message, encrypted with MCrypt, as hex. */
data class CommonDataRequest(val data: String)
