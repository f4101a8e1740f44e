package engine.dynamicnotification.helper.response

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One server-sent notification, as stored in the "notifications" table. */
@Entity(tableName = "notifications")
data class NotificationListResponse(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var noti_type: String? = null,
    var heading: String? = null,
    var sub_heading: String? = null,
    var button_text: String = "",
    var button_text_color: String? = null,
    var button_bg_color: String? = null,
    var image: String? = null,
    var type: String? = null,
    var redirect_value: String? = null,
    var start_date: String? = null,
    var start_time: String? = null,
    var cancelable: String? = null,
    var noti_buffer_time: String? = null
)
