/*
 * Lists apps with their stored chat count and first chat, and lets the user open a checked app or
 * mark an app as checked. onViewCreated sets up an empty adapter, starts observeChatRooms and
 * registers a local broadcast receiver. Each emission of the apps LiveData starts a fresh chatList
 * and adapter, then runs one background chat query per app; its ChatObserver adds a row to the
 * shared chatList and sends a sorted copy to the adapter. Swipe-to-refresh and the
 * "custom-event-social-media-recovery" broadcast both rerun observeChatRooms. Without
 * notification-listener access, a button starts a permission flow, and a Handler then polls the
 * secure setting until access appears.
 */
package com.dorvitra.whatsdelete.fragments

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dorvitra.whatsdelete.activities.HomeActivity
import com.dorvitra.whatsdelete.adapters.WhatsDeleteAdapter
import com.dorvitra.whatsdelete.callback.RecyclerViewClickListener
import com.dorvitra.whatsdelete.databinding.FragmentWhatsDeleteBinding
import com.dorvitra.whatsdelete.model.AppsData
import com.dorvitra.whatsdelete.model.Chat
import com.dorvitra.whatsdelete.model.PredefinedApps
import com.dorvitra.whatsdelete.repository.PredefinedAppRepository
import com.dorvitra.whatsdelete.utils.Utility

import engine.app.creditsystem.CreditSystemAdsEventUtils

