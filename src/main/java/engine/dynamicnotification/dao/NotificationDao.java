/*
 * Declares the data-access contract for the notifications table: batch insert, read all, delete
 * all and lookup by id. Each method takes a Continuation that receives its result, and returns an
 * Object in the Kotlin suspending-call style.
 */
package engine.dynamicnotification.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import engine.dynamicnotification.helper.response.NotificationListResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface NotificationDao {
    /**
     * A row whose key clashes with a stored one replaces it instead of failing the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertAll(@NotNull List<NotificationListResponse> notifications, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM notifications")
    @Nullable
    Object getAll(@NotNull Continuation<? super List<NotificationListResponse>> continuation);

    @Query("DELETE FROM notifications")
    @Nullable
    Object clearAll(@NotNull Continuation<? super Unit> continuation);

    /**
     * The Continuation receives null when no row has the given id.
     */
    @Query("SELECT * FROM notifications WHERE id = :id")
    @Nullable
    Object getNotificationById(int id, @NotNull Continuation<? super NotificationListResponse> continuation);
}
