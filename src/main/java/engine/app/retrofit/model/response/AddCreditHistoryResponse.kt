/*
 * Parses a reply whose user object carries only total_coin, as an Int.
 */
package engine.app.retrofit.model.response

data class AddCreditHistoryResponse(val user: User) {
    data class User(val total_coin: Int)
}
