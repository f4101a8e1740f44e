/*
 * Listens to other apps' notifications and stores their content in Room, and keeps an ongoing
 * summary notification that shows how many are saved and from which apps. A posted notification
 * goes to the executor. Under synchronized(this), FetchAllNotification first loads that package's
 * stored entries into savedNotifications. BgTask then dismisses the notification, appends one
 * AppsNotifications to that shared list and saves the list, so the two must run in that order.
 * showSavedSummary runs FetchNotificationGroup, which fills savedCount before the count is shown.
 * handleNotificationPosted records messenger texts as chat conversations through RxJava, and
 * onCreate must set up the preferences, databases and executor before any callback uses them.
 */
package com.app.batterysaver.noticleaner

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.app.batterysaver.R
import com.app.batterysaver.activity.SplashActivityV3
import com.app.batterysaver.preference.BatteryPreference
import com.app.batterysaver.room.dao.NotificationDao
import com.app.batterysaver.room.db.NotificationRoomDB
import com.app.batterysaver.room.entity.AppsNotifications
import com.app.batterysaver.room.entity.HistoryNotification
import com.app.batterysaver.room.entity.JunkNotification
import com.app.batterysaver.room.repository.NotificationRepo
import com.app.batterysaver.util.ScanPermissionReceiver
import com.app.batterysaver.util.ThreadRunnable
import com.app.batterysaver.util.Utility
import com.app.batterysaver.util.Utility.drawableToBitmap
import com.google.gson.Gson
import com.dorvitra.whatsdelete.conversations.ConversationConverter
import com.dorvitra.whatsdelete.model.Chat
import com.dorvitra.whatsdelete.model.Conversation
import com.dorvitra.whatsdelete.model.PredefinedApps
import com.dorvitra.whatsdelete.repository.PredefinedAppRepository
import com.dorvitra.whatsdelete.repository.Repository
import com.dorvitra.whatsdelete.utils.Constants
import com.dorvitra.whatsdelete.utils.MediaPreferences

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Random
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * A NotificationListenerService requires API 18, which both annotations state. The instance fields
 * below are shared between binder callbacks, executor threads, AsyncTask threads and Rx io
 * threads.
 */
