/*
 * Room database that stores NotificationListResponse rows in notifications_db and is reached
 * through one process-wide instance. getInstance reads the volatile INSTANCE without a lock. Only
 * when it is null does it check again inside synchronized before building, so concurrent first
 * calls create a single database, built on the application context.
 */
package engine.dynamicnotification.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import engine.dynamicnotification.dao.NotificationDao
import engine.dynamicnotification.helper.response.NotificationListResponse

@Database(entities = [NotificationListResponse::class], version = 1)
abstract class NotificationDatabase : RoomDatabase() {
    abstract fun notificationDao(): NotificationDao

    companion object {
        @Volatile
        private var INSTANCE: NotificationDatabase? = null

        fun getInstance(context: Context): NotificationDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room
                    .databaseBuilder(
                        context.applicationContext,
                        NotificationDatabase::class.java,
                        "notifications_db"
                    )
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
