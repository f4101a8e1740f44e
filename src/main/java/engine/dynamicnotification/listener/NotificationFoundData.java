/*
 * Callback contract for notification lookups: a list of results on success, with separate signals
 * for general and network failures.
 */
package engine.dynamicnotification.listener;

import engine.dynamicnotification.helper.response.NotificationListResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface NotificationFoundData {
    public void onNotificationFound(@NotNull List<NotificationListResponse> workStatusResponseModels);

    public void onNotificationError();

    public void onNotificationNetworkError();
}