@TargetApi(18)
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class NLService : NotificationListenerService() {
    
    /**
     * Log tag built from the runtime class name.
     */
    val tag = javaClass.simpleName
    /**
     * Registered in onCreate and unregistered in onDestroy; it receives the commands handled by
     * NLServiceReceiver.
     */
    lateinit var notificationReceiver: NLServiceReceiver
    /**
     * Id passed to NotificationChannel on API 26+ in showSavedSummary; channelName becomes that
     * channel's description.
     */
    val channelId = "NotiSave"
    val channelName = "NotiSave Notification"

    /**
     * All three are lateinit and assigned in onCreate, so any callback reaching them before
     * onCreate finishes would throw UninitializedPropertyAccessException.
     */
    lateinit var notificationDb: NotificationDB
    lateinit var notificationRepo: NotificationRepo
    lateinit var notificationPreference: NotificationPreference

    /**
     * Receiver for package added, replaced and removed broadcasts, registered alongside
     * notificationReceiver.
     */
    lateinit var permissionReceiver: ScanPermissionReceiver
    /**
     * Nullable because it is assigned late in onCreate; the chat path checks isChatDelete on it
     * before recording anything.
     */
    var mediaPreferences: MediaPreferences? = null

    /**
     * Most recent chat title, text and avatar taken by handleNotificationPosted. They are written
     * from Rx io threads, and each run copies them into locals right away.
     */
    var chatTitle: String? = null
    var chatText: String? = null
    var chatIcon: Bitmap? = null
    /**
     * Built at the end of onCreate with cpuCount threads. Its unbounded taskQueue holds any work
     * beyond that thread count.
     */
    lateinit var executor: ThreadPoolExecutor
    lateinit var taskQueue: LinkedBlockingQueue<Runnable>
    /**
     * Last stored message for the package being processed. FetchAllNotification sets it, and
     * BgTask compares new text against it to drop repeats.
     */
    var lastNotifiedText: String? = null
    /**
     * Pattern "hh:mm a" turns 15:07 into "03:07 PM". SimpleDateFormat is not thread-safe, so
     * showSavedSummary locks on it.
     */
    val timeFormat = SimpleDateFormat("hh:mm a")
    /**
     * Holds one package's entries while a notification is processed. It is replaced by
     * FetchAllNotification, appended by BgTask and written to the database as a whole, so callers
     * hold synchronized(this) around that sequence.
     */
    var savedNotifications: ArrayList<AppsNotifications> = ArrayList()
    /**
     * Reset to 0 in fetchDeletedChat; the persisted count lives in the "ChatDeleteCount"
     * preference instead.
     */
    var chatDeleteCount = 0
    /**
     * Sum of all stored entries across packages, set by FetchNotificationGroup and shown in the
     * summary title.
     */
    var savedCount = 0
    /**
     * Handler bound to the main looper. onDestroy clears its messages that carry a queued runnable
     * as token.
     */
    val mainHandler: Handler? = LooperHandler(Looper.getMainLooper())

    /**
     * Runs on the listener's binder thread. All heavy work goes to the executor, because the
     * processing waits on AsyncTask results.
     */
    override fun onNotificationPosted(statusBarNotification: StatusBarNotification) {
        // Skips ongoing notifications, system ("android") notifications and this app's own
        // notifications, including the summary posted with id 9090.
        if (statusBarNotification.isOngoing
            || "android" == statusBarNotification.packageName
            || packageName == statusBarNotification.packageName
        ) return
        // On API 26+, a system notification with this exact key is cancelled instead of processed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && "android" == statusBarNotification.packageName
            && "0|android|40|null|1000" == statusBarNotification.key
        ) {
            cancelNotification(statusBarNotification.key)
            return
        }
        // Nothing is captured until the one-time setup flag in NotificationPreference is set.
        if (notificationPreference.isNotificationOnceEnabled) {
            // Notifications whose progress and progressMax extras are both 0 pass; getInt returns
            // 0 for a missing key, so notifications without a progress bar pass too.
            if (statusBarNotification.notification != null && statusBarNotification.notification.extras != null
                && statusBarNotification.notification.extras.getInt("android.progress") == 0
                && statusBarNotification.notification.extras.getInt("android.progressMax") == 0
            ) {
                // Package filter: this app, the system, the contacts provider and one further
                // fixed package are never handed on.
                val pkgName = statusBarNotification.packageName
                if (packageName != pkgName
                    && "com.hawk.notifybox" != pkgName
                    && "android" != pkgName
                    && "com.android.providers.contacts" != pkgName
                ) {
                    // ThreadRunnable receives the service and the notification and runs on one of
                    // the cpuCount executor threads.
                    executor.execute(ThreadRunnable(this@NLService, statusBarNotification))
                }
            }
        }
    }

    /**
     * Any removal refreshes the summary notification, but only when both preference flags are on.
     */
    override fun onNotificationRemoved(statusBarNotification: StatusBarNotification) {
        println("NLService.onNotificationRemoved ${notificationPreference.isNotificationEnabled} ${notificationPreference.isNotificationOnceEnabled}")
        if (notificationPreference.isNotificationEnabled && notificationPreference.isNotificationOnceEnabled) {
            // showSavedSummary blocks on FetchNotificationGroup.get(), so it runs on the executor
            // rather than the binder thread.
            executor.execute { showSavedSummary(this) }
        }
        println("NLService.onNotificationRemoved ghghghghg>>>> ${statusBarNotification.notification}")
    }

    /**
     * Dismisses and saves one notification. It must run off the main thread because it waits on
     * two AsyncTasks in turn.
     */
    fun processNotification(statusBarNotification: StatusBarNotification) {
        println(
            "NLService.statusBarNotification ,,, .. " + statusBarNotification.notification.flags + " 512  "
                    + (statusBarNotification.notification.flags and 512)
        )
        // group summary notifications are only dismissed, never saved
        if (statusBarNotification.notification.flags and 512 != 0) {
            // packageNames is the stored package list from NotificationDB. Group summaries from
            // packages in it are left in place; all others are cancelled.
            if (!notificationDb.packageNames.contains(statusBarNotification.packageName)) {
                println("NLService.onNotificationPosted alex " + statusBarNotification.packageName)
                try {
                    // cancelNotification throws SecurityException when the listener is not
                    // connected, so that case is only logged.
                    cancelNotification(statusBarNotification.key)
                } catch (e: SecurityException) {
                    Log.e(tag, "Failed to dismiss notification.")
                    e.printStackTrace()
                }
            }
            return
        }
        // Only clearable notifications with at least one flag set are saved. The lock keeps
        // savedNotifications bound to a single package from load to store.
        if (statusBarNotification.isClearable && statusBarNotification.notification.flags != 0) synchronized(this) {
            try {
                // Empties the old list before it is replaced, because BgTask may still hold it as
                // the allNotifications of an earlier record.
                savedNotifications.clear()
                // Loads this package's stored entries and sets lastNotifiedText; get() blocks
                // until the AsyncTask finishes.
                savedNotifications = FetchAllNotification(
                    this@NLService,
                    statusBarNotification.packageName
                ).execute().get() as ArrayList<AppsNotifications>
                // BgTask runs only after the fetch above, so it appends to this package's list. A
                // null result means the package is in the stored list, or the text was a filtered
                // or repeated one.
                val appNotification = BgTask(this@NLService).execute(statusBarNotification).get() as AppsNotifications?
                if (appNotification != null) {
                    val intent = Intent("com.quantum.android.NOTIFICATION_ACTION_ACTIVITY")
                    intent.putExtra("notification_event", "add_notification")
                    intent.putExtra("notification", appNotification)
                    intent.setPackage(packageName)
                    // Sent to this app only; receivers match the action string and read
                    // "notification_event" and "notification".
                    sendBroadcast(intent)
                    println("NLService.onNotificationPosted " + appNotification.toString())
                    println("NLService.onNotificationRemoved ghghghghg 11111>>>> " + statusBarNotification.notification)
                    // Refreshes the summary right after each saved notification, so the count and
                    // icons include it.
                    showSavedSummary(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Chat capture path: records texts from enabled messenger apps as Chat rows and marks deleted
     * messages. Rx work runs on io threads, and the returned Disposables are not kept.
     */
    @SuppressLint("CheckResult")
    fun handleNotificationPosted(statusBarNotification: StatusBarNotification) {

        try {
            Log.d("ChatService", "Hello onNotificationPosted opssss 001 ")
            // The base method is called inside try so a failure there only logs and processing
            // continues.
            super.onNotificationPosted(statusBarNotification)
        } catch (e: Exception) {
            try {
                Log.d("ChatService", "Hello onNotificationPosted opssss 002 " + e.message)
            } catch (e2: Exception) {
                Log.d("ChatService", "Hello onNotificationPosted opssss 003 " + e2.message)
                return
            }
        }

        try {
            // Stops when the user disabled chat recovery. With mediaPreferences null it continues,
            // and the !! on the next line throws into the outer catch.
            if (mediaPreferences != null && !mediaPreferences!!.isChatDelete) return

            Log.d("ChatService", "Hello onNotificationPosted opssss 003 " + mediaPreferences!!.isChatDelete)
            // Group summaries duplicate their child messages, so they are skipped.
            if (statusBarNotification.notification.flags and 512 != 0) {
                Log.d("ChatService", "Hello onNotificationPosted opssss 004 " + mediaPreferences!!.isChatDelete)
                return
            }


            val predefinedAppRepo = PredefinedAppRepository(this@NLService)
            // Chats are recorded only for a messenger enabled in EnableAppsActivity (isChecked).
            // Only an emitted PredefinedApps reaches onNext; an error or an empty result ends
            // silently.
            Observable.fromCallable {
                predefinedAppRepo.database!!.appsDao.getAppByPackage(statusBarNotification.packageName)
            }
                .filter { it.isChecked == true }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : Observer<PredefinedApps> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(predefinedApps: PredefinedApps) {
                        Log.d("ChatService", "Hello onNotificationPosted opssss 005 " + predefinedApps.appName)
                        println("ChatService.onNotificationPosted  111 " + predefinedApps.appName)
                        try {
                            System.out.println("ChatService.onNotificationPosted  112 ")
                            val extras = statusBarNotification.notification.extras
                            // android.title is the contact or group name and becomes the chat id;
                            // android.text becomes the message, or "" when absent.
                            chatTitle = extras.getString("android.title")
                            var v20: String
                            if (extras.getCharSequence("android.text") != null) {
                                v20 = extras.getCharSequence("android.text")
                                    .toString()
                            } else {
                                v20 = ""
                            }
                            chatText = v20
                            // largeIcon can be a Bitmap or, on newer platforms, an Icon. A failed
                            // Bitmap cast falls through to loading the Icon, and any failure there
                            // uses the bundled default avatar.
                            try {
                                chatIcon = extras["android.largeIcon"] as Bitmap?
                            } catch (e: Exception) {
                                try {
                                    chatIcon =
                                        ((extras["android.largeIcon"] as Icon?)!!.loadDrawable(
                                            this@NLService
                                        ) as BitmapDrawable).bitmap
                                } catch (e5: Exception) {
                                    chatIcon = BitmapFactory.decodeResource(
                                        resources,
                                        R.drawable.whatsapp_default_avatar
                                    )
                                }
                            }
                            // Local copies allow smart casts in the checks below. The Rx callbacks
                            // later read these copies as well.
                            val chatTitle = chatTitle
                            val chatText = chatText
                            val chatIcon = chatIcon
                            if (chatTitle != null) {
                                if (chatText != null) {
                                    System.out.println("ChatService.onNotificationPosted  323232 false")
                                    System.out.println(
                                        "ChatService.onNotificationPosted  113 " + chatTitle + " " + chatText + " " + chatDeleteCount
                                    )
                                    println("printing me first message [$chatTitle] & [$chatText]")
                                    // Drops fixed app-status titles and texts such as backup
                                    // progress, web session notices and "You", so only real
                                    // messages are stored.
                                    if ((chatTitle != "WhatsApp" && chatTitle != "WhatsApp Web"
                                                && chatTitle != "Finished backup"
                                                && chatTitle != "Backup in progress"
                                                && chatTitle != "Backup paused")
                                                && chatText != "Checking for new messages"
                                                && chatText != "WhatsApp Web is currently active"
                                                && chatText != "Tap for more info"
                                                && chatText != "Waiting for Wi-Fi" && chatText != "You"
                                    ) {
                                        val activity = this@NLService
                                        // Runs first and blocks through blockingSubscribe. A "This
                                        // message was deleted" text marks the stored last message
                                        // before the lookup below reads the chat.
                                        fetchDeletedChat(activity, chatTitle, chatText)
                                        Observable.fromCallable {
                                            // Looks up the stored chat by title. A missing row or
                                            // lookup failure reaches onError, since RxJava 2 does
                                            // not allow null emissions.
                                            Repository.getInstance(activity.applicationContext).database.chatDao.getChat(chatTitle)
                                        }
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .subscribe(object : Observer<Chat> {
                                                override fun onSubscribe(d: Disposable) {}
                                                override fun onNext(chat: Chat) {
                                                    // chat.title holds the last stored message text (set
                                                    // below), so an identical repeat notification adds
                                                    // nothing.
                                                    if (chat.title != chatText) {
                                                        val conversations =
                                                            java.util.ArrayList<Conversation?>()
                                                        // Copies the stored conversations and appends the
                                                        // new incoming one. For example, 3 stored entries
                                                        // become 4, with the new one marked fromMe = false.
                                                        for (conversation in chat.conversations) {
                                                            conversations.add(conversation)
                                                        }
                                                        val conversation = Conversation()
                                                        conversation.message =
                                                            chatText
                                                        conversation.fromMe = false
                                                        conversation.timestamp =
                                                            System.currentTimeMillis()
                                                        conversations.add(conversation)
                                                        // A new Chat with the same id (the title) carries
                                                        // the full list. jid records the source app package,
                                                        // and title holds the latest text used for the
                                                        // repeat check.
                                                        val chat = Chat()
                                                        chat.jid = predefinedApps.pkgName
                                                        chat.id = chatTitle
                                                        chat.conversations = conversations
                                                        chat.title = chatText
                                                        chat.timestamp = System.currentTimeMillis()
                                                        // The avatar is stored as PNG bytes; PNG ignores the
                                                        // quality argument of 100.
                                                        if (chatIcon != null) {
                                                            val byteArrayOutputStream =
                                                                ByteArrayOutputStream()
                                                            chatIcon!!.compress(
                                                                Bitmap.CompressFormat.PNG,
                                                                100,
                                                                byteArrayOutputStream
                                                            )
                                                            chat.avatar =
                                                                byteArrayOutputStream.toByteArray()
                                                        }
                                                        try {
                                                            // Local broadcast so that in-app screens listening
                                                            // for this action can reload their chat lists.
                                                            val intent =
                                                                Intent("custom-event-social-media-recovery")
                                                            // Send broadcast
                                                            LocalBroadcastManager.getInstance(
                                                                activity
                                                            ).sendBroadcast(intent)
                                                        } catch (e: java.lang.Exception) {
                                                        }
                                                        // Stores the chat after the refresh broadcast has
                                                        // gone out.
                                                        Repository.getInstance(
                                                            activity.applicationContext
                                                        ).insertChat(chat)
                                                        // Persists a running count of recorded messages; a
                                                        // stored 4 becomes 5. commit writes synchronously on
                                                        // this io thread.
                                                        val preferences: SharedPreferences =
                                                            mediaPreferences!!.preferences
                                                        val edit: SharedPreferences.Editor =
                                                            mediaPreferences!!.editor
                                                        edit.putInt(
                                                            "ChatDeleteCount",
                                                            preferences.getInt("ChatDeleteCount", 0) + 1
                                                        )
                                                        edit.commit()
                                                    }
                                                }

                                                // First message from a new chat: the package, title,
                                                // text and avatar go to InAppPromptClickListener as
                                                // the Observable's source. Its results and errors
                                                // are all ignored.
                                                override fun onError(e: Throwable) {
                                                    Observable.create(
                                                        InAppPromptClickListener(
                                                            this@NLService,
                                                            predefinedApps.pkgName,
                                                            chatTitle,
                                                            chatText,
                                                            chatIcon
                                                        )
                                                    )
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(Schedulers.io())
                                                        .subscribe(object : Observer<Void> {
                                                            override fun onSubscribe(d: Disposable) {}
                                                            override fun onNext(unused: Void) {}
                                                            override fun onError(e: Throwable) {}
                                                            override fun onComplete() {}
                                                        })
                                                }

                                                override fun onComplete() {}
                                            })
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })

        } catch (e: Exception) {
            Log.d("ChatService", "Hello onNotificationPosted opssss 003 " + e.message)
        }


    }
    /**
     * Rebuilds the ongoing summary notification from every stored JunkNotification. It blocks on
     * FetchNotificationGroup, so callers run it on a worker thread.
     */
    fun showSavedSummary(context: Context) {
        try {
            val mNotifyMgr =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Also sets savedCount as a side effect, which the title below depends on, so this
            // call must come first.
            val junkNotifications =
                FetchNotificationGroup(this).execute().get() as List<JunkNotification>
            println("NLService.onNotificationRemoved  sdfsdf  " + junkNotifications.size)
            // With no stored records, no summary is posted and any existing one stays as it was.
            if (junkNotifications.size == 0) return

            var drawable: Drawable
            val drawableList: ArrayList<Drawable> = ArrayList()
            // Packages that are no longer installed throw NameNotFoundException and are skipped,
            // so drawableList can be shorter than junkNotifications.
            for (i in junkNotifications.indices) {
                val junkNotification: JunkNotification = junkNotifications[i]
                try {
                    val info = context.packageManager.getPackageInfo(
                        junkNotification.pkgName, PackageManager.GET_PERMISSIONS
                    )
                    drawable = context.packageManager.getApplicationIcon(info.packageName)
                    drawableList.add(drawable)
                } catch (unused: java.lang.Exception) {
                }
            }
            val packageName = context.packageName
            // contentView is the expanded layout and smallView the collapsed one; both get the
            // same icons and title.
            val contentView = RemoteViews(packageName, R.layout.in_app_notification_large)
            val smallView = RemoteViews(packageName, R.layout.in_app_notification_shrink)
            // Up to ten icons fill slots app_icon1 to app_icon10 in list order. With 12 apps, the
            // first 10 are shown and more_icons becomes visible.
            if (drawableList.size > 0) {
                var bitmap: Bitmap = drawableToBitmap(drawableList[0])
                contentView.setImageViewBitmap(R.id.app_icon1, bitmap)
                smallView.setImageViewBitmap(R.id.app_icon1, bitmap)
                if (drawableList.size > 1) {
                    bitmap = drawableToBitmap(drawableList[1])
                    contentView.setImageViewBitmap(R.id.app_icon2, bitmap)
                    smallView.setImageViewBitmap(R.id.app_icon2, bitmap)
                }
                if (drawableList.size > 2) {
                    bitmap = drawableToBitmap(drawableList[2])
                    contentView.setImageViewBitmap(R.id.app_icon3, bitmap)
                    smallView.setImageViewBitmap(R.id.app_icon3, bitmap)
                }
                if (drawableList.size > 3) {
                    bitmap = drawableToBitmap(drawableList[3])
                    contentView.setImageViewBitmap(R.id.app_icon4, bitmap)
                    smallView.setImageViewBitmap(R.id.app_icon4, bitmap)
                }
                if (drawableList.size > 4) {
                    bitmap = drawableToBitmap(drawableList[4])
                    contentView.setImageViewBitmap(R.id.app_icon5, bitmap)
                    smallView.setImageViewBitmap(R.id.app_icon5, bitmap)
                }
                if (drawableList.size > 5) {
                    bitmap = drawableToBitmap(drawableList[5])
                    contentView.setImageViewBitmap(R.id.app_icon6, bitmap)
                    smallView.setImageViewBitmap(R.id.app_icon6, bitmap)
                }
                if (drawableList.size > 6) {
                    bitmap = drawableToBitmap(drawableList[6])
                    contentView.setImageViewBitmap(R.id.app_icon7, bitmap)
                    smallView.setImageViewBitmap(R.id.app_icon7, bitmap)
                }
                if (drawableList.size > 7) {
                    bitmap = drawableToBitmap(drawableList[7])
                    contentView.setImageViewBitmap(R.id.app_icon8, bitmap)
                    smallView.setImageViewBitmap(R.id.app_icon8, bitmap)
                }
                if (drawableList.size > 8) {
                    bitmap = drawableToBitmap(drawableList[8])
                    contentView.setImageViewBitmap(R.id.app_icon9, bitmap)
                    smallView.setImageViewBitmap(R.id.app_icon9, bitmap)
                }
                if (drawableList.size > 9) {
                    bitmap = drawableToBitmap(drawableList[9])
                    contentView.setImageViewBitmap(R.id.app_icon10, bitmap)
                    smallView.setImageViewBitmap(R.id.app_icon10, bitmap)
                }
                if (drawableList.size > 10) {
                    contentView.setViewVisibility(R.id.more_icons, View.VISIBLE)
                    smallView.setViewVisibility(R.id.more_icons, View.VISIBLE)
                }
            }

            // With savedCount 8 the title reads "8 Notifications Saved."; only the expanded view
            // shows the time.
            val timeText= "$savedCount Notifications Saved."
            val calendar = Calendar.getInstance()
            contentView.setTextViewText(R.id.title, timeText)
            // The lock on timeFormat serialises formatting across executor threads that may build
            // summaries at the same time.
            contentView.setTextViewText(R.id.time, synchronized(timeFormat) { timeFormat.format(calendar.time) })
            smallView.setTextViewText(R.id.title, timeText)

            // Tapping opens SplashActivityV3 in a fresh task. It carries click_type "deeplink" and
            // click_value "notificationcleaner" for that activity to route on.
            val value = "notificationcleaner"
            val resultIntent = Intent(
                this,
                SplashActivityV3::class.java
            )
            resultIntent.addCategory(context.packageName)
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            resultIntent.putExtra("click_type", "deeplink")
            resultIntent.putExtra("click_value", value)
            // Request code is a random value from 10 to 99. FLAG_UPDATE_CURRENT replaces the
            // extras of any existing PendingIntent matching that code.
            val resultPendingIntent = PendingIntent.getActivity(
                context,
                Random().nextInt(90) + 10,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )

            val notificationBuilder: NotificationCompat.Builder
            // Channels exist only from API 26. Creating one with an id that already exists updates
            // its name and description instead of adding a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(channelId, getString(R.string.default_notification_channel_id), NotificationManager.IMPORTANCE_DEFAULT)
                channel.description = channelName
                mNotifyMgr.createNotificationChannel(channel)
            }

            // The builder's channel id comes from the string resource, not from channelId.
            notificationBuilder = NotificationCompat.Builder(context,getString(R.string.default_notification_channel_id))
            notificationBuilder.setAutoCancel(false)
            // Ongoing and not auto-cancelled, so the user cannot swipe the summary away.
            // setOnlyAlertOnce keeps later updates under id 9090 silent.
            notificationBuilder.setOngoing(true)
            notificationBuilder.color = Color.parseColor("#f7da64")
            notificationBuilder.setColorized(true)
            notificationBuilder.setCustomContentView(smallView)
            notificationBuilder.setCustomBigContentView(contentView)
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
            notificationBuilder.setOnlyAlertOnce(true)
            notificationBuilder.setContentIntent(resultPendingIntent)

            notificationBuilder.setSmallIcon(R.drawable.logo)
            val notification = notificationBuilder.build()
            // Content intent and ongoing flag are set again on the built Notification. Vibrate and
            // sound defaults are added to the ones the builder set.
            notification.contentIntent = resultPendingIntent;
            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
            notification.defaults = notification.defaults or Notification.DEFAULT_VIBRATE
            notification.defaults = notification.defaults or Notification.DEFAULT_SOUND
            // The fixed id 9090 makes each call replace the same summary instead of stacking new
            // ones.
            mNotifyMgr.notify(9090, notification)

        } catch (e: Exception) {
            println("NLService.addNotification olaoaloa>>> exe 003 " + e.message)
            e.printStackTrace()
        }
    }
    /**
     * Order matters here: receivers, then stores and preferences, then the optional first-run
     * import, then mediaPreferences and the executor.
     */
    override fun onCreate() {
        super.onCreate()
        notificationReceiver = NLServiceReceiver()
        val intentFilter = IntentFilter()
        // Command channel for NLServiceReceiver; callers put a "command" string extra.
        intentFilter.addAction("com.quantum.android.NOTIFICATION_ACTION")

        // From API 33, receivers are registered with an export flag: the commands come only from
        // this app, the package broadcasts from the system. Older APIs use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(notificationReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(notificationReceiver, intentFilter)
        }

        // Package install, replace and removal broadcasts come from the system, which is why this
        // receiver is registered as exported on API 33+.
        val intentFilter2 = IntentFilter()
        intentFilter2.addAction("android.intent.action.PACKAGE_ADDED")
        intentFilter2.addAction("android.intent.action.PACKAGE_INSTALL")
        intentFilter2.addAction("android.intent.action.PACKAGE_REPLACED")
        intentFilter2.addAction("android.intent.action.PACKAGE_REMOVED")
        intentFilter2.addDataScheme("package")
        permissionReceiver = ScanPermissionReceiver()
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(permissionReceiver, intentFilter2, RECEIVER_EXPORTED)
        } else {
            registerReceiver(permissionReceiver, intentFilter2)
        }

        notificationDb = NotificationDB(getApplicationContext())
        notificationRepo = NotificationRepo(getApplicationContext())
        notificationPreference = NotificationPreference(getApplicationContext())
        // The BatteryPreference instance is created and not kept.
        BatteryPreference(getApplicationContext())

        // First run only: seeds the default package list, saves all currently shown notifications,
        // then broadcasts that the notification settings action happened.
        if (!notificationPreference.isNotificationOnceEnabled) {
            notificationDb.insertDefaultPackages()
            // Called on the main thread before executor exists; it works without the executor but
            // blocks on each AsyncTask. activeNotifications can be null before the listener
            // connects, which the method checks.
            loadActiveNotifications()
            sendBroadcast(Intent("com.q4u.settings.notification.action"))
        }

        mediaPreferences = MediaPreferences(applicationContext)

        taskQueue = LinkedBlockingQueue()
        // Core and maximum pool size are both cpuCount, so an 8-core device gets 8 threads. The
        // 5-second keep-alive does not apply to core threads unless core timeout is enabled.
        executor = ThreadPoolExecutor(NLService.cpuCount, NLService.cpuCount, 5, keepAliveUnit, taskQueue)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // ignored.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Removes main-handler messages tagged with a queued runnable. The runnables
            // themselves are dropped by shutdownNow.
            val iterator = taskQueue.iterator()
            while (iterator.hasNext()) {
                val runnable = iterator.next() as Runnable
                mainHandler?.removeCallbacksAndMessages(runnable)
            }
            // shutdownNow interrupts running tasks and drops the queued ones. The receivers are
            // then unregistered, and any exception in the sequence is only printed.
            executor.shutdownNow()
            unregisterReceiver(notificationReceiver)
            unregisterReceiver(permissionReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        println("NLService.onListenerConnected")
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        println("NLService.onListenerDisconnected")
    }

    /**
     * Inner class so commands can reach the service's executor and methods directly.
     */
    inner class NLServiceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            println("NLServiceReceiver.onReceive $intent")
            if (intent == null) {
                return
            }
            // Intents without a "command" extra are ignored, as are commands other than the two
            // below.
            val command = intent.getStringExtra("command") ?: return
            if (command.equals("add_existing")) {
                // On the executor: loadActiveNotifications waits for each BgTask.
                executor.execute { loadActiveNotifications() }
            } else if (command.equals("update_notification")) {
                println("NLService.onNotificationRemoved ghghghghg 2222>>>> ")
                executor.execute { showSavedSummary(this@NLService) }
            }
        }
    }

    /**
     * Imports all notifications currently in the shade, one at a time, following the
     * fetch-then-BgTask sequence of processNotification. No package or flag filter is applied
     * here.
     */
    fun loadActiveNotifications() {
        if (activeNotifications != null) {
            val activeNotificationArr = activeNotifications
            // The lock is taken per notification, so other executor work can interleave between
            // items but not inside one.
            for (statusBarNotification in activeNotificationArr) synchronized(this) {

                try {
                    savedNotifications.clear()
                    savedNotifications =
                        FetchAllNotification(
                            this@NLService,
                            statusBarNotification.packageName
                        ).execute().get() as ArrayList<AppsNotifications>
                    // BgTask runs on the shared AsyncTask thread pool here, while
                    // processNotification uses the default execute().
                    val statusBarNotificationArr = arrayOf(statusBarNotification)
                    // Like processNotification, this waits for BgTask, so the next loop pass
                    // clears savedNotifications only after this task has appended to it.
                    BgTask(
                        this@NLService
                    ).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR,
                        *statusBarNotificationArr
                    ).get()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Turns one StatusBarNotification into an AppsNotifications and saves it. It holds the service
     * weakly, and each serviceRef.get()!! throws if the service has been collected.
     */
    class BgTask(notificationService: NLService) : AsyncTask<Any, Void, Any>() {

        private val serviceRef: WeakReference<NLService> = WeakReference(notificationService)

        /**
         * Returns null for packages in notificationDb.packageNames, which are left untouched, and
         * for filtered or repeated text. Otherwise it returns the entry, even when it has no
         * content and was not stored.
         */
        override fun doInBackground(vararg objArr: Any): AppsNotifications? {
                val statusBarNotification = objArr[0] as StatusBarNotification
                val blockList = serviceRef.get()!!.notificationDb.packageNames
                println("NLService.addNotification checking blocklist..."+blockList + "  "+statusBarNotification.packageName)
                if (!blockList.contains(statusBarNotification.packageName)) {
                    try {
                        // The notification is dismissed before its content is checked, so a later
                        // return null leaves it dismissed and unsaved.
                        serviceRef.get()!!.cancelNotification(statusBarNotification.key)
                    } catch (e: SecurityException) {
                        println("NLService.addNotification olaoaloa>>> exe 001 " + e.message)
                        e.printStackTrace()
                    }
                    val junkNotification = JunkNotification()
                    junkNotification.pkgName = statusBarNotification.packageName
                    // A postTime of 0 falls back to the current time for the stored record.
                    if (statusBarNotification.postTime != 0L) {
                        junkNotification.time = statusBarNotification.postTime
                    } else {
                        junkNotification.time = System.currentTimeMillis()
                    }
                    val appNotification = AppsNotifications()
                    appNotification.key = statusBarNotification.key
                    // The app label comes from PackageManager; an uninstalled package yields "".
                    appNotification.appName = try {
                        val applicationContext = serviceRef.get()!!.applicationContext
                        val packageName = statusBarNotification.packageName
                        val packageManager = applicationContext.packageManager
                        packageManager.getApplicationLabel(
                            packageManager.getApplicationInfo(
                                packageName,
                                PackageManager.GET_META_DATA
                            )
                        ).toString()
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        ""
                    }
                    appNotification.packageName = statusBarNotification.packageName
                    appNotification.postTime = statusBarNotification.postTime
                    // Ticker text is copied when present, but counts as content only when it is
                    // not blank after trimming.
                    if (statusBarNotification.notification.tickerText != null) appNotification.tickerText = statusBarNotification.notification.tickerText.toString()
                    if (statusBarNotification.notification.tickerText != null && !statusBarNotification.notification.tickerText.toString().trim().isEmpty()) appNotification.setHasContent(true)

                    // Keeps the live PendingIntent in the shared static map under the notification
                    // key, null included. The lock is needed because several BgTasks can run at
                    // once.
                    synchronized(cachedIntents) { cachedIntents[statusBarNotification.key] = statusBarNotification.notification.contentIntent }
                    if (statusBarNotification.notification.contentIntent != null) {
                        val pi: PendingIntent? = statusBarNotification.notification.contentIntent
                        // PendingIntent.getIntent is hidden, so it is reached through reflection
                        val intentTmp = try {
                            val method = PendingIntent::class.java.getDeclaredMethod("getIntent")
                            method.invoke(pi) as Intent
                        } catch (e: Exception) {
                            null
                        }
                        intentTmp?.let {
                            try {
                                val pendingIntent: PendingIntent? = statusBarNotification.notification.contentIntent
                                val intent: Parcelable? = try {
                                    val method = PendingIntent::class.java.getDeclaredMethod("getIntent")
                                    method.invoke(pendingIntent) as Intent
                                } catch (e: Exception) {
                                    null
                                }
                                // The Intent is written to a Parcel and stored as raw bytes on the
                                // entry, so it can be rebuilt from the database.
                                val parcel = Parcel.obtain()
                                intent!!.writeToParcel(parcel, 0)
                                val bytes = parcel.marshall()
                                parcel.recycle()
                                println("JunkDetailConversationAdapter.onClick ParcelableUtil.marshall")
                                appNotification.setIntentBytes(bytes)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Each extra below that is present marks the entry as having content; only
                    // some of them are also copied into fields.
                    val extras = statusBarNotification.notification.extras
                    val androidTitle = extras.getCharSequence(Notification.EXTRA_TITLE)
                    androidTitle?.let {
                        appNotification.title = it.toString()
                        appNotification.setHasContent(true)
                    }
                    val androidBigTitle = extras.getCharSequence(Notification.EXTRA_TITLE_BIG)
                    androidBigTitle?.let {
                        appNotification.setHasContent(true)
                    }
                    val androidText = extras.getCharSequence(Notification.EXTRA_TEXT)
                    androidText?.let {
                        println("NLService.addNotification alex last ${androidText} , ${serviceRef.get()!!.lastNotifiedText}")
                        // A text containing one of Utility.stringArray, or equal to the package's
                        // last stored message, is dropped.
                        if (Arrays.stream(Utility.stringArray).anyMatch { androidText.toString().contains(it) } || androidText.toString().equals(serviceRef.get()!!.lastNotifiedText)) {
                            return null
                        }
                        // The text becomes the record's lastMessage, so the next notification from
                        // this package with the same text is treated as a repeat.
                        junkNotification.lastMessage = androidText.toString()
                        appNotification.text = androidText.toString()
                        appNotification.setHasContent(true)
                    }
                    val androidSubText = extras.getCharSequence(Notification.EXTRA_SUB_TEXT)
                    androidSubText?.let {
                        appNotification.subText = it.toString()
                        appNotification.setHasContent(true)
                    }
                    val androidInfoText = extras.getCharSequence(Notification.EXTRA_INFO_TEXT)
                    androidInfoText?.let {
                        appNotification.setHasContent(true)
                    }
                    val androidSummaryText =  extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT)
                    androidSummaryText?.let {
                        appNotification.setHasContent(true)
                    }
                    val androidBigText =extras.getCharSequence(Notification.EXTRA_BIG_TEXT)
                    androidBigText?.let {
                        appNotification.bigText = it.toString()
                        appNotification.setHasContent(true)
                    }

                    try {
                        // A big picture is compressed to PNG, but the bytes are not stored on the
                        // entry.
                        val androidPicture = extras.get(Notification.EXTRA_PICTURE) as Bitmap?
                        if (androidPicture != null) {
                            val stream = ByteArrayOutputStream()
                            androidPicture.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Inbox-style lines count as content only when the first line is non-null.
                    val extraTextLines =
                        extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)
                    extraTextLines?.let {
                        var length: Int = extraTextLines.size
                        for (ext in extraTextLines) {
                        }

                        if (length > 0) {
                            val s= extraTextLines[0]
                            s?.let {
                                appNotification.setHasContent(true);
                            }
                        }
                    }

                    val androidTemplate = extras.getString(Notification.EXTRA_TEMPLATE)
                    androidTemplate?.let {
                        appNotification.setHasContent(true);
                    }

                    val getSelfText = extras.getCharSequence(Notification.EXTRA_SELF_DISPLAY_NAME)
                    getSelfText?.let {
                        appNotification.setHasContent(true);
                    }
                    val androidConversationTitle =
                        extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE)
                    androidConversationTitle?.let {
                        appNotification.conversationTitle = it.toString()
                        appNotification.setHasContent(true);
                    }

                    // MessagingStyle messages arrive as Bundles with "text", "time" and optional
                    // "sender", "type" and "uri" keys. Bundles without text or time are skipped,
                    // and a key of the wrong type gives ClassCastException and is skipped too.
                    val extraMessages= extras.getParcelableArray(Notification.EXTRA_MESSAGES)
                    extraMessages?.let { parcelables ->
                        val messages = ArrayList<NotificationCompat.MessagingStyle.Message>(parcelables.size)
                        for (parcelable in parcelables) {
                            if (parcelable is Bundle) {
                                val message: NotificationCompat.MessagingStyle.Message? = try {
                                    if (parcelable.containsKey("text") && parcelable.containsKey("time")) {
                                        val sender = Person.Builder()
                                            .setName(parcelable.getCharSequence("sender"))
                                            .build()
                                        val bundleMessage = NotificationCompat.MessagingStyle.Message(
                                            parcelable.getCharSequence("text"),
                                            parcelable.getLong("time"),
                                            sender
                                        )
                                        if (parcelable.containsKey("type") && parcelable.containsKey("uri")) {
                                            bundleMessage.setData(
                                                parcelable.getString("type"),
                                                parcelable.getParcelable<Uri>("uri")
                                            )
                                        }
                                        bundleMessage
                                    } else {
                                        null
                                    }
                                } catch (e: ClassCastException) {
                                    null
                                }
                                if (message != null) {
                                    messages.add(message)
                                }
                            }
                        }
                        for (message in messages) {
                        }
                        // Any messages array marks content, even when no Bundle in it produced a
                        // message.
                        appNotification.setHasContent(true);
                    }

                    try {
                        // Only a Bitmap large icon is stored, as PNG bytes. An Icon makes the cast
                        // throw, which is caught and leaves largeIcon unset.
                        val largeIcon = extras.get(Notification.EXTRA_LARGE_ICON) as Bitmap?
                        statusBarNotification.notification.getLargeIcon()
                        largeIcon?.let{
                            val stream = ByteArrayOutputStream()
                            largeIcon.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            appNotification.largeIcon = stream.toByteArray()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // The big large icon is compressed to JPEG but not stored.
                        if (extras.containsKey(Notification.EXTRA_LARGE_ICON_BIG)) {
                            val parcelable = extras.getParcelable(Notification.EXTRA_LARGE_ICON_BIG) as Bitmap?
                            parcelable?.let {
                                val stream2 = java.io.ByteArrayOutputStream()
                                it.compress(Bitmap.CompressFormat.JPEG, 100, stream2)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Appends to the list FetchAllNotification loaded, then stores the whole list
                    // on the package record. Example: 3 stored entries plus this one saves a
                    // record with 4.
                    if (appNotification.hasContent()) {
                        serviceRef.get()!!.savedNotifications.add(appNotification)
                        junkNotification.allNotifications = serviceRef.get()!!.savedNotifications
                        println("NLService.addNotification ${serviceRef.get()!!.savedNotifications.size}  ")
                        serviceRef.get()!!.notificationRepo.insertTask(junkNotification)

                        // A HistoryNotification with the same package, time and list is stored
                        // alongside the JunkNotification.
                        val historyNotification = HistoryNotification()
                        historyNotification.pkgName = junkNotification.pkgName
                        historyNotification.time = junkNotification.time
                        historyNotification.allNotifications = junkNotification.allNotifications
                        serviceRef.get()!!.notificationRepo.insertHistoryTask(historyNotification)
                    }
                    return appNotification
                }
            return null
        }
    }

    /**
     * Returns the stored notifications of one package, or an empty list when packageName is null
     * or no record exists. lastNotifiedText is cleared when there is no record.
     */
    class FetchAllNotification(notificationService: NLService, packageName: String?): AsyncTask<Any?, Void?, Any?>() {

        /**
         * The service is held weakly. A NotificationRepo is created on each run to reach the Room
         * DAO.
         */
        private val serviceRef: WeakReference<NLService> = WeakReference(notificationService)
        private val packageName: String? = packageName
        private val notificationList: ArrayList<AppsNotifications> = ArrayList()

        override fun doInBackground(vararg p0: Any?): Any {

            if (packageName != null) {
                var JunkNotification : JunkNotification? = null
                var database : NotificationRoomDB? = NotificationRepo(this.serviceRef.get() as Context).database
                var notificationDao : NotificationDao? = database?.notificationDao()
                JunkNotification = if (database != null && notificationDao != null) {
                    notificationDao.getJunk(packageName)
                } else {
                    null
                }

                // Runs before BgTask, so the repeat check there compares against this package's
                // stored lastMessage.
                serviceRef.get()?.lastNotifiedText = JunkNotification?.lastMessage
                if (JunkNotification != null) {
                    println("NLService.addNotification alex last NLService.addNotification last 2 ${JunkNotification.lastMessage}")
                }
                // Entries are copied into this task's own list, which processNotification then
                // uses as savedNotifications.
                JunkNotification?.allNotifications?.let {
                    for (i in 0 until it.size) {
                        notificationList.add(it[i])
                    }
                }
            }
            return notificationList
        }
    }

    /**
     * Loads every stored JunkNotification and, as a side effect, sets savedCount to the total
     * number of saved entries.
     */
    class FetchNotificationGroup(notificationService: NLService) : AsyncTask<Any?, Void?, Any?>() {

        private val serviceRef: WeakReference<NLService> = WeakReference(notificationService)

        override fun doInBackground(vararg p0: Any?): Any? {
            // The !! calls throw when the repo has no database or DAO; showSavedSummary catches
            // and logs that.
            val database = NotificationRepo(this.serviceRef.get() as Context).database!!
            val notificationDao = database.notificationDao()!!
            val groups: List<JunkNotification> = notificationDao.allJunk
            var count = 0
            // Sums the list sizes; records with 2, 5 and 1 entries give savedCount 8.
            for (i in groups.indices) {
                count += (groups[i].allNotifications as MutableList<AppsNotifications?>).size
            }
            serviceRef.get()?.savedCount = count
            return groups
        }
    }

    /**
     * Plain Handler subclass bound to the given looper; it is used only as mainHandler.
     */
    inner class LooperHandler(looper: Looper) : Handler(looper)
    companion object {

        @JvmField
        val cachedIntents = HashMap<String, PendingIntent?>()
        /**
         * Used as both core and maximum size of the executor; keepAliveUnit makes its keep-alive
         * of 5 mean seconds.
         */
        val cpuCount = Runtime.getRuntime().availableProcessors()
        val keepAliveUnit = TimeUnit.SECONDS

        /**
         * Reads the enabled_notification_listeners secure setting and returns true when this
         * package name appears anywhere in that string. A null context or a missing setting gives
         * false.
         */
        @JvmStatic
        fun isListenerEnabled(context: Context?): Boolean {
            if (context == null) return false

            val enabledListeners = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            val packageName = context.packageName
            return enabledListeners != null && enabledListeners.contains(packageName)
        }

        /** This listener service is among the running services of this app. */
        @JvmStatic
        fun isServiceRunning(context: Context): Boolean {
            // getRunningServices is deprecated and from API 26 reports only the caller's own
            // services. The match compares each entry's class name with NLService.
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
            @Suppress("DEPRECATION")
            return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == NLService::class.java.name }
        }

        /**
         * Handles a deletion notice: for the exact text "This message was deleted" it loads the
         * chat, sets fromMe = true on its newest conversation and writes the JSON back. Any other
         * text returns at once.
         */
        @SuppressLint("CheckResult")
        fun fetchDeletedChat(activity: NLService, chatTitle: String, chatText: String) {
            if (chatText == "This message was deleted") {
                println("ChatService.onNotificationPosted  11 -- ${activity.chatDeleteCount} $chatTitle")
                // blockingSubscribe keeps the calling Rx io thread waiting until the chat is
                // updated, so handleNotificationPosted reads the changed row afterwards.
                Observable.fromCallable {
                    // The stored conversations are converted to a JSON string, parsed back into a
                    // list with Gson, changed and serialised again for updateChatJson.
                    ConversationConverter.fromConversations(
                        Repository.getInstance(activity.applicationContext).database.chatDao.getChat(chatTitle).conversations
                    )
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .blockingSubscribe(object : Observer<String> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onNext(chat: String) {
                            println("ChatService.onNotificationPosted  555 $chat")
                            val gson = Gson()
                            val conversations = Constants.parseConversations(chat, gson)
                            // the newest conversation entry is the deleted one
                            (conversations[conversations.size - 1] as Conversation).fromMe = true
                            val json = gson.toJson(conversations)
                            Repository.getInstance(activity.applicationContext).database.chatDao.updateChatJson(json, chatTitle)
                            // The "_delete_notification_chat" preference defaults to true. When it
                            // is on, the in-memory counter is reset and ObserverFunction runs on
                            // an io thread with an empty completion callback on the main thread.
                            if (activity.mediaPreferences!!.preferences.getBoolean("_delete_notification_chat", true)) {
                                println("ChatService.onNotificationPosted  22 ")
                                activity.chatDeleteCount = 0
                                Completable.fromAction(ObserverFunction(activity, chatTitle, chatText)).subscribeOn(
                                    Schedulers.io()
                                ).observeOn(
                                    AndroidSchedulers.mainThread()
                                ).subscribe {}
                            }
                        }

                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                    })
            }
        }
    }
}
