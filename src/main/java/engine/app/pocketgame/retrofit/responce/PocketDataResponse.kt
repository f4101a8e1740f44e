package engine.app.pocketgame.retrofit.responce

/** The cross-promotion feed: each game with the way GameHAlper.openGameUrl opens it. */
data class PocketDataResponse(val games: List<Game>?) {
    data class Game(val name: String?, val icon: String?, val url: String?, val view_type: String?)
}
