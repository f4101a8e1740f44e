/*
 * The shared device fields plus both old_user_id and user_id, all as strings and none nullable.
 */
package engine.app.retrofit.model.request

data class UserUpdateRequest(
    val app_id: String, val country: String, val device_version: String, val launch_count: String,
    val old_user_id: String, val platform: String, val os_version: String, val package_name: String,
    val unique_id: String, val user_id: String, val version: String
)
