/*
 * Background job that logs its input flag, then re-enqueues itself as unique periodic work
 * carrying the current stored "setDailyCoinClaimTest" flag, and finally clears that flag. The
 * shared preference passes state between runs: a value set before one run becomes the next run's
 * "wasClicked" input. The steps must stay in order: read the flag, schedule, then clear.
 */
package engine.app.creditsystem.notification

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import engine.app.fcm.GCMPreferences
import java.util.concurrent.TimeUnit

class WorkManagerTask(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // Retrieve the button click state from input data
        val wasClicked = inputData.getBoolean("wasClicked", false)
        println("WorkManager Triggered at: ${System.currentTimeMillis()}, Button Clicked: $wasClicked")

        // Cancel any existing PeriodicWork requests before re-enqueueing
        val workManager = WorkManager.getInstance(applicationContext)
        workManager.cancelUniqueWork("PeriodicWork")

        val applicationContext = applicationContext
        val preferences = GCMPreferences(applicationContext)

        // This stored value, not the inputData flag read above, becomes the next request's
        // "wasClicked"; stored true gives the next run true, while this run resets it to false.
        val wasButtonClick = preferences.preferences.getBoolean("setDailyCoinClaimTest", false)
        val workData = Data.Builder()
            .putBoolean("wasClicked", wasButtonClick)
            .build()

        // Create a new PeriodicWorkRequest with input data
        val periodicRequest =
            PeriodicWorkRequest.Builder(WorkManagerTask::class.java, REPEAT_INTERVAL, TimeUnit.MINUTES)
                .setInitialDelay(REPEAT_INTERVAL, TimeUnit.MINUTES)
                .setInputData(workData)
                .build()
        val appWorkManager = WorkManager.getInstance(applicationContext.applicationContext)
        // Enqueue the PeriodicWorkRequest with REPLACE policy to avoid duplicates
        appWorkManager.enqueueUniquePeriodicWork(
            "PeriodicWork",
            ExistingPeriodicWorkPolicy.REPLACE,
            periodicRequest
        )

        // Reset button click state after re-scheduling
        val editor = preferences.editor
        // The reset comes after workData is built, so the flag has already been copied; resetting
        // first would always schedule false.
        editor.putBoolean("setDailyCoinClaimTest", false)
        editor.commit()
        return Result.success()
    }

    companion object {
        /**
         * Used as both period and initial delay, so the rescheduled work waits one full interval
         * before running.
         */
        private val REPEAT_INTERVAL: Long = 3 // Repeat every 3 minutes
    }
}