import com.dorvitra.whatsdelete.repository.Repository

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WhatsDeleteFragment : BaseFragment(), RecyclerViewClickListener, SwipeRefreshLayout.OnRefreshListener {

    var binding: FragmentWhatsDeleteBinding? = null
    var mContext: Context? = null
    var adapter: WhatsDeleteAdapter? = null
    var repository: PredefinedAppRepository? = null
    /**
     * Shared target of every ChatObserver. It is replaced on each LiveData emission, and observers
     * read it when their callback runs, so a late result lands in whichever list is current.
     */
    private var chatList: ArrayList<AppsData>? = null
    private var appsLiveData: LiveData<*>? = null

    companion object {
        /**
         * Does a case-sensitive substring match of this package name against the
         * "enabled_notification_listeners" secure setting. A null context or an unset setting
         * gives false.
         */
        fun isNotificationListenerEnabled(context: Context?): Boolean {
            if (context != null) {
                val enabledListeners = Settings.Secure.getString(
                    context.contentResolver, "enabled_notification_listeners"
                )
                val packageName = context.packageName
                return enabledListeners != null && enabledListeners.contains(
                    packageName, ignoreCase = false
                )
            }
            return false
        }
    }

    /**
     * Keeps only the first context seen, even if the fragment attaches again; the repositories and
     * ChatObserver use mContext.
     */
    override fun onAttach(context: Context) {
        if (this.mContext == null) {
            this.mContext = context
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = FragmentWhatsDeleteBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {

        super.onDestroyView()
        // Stops the checkSetting loop, which otherwise reposts itself every second and calls
        // requireContext, which throws once the fragment is detached.
        handler.removeCallbacks(checkSetting)
        activity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(mMessageReceiver)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialize repository and fetch predefined apps
        chatList = ArrayList()

        // chatList was assigned on the line above, so the assertion holds here.
        setupAdapter(chatList = chatList!!)

        observeChatRooms()
        binding?.swipeRefresh?.setOnRefreshListener(this)


        // A failed registration is swallowed so the rest of the view setup still runs.
        try {
            activity?.let {
                LocalBroadcastManager.getInstance(it).registerReceiver(
                    mMessageReceiver,
                    IntentFilter("custom-event-social-media-recovery")
                )
            }
        } catch (_: Exception) {
        }


        // The empty-layout visibility is decided only here. checkAccessPermission reads it later
        // to decide whether polling is still needed.
        if (!isNotificationListenerEnabled(context)) {
            binding?.emptyLayout?.visibility = View.VISIBLE

            binding?.actionButton?.setOnClickListener {

                checkAccessPermission()
            }
        } else {
            binding?.emptyLayout?.visibility = View.GONE
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun checkAccessPermission() {

        val unlockHelper = UnlockHelper(
            requireActivity(), CreditSystemAdsEventUtils(requireActivity())
        )


        // When the helper's callback reports true and the empty layout is still shown, polling
        // starts 2000 ms later. So the first check runs at 2 s and later ones follow one second
        // apart.
        unlockHelper.checkNotificationListenerPermission(
            this
        ) {
            if (it) {
                if (binding?.emptyLayout?.visibility == View.VISIBLE) {
                    handler.postDelayed(checkSetting, 2000)
                }
            }
        }


    }

    /**
     * Id of the notification cancelled through NotificationManager once access is detected.
     */
    private val notificationId = 1


    /**
     * Uses the looper of the thread that constructs the fragment; checkSetting reposts itself
     * through it.
     */
    private val handler = Handler()

    // Waits until notification access is granted, then opens the main screen
    private val checkSetting: Runnable = object : Runnable {
        override fun run() {

            // Each run either finishes or reposts itself. Finishing cancels notification 1 and
            // starts the activity named by the string below.
            if (isNotificationListenerEnabled(context)) {

                val notificationManager =
                    context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

                notificationManager?.cancel(notificationId)

                val intent = Intent()
                intent.setClassName(requireContext(), "com.app.batterysaver.battery_module.New_MainAcitivity")
                // Starts that activity in a new task and clears the existing one, so back
                // navigation does not return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            } else {
                handler.postDelayed(this, 1000)  // Check every 1000ms (1 second)
            }
        }
    }



    // Function to set up the RecyclerView adapter
    private fun setupAdapter(chatList: ArrayList<AppsData>) {

        // Stays null when the fragment has no activity. The cast throws ClassCastException if the
        // host is not an AppCompatActivity.
        adapter = activity?.let {

            WhatsDeleteAdapter(it as AppCompatActivity, this, chatList)

        }

        binding?.recyclerView?.adapter = adapter
    }
    private fun observeChatRooms() {
        appsLiveData?.removeObservers(viewLifecycleOwner)
        repository = PredefinedAppRepository(mContext)

        // Each call makes a new repository and observer bound to the view lifecycle, replacing
        // the previous observer; it ends when the view is destroyed.
        val liveData = repository?.database?.appsDao?.observeApps()
        appsLiveData = liveData
        liveData?.observe(viewLifecycleOwner, { apps ->
            apps?.let {
                // Each emission builds a new adapter; each app's chat rooms are read off the main
                // thread and ChatObserver adds the app's row with its latest chat.
                chatList = ArrayList()
                setupAdapter(chatList!!)
                for (app in it) {
                    // The argument is evaluated right here on the main thread; only the callable
                    // it returns runs on the io scheduler. With three apps there are three
                    // observers, so setItems runs up to three times and the last call holds all
                    // rows.
                    Observable.fromCallable(Repository.getInstance(mContext).getChatRooms(app.pkgName))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ChatObserver(this, app.pkgName, app))
                }
            }
        })
    }

    /**
     * Only rows whose isChecked is true respond. After the dialog's continue callback,
     * HomeActivity opens with the row's package under "mPackageName".
     */
    override fun onItemClick(position: Int, view: View) {

        val selectedApp = adapter?.let { it.items!![position] }
        if (selectedApp?.isChecked == true) {

            CreditSystemAdsEventUtils(requireActivity()).showRemoveAdsDialog("Whatsdelet",
                "applistclick",0, object : CreditSystemAdsEventUtils.RewardedContinueCallback {
                    override fun onContinue() {
                        startActivity(Intent(mContext, HomeActivity::class.java).putExtra(
                            "mPackageName", selectedApp.packageName
                        ))

                    }

                    override fun onCancel() {

                    }

                    override fun onFailed(message: String) {

                    }

                })


        }

    }

    /**
     * Runs on a background thread. It loads the rows for packageName, sets isChecked true on the
     * first one only and writes it back with insertApp. A null repository or no matching row
     * returns without writing.
     */
    override fun onItemSelected(packageName: String) {

        object : AsyncTask<List<PredefinedApps>?, Unit?, List<PredefinedApps>?>() {
            override fun doInBackground(vararg p0: List<PredefinedApps>?): List<PredefinedApps>? {

                val enabled: Boolean = true

                Log.e("AppRecoveryReceiver", "doInBackground A14 : $packageName")
                var predefinedApp: List<PredefinedApps>? = null

                predefinedApp = repository?.database?.appsDao?.getAppsByPackage(packageName)

                if (predefinedApp.isNullOrEmpty()) {
                    return predefinedApp
                } else {
                    if (predefinedApp?.get(0) != null) {
                        predefinedApp[0]?.isChecked = enabled
                    }
                    predefinedApp?.get(0)?.let {
                        repository?.database?.appsDao?.insertApp(
                            it
                        )
                    }

                    return predefinedApp

                }
            }

            override fun onPostExecute(result: List<PredefinedApps>?) {
                Log.e("AppRecoveryReceiver", "onPostExecute A14 : $packageName")
                if (result.isNullOrEmpty()) {

                }

                super.onPostExecute(result)

            }
        }.execute()

    }

    /**
     * The spinner is cleared at once, before any new data arrives, because the reload is
     * asynchronous.
     */
    override fun onRefresh() {
        observeChatRooms()
        binding?.swipeRefresh?.isRefreshing = false
    }

    /**
     * Although it is an inner class, it reaches the fragment's chatList and adapter through the
     * explicit context parameter.
     */
    inner class ChatObserver(
            private val context: WhatsDeleteFragment,
            private val packageName: String,
            private val predefinedApp: PredefinedApps
    ) : Observer<List<Chat?>> {

        override fun onSubscribe(d: Disposable) {
            Log.d("ChatFragment", "Hello loadChatRooms update issue 003")
            d.isDisposed
        }

        override fun onNext(chats: List<Chat?>) {
            Log.d("ChatFragment", "Hello loadChatRooms update issue 004${chats.size}")

            // appName is force-unwrapped below, so a null from getAppName throws when a row is
            // built.
            val appName = Utility.getAppName(context.mContext, packageName)

            if (chats.isNotEmpty()) {
                // Handle the app with chats

                // Create a new AppsData object and set the values
                val checkedStatus = predefinedApp.isChecked

                val chat = chats[0]
                // A row is built only when isChecked is non-null and the first chat is non-null.
                // For example, five chats give AppsData(pkg, true, name, 5, chats[0], checked),
                // which is inserted at index 0 whether or not the app is checked.
                val appModel = if (checkedStatus != null) {
                    chat?.let { AppsData(packageName, true, appName!!, chats.size, it, checkedStatus) }
                } else {
                    null
                }

                // Add the model only after setting both app data and chat room data
                if (predefinedApp.isChecked == true) {
                    appModel?.let { context.chatList?.add(0, it) }
                } else {
                    appModel?.let { context.chatList?.add(0, it) }
                }
            } else {

                // An app with no chats gets a placeholder chat with id "demo", title "demo",
                // timestamp 0 and count 0, built only if isChecked is non-null.
                val checkedStatus = predefinedApp.isChecked

                val chat = checkedStatus?.let {
                    val demoChatRoom = Chat()
                    demoChatRoom.id = "demo"
                    demoChatRoom.title = "demo"
                    demoChatRoom.timestamp = 0L

                    AppsData(packageName, false, appName!!, 0, demoChatRoom, it)
                }

                if (predefinedApp.isChecked == true) {

                    if (chat != null) {
                        // A null chatList makes the elvis yield true, so nothing is added. Checked
                        // placeholders go to the front of the list.
                        if (!(context.chatList?.contains(chat) ?: true)) {
                            context.chatList?.add(0, chat)
                        }
                    }

                } else {

                    if (chat != null) {
                        if (!(context.chatList?.contains(chat) ?: true)) {
                            // Unchecked placeholders are appended to the end instead.
                            context.chatList?.add(chat)
                        }
                    }
                }

            }
        }




        override fun onError(e: Throwable) {
            Log.e("ChatFragment", "Hello loadChatRooms update issue 005 " + e.message)
        }

        override fun onComplete() {
            // Sort the collected apps by name and hand them to the adapter
            println("fvfd jhbvjhd jhbvjdf 111.." + context.chatList?.size)

            // sortedByDescending returns a new list, so chatList keeps its insertion order while
            // the adapter gets names in descending order, such as "Zeta" before "Alpha".
            context.chatList?.let { list ->
                val temp = list.sortedByDescending { it.appName }

                context.adapter?.setItems(temp)
            }
        }
    }

    /**
     * Any broadcast with this action restarts observation. It is registered in onViewCreated and
     * unregistered in onDestroyView.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            observeChatRooms()
        }
    }


}
