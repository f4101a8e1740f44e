/*
 * The user id and coin total, both nullable strings, unlike the Int total_coin in
 * AddCreditHistoryResponse.
 */
package engine.app.retrofit.model.response

data class UserResponseData(val userid: String?, val total_coin: String?)
