package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.service.observer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.getAllFolders
import java.lang.ref.WeakReference

/**
 * Receives the module's "Refresh_File_Observer" broadcast: the trash watcher (re)starts on the
 * folders getAllFolders gives.
 */
class RefreshFileObserverReceiver(private val appContext: Context) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        appContext.getAllFolders { folders ->
            MultipleFileObserver.getInstance(WeakReference(appContext)).startWatching2(folders)
        }
    }

    companion object {
        private var registered: RefreshFileObserverReceiver? = null

        /** Registers the one receiver of the application; later calls for it do nothing. */
        @Synchronized
        fun register(context: Context) {
            val app = context.applicationContext
            if (registered?.appContext === app) return
            val manager = LocalBroadcastManager.getInstance(app)
            registered?.let { manager.unregisterReceiver(it) }
            val receiver = RefreshFileObserverReceiver(app)
            manager.registerReceiver(receiver, IntentFilter("Refresh_File_Observer"))
            registered = receiver
        }
    }
}
