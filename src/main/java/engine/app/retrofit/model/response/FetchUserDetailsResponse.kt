/*
 * A reply pairing user data with a credit history list; either one can be null.
 */
package engine.app.retrofit.model.response

data class FetchUserDetailsResponse(val user: UserResponseData?, val history: List<CreditHistory>?)
