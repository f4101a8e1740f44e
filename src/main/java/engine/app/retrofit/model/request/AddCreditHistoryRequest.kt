/*
 * The device fields shared with the other credit requests, plus user id, credit status and type,
 * coin amount and claim date, all as strings.
 */
package engine.app.retrofit.model.request

data class AddCreditHistoryRequest(
    val app_id: String, val country: String, val device_version: String, val launch_count: String,
    val platform: String, val os_version: String, val package_name: String, val unique_id: String,
    val version: String, val user_id: String, val credit_status: String, val credit_type: String,
    val coin: String, val claim_date: String
)
