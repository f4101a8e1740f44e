/*
 * One credit entry with claim date, coin amount, status and type, all kept as strings.
 */
package engine.app.retrofit.model.response

data class CreditHistory(val claim_date: String, val coin: String, val credit_status: String, val credit_type: String)
