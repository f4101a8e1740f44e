package com.dorvitra.whatsdelete.receivers

import android.os.AsyncTask
import android.util.Log
import com.dorvitra.whatsdelete.model.PredefinedApps
import java.util.concurrent.Executors

/**
 * Fetches the stored rows for a removed package and drops the first one on a separate executor.
 */
class UpdateTask(
            val packageName: String,
            val receiver: AppPredefinedReceiver) : AsyncTask<List<*>, Any, Any?>() {
    override fun doInBackground(vararg params: List<*>?): Any? {
        Log.e("AppRecoveryReceiver", "doInBackground A14 : $packageName")
        return receiver.repository?.database?.appsDao?.getAppsByPackage(packageName)
    }

    override fun onPostExecute(result: Any?) {
        // The DAO result is null when the repository, database or DAO is null.
        val r: List<PredefinedApps?>? = result as List<PredefinedApps?>?
        Log.e("AppRecoveryReceiver", "onPostExecute A14 : $packageName")
        if (r != null && !r.isEmpty()) {
            // Only the first row of the result is dropped.
            r[0]?.let { apps ->
                val repository = receiver.repository
                if (repository != null) {
                    // Room rejects database access on the main thread, where onPostExecute runs,
                    // so the delete goes to a worker.
                    val executor = Executors.newSingleThreadExecutor()
                    executor.execute { repository.database?.appsDao?.deleteApp(apps) }
                    executor.shutdown()
                }
            }
        }
        super.onPostExecute(result)
    }
}
