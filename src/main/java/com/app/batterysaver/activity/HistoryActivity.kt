/*
 * Shows the notification history grouped per app, as a list and as a pie chart. onCreate binds the
 * views and observes the Room history query. Each emission copies the rows into historyList and
 * starts a FilterAsyncTask with a cutoff of 0. The task collects every history that has a
 * notification posted at or after the cutoff and sums their notification counts. Back on the main
 * thread it sorts the matches by count, hands them and the total to HistoryAdapter, and fills the
 * chart and legend rows through showCategory, reaching the activity through a weak reference.
 */
package com.app.batterysaver.activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.batterysaver.R
import com.app.batterysaver.adapter.HistoryAdapter
import com.app.batterysaver.battery_module.BaseActivity
import com.app.batterysaver.noticleaner.SimpleDividerItemDecoration
import com.app.batterysaver.room.db.NotificationRoomDB
import com.app.batterysaver.room.entity.HistoryNotification
import com.app.batterysaver.room.repository.NotificationRepo
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter

import engine.app.adshandler.AHandler

import java.lang.ref.WeakReference
import java.util.Collections

class HistoryActivity : BaseActivity() {
    /**
     * Total notification count across the matched histories. onPreExecute zeroes it, onPostExecute
     * sets it, and it is then passed to HistoryAdapter.
     */
    var totalNotificationCount: Int = 0
    var extraCount: Int = 0
    lateinit var pieChart: PieChart
    lateinit var recyclerView: RecyclerView
    /**
     * Each database emission replaces this list with a new one rather than changing it, so a task
     * already created keeps the list it captured.
     */
    lateinit var historyList: ArrayList<HistoryNotification>
    lateinit var headerLayout: RelativeLayout
    /**
     * Six legend rows. Rows 0 to 3 name the largest apps and row 5 stands for the combined rest;
     * onPostExecute hides all of them before each redraw.
     */
    lateinit var firstCategoryLayout: LinearLayout
    lateinit var secondCategoryLayout: LinearLayout
    lateinit var thirdCategoryLayout: LinearLayout
    lateinit var fourthCategoryLayout: LinearLayout
    lateinit var fifthCategoryLayout: LinearLayout
    lateinit var sixthCategoryLayout: LinearLayout
    lateinit var firstCategoryText: TextView
    lateinit var secondCategoryText: TextView
    lateinit var thirdCategoryText: TextView
    lateinit var fourthCategoryText: TextView
    lateinit var fifthCategoryText: TextView
    lateinit var sixthCategoryText: TextView
    lateinit var headerText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_history)


        AHandler.getInstance().showFullAds(this, "History_page", "", false)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        // The !! throws if setSupportActionBar left no action bar; the up arrow set here is
        // handled in onOptionsItemSelected.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeAsUpIndicator(getDrawable(R.drawable.ic_arrow_back_24dp))

        // Find the view using findViewById after setting the content view
        headerLayout = findViewById<RelativeLayout>(R.id.header_layout)
        headerText = findViewById<TextView>(R.id.header_text)
        firstCategoryLayout  = findViewById<LinearLayout>(R.id.first_category_layout)
        secondCategoryLayout = findViewById<LinearLayout>(R.id.second_category_layout)
        thirdCategoryLayout = findViewById<LinearLayout>(R.id.third_category_layout)
        fourthCategoryLayout = findViewById<LinearLayout>(R.id.fourth_category_layout)
        fifthCategoryLayout = findViewById<LinearLayout>(R.id.fifth_category_layout)
        sixthCategoryLayout = findViewById<LinearLayout>(R.id.sixth_category_layout)

        firstCategoryText = findViewById<TextView>(R.id.first_category_text)
        secondCategoryText = findViewById<TextView>(R.id.second_category_text)
        thirdCategoryText = findViewById<TextView>(R.id.third_category_text)
        fourthCategoryText = findViewById<TextView>(R.id.fourth_category_text)
        fifthCategoryText = findViewById<TextView>(R.id.fifth_category_text)
        sixthCategoryText = findViewById<TextView>(R.id.sixth_category_text)

        pieChart = findViewById<PieChart>(R.id.piechart)

        recyclerView = findViewById(R.id.listviewNotification)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(SimpleDividerItemDecoration(this))
        recyclerView.setHasFixedSize(true)

        historyList = arrayListOf<HistoryNotification>()
        // Both !! operators throw if the repository or the database yields null, which would end
        // onCreate before the observer is attached.
        val database: NotificationRoomDB = NotificationRepo(this).database!!
        // Each change of the history reruns the per-app count over all of it.
        database.notificationDao()!!.observeHistory().observe(this) { history ->
            historyList = ArrayList(history)
            // A cutoff of 0 lets any notification with a non-negative postTime match, so every
            // history holding such a notification is kept.
            @Suppress("DEPRECATION")
            FilterAsyncTask(this, 0L).execute()
        }

        findViewById<View>(R.id.ni_close).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.adView_main).addView(AHandler.getInstance().getBannerView(this, "HistoryActivity"))

    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The up arrow behaves like the back key, and the event is reported as handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    /**
     * Makes legend row positionInt visible and sets its label. Rows 0 to 4 show positionText,
     * while row 5 ignores it and shows the other_category string. Any other value does nothing,
     * and rows stay visible until onPostExecute hides them again.
     */
    fun showCategory(positionInt: Int, positionText: String) {
        when (positionInt) {
            0 -> {
                firstCategoryLayout.visibility = View.VISIBLE
                firstCategoryText.text = positionText
            }
            1 -> {
                secondCategoryLayout.visibility = View.VISIBLE
                secondCategoryText.text = positionText
            }
            2 -> {
                thirdCategoryLayout.visibility = View.VISIBLE
                thirdCategoryText.text = positionText
            }
            3 -> {
                fourthCategoryLayout.visibility = View.VISIBLE
                fourthCategoryText.text = positionText
            }
            4 -> {
                fifthCategoryLayout.visibility = View.VISIBLE
                fifthCategoryText.text = positionText
            }
            5 -> {
                sixthCategoryLayout.visibility = View.VISIBLE
                sixthCategoryText.text = getString(R.string.other_category)
            }
        }
    }

    /**
     * Holds the activity only weakly, so a pending task does not keep a closed activity alive.
     * cutoffTime is compared directly with each notification's postTime, so both must use the same
     * units.
     */
    class FilterAsyncTask internal constructor(
        context: HistoryActivity,
        val cutoffTime: Long
    ) : AsyncTask<ArrayList<HistoryNotification>, Any, ArrayList<HistoryNotification>>() {
        /**
         * Each matching history is added once, and matchedTotal adds its full notification count,
         * not just the notifications past the cutoff; for example, a history with 5 notifications,
         * 2 of them after the cutoff, adds 5.
         */
        val matchedList: ArrayList<HistoryNotification> = arrayListOf()
        val activityRef: WeakReference<HistoryActivity> = WeakReference(context)
        var progressDialog: ProgressDialog? = null
        val historyList: ArrayList<HistoryNotification> = context.historyList
        var matchedTotal: Int = 0

        /**
         * Runs on the main thread before doInBackground; if the activity is already gone, no
         * dialog is shown and the count is not reset.
         */
        public override fun onPreExecute() {
            super.onPreExecute()
            if (activityRef.get() != null) {
                progressDialog = ProgressDialog(activityRef.get())
                progressDialog?.setMessage("Loading...")
                progressDialog?.show()

                // Reset on the main thread; onPostExecute sets the total counted by this run.
                activityRef.get()!!.totalNotificationCount = 0
            }
        }

        override fun doInBackground(vararg params: ArrayList<HistoryNotification>): ArrayList<HistoryNotification> {
            val applicationNotificationList: ArrayList<HistoryNotification> =
                arrayListOf<HistoryNotification>()
            try {
                // Reads the list captured when the task was created, so a later change of the
                // activity's list does not affect this run. The catch below returns whatever
                // matchedList holds so far.
                for (i in historyList.indices) {
                    val allNotificationsById = historyList[i].allNotifications
                    for (j in allNotificationsById.indices) {
                        if (allNotificationsById[j].postTime >= cutoffTime) {
                            // Without this check, a history with several notifications past the
                            // cutoff would be added, and counted, once per notification; the check
                            // relies on the entity's equals.
                            if (!matchedList.contains(historyList[i])) {
                                matchedList.add(historyList[i])
                                matchedTotal += historyList[i].allNotifications.size
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return matchedList
        }

        @SuppressLint("WrongConstant")
        override fun onPostExecute(result: ArrayList<HistoryNotification>) {
            super.onPostExecute(result)
            // Dismisses the dialog only if onPreExecute created it and it is still on screen.
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog?.dismiss()
            }

            // Sum of the counts of every match from index 4 on, shown as a single "other" slice.
            var totalOthers = 0
            activityRef.get()!!.firstCategoryLayout.visibility = View.GONE
            activityRef.get()!!.secondCategoryLayout.visibility = View.GONE
            activityRef.get()!!.thirdCategoryLayout.visibility = View.GONE
            activityRef.get()!!.fourthCategoryLayout.visibility = View.GONE
            activityRef.get()!!.fifthCategoryLayout.visibility = View.GONE
            activityRef.get()!!.sixthCategoryLayout.visibility = View.GONE
            // Sort before the adapter and chart are built, so the first four entries here are the
            // ones that get their own slice and legend row.
            // Most notifications first.
            Collections.sort(result, compareByDescending<HistoryNotification> { it.allNotifications.size })
            activityRef.get()!!.totalNotificationCount = matchedTotal
            // The adapter gets the already sorted list and the total, so rows appear in the same
            // order as the chart slices.
            activityRef.get()!!.recyclerView.adapter = HistoryAdapter(activityRef.get()!!, result, activityRef.get()!!.totalNotificationCount)

            val entries = ArrayList<PieEntry>()
            // Worked example: sorted counts 10, 7, 5, 3, 2, 1 give slices 10, 7, 5, 3 for rows 0
            // to 3. Because six matches exceed four, they also give row 5 and an "other" slice of
            // 3. Out of 28, the chart shows about 35.7, 25, 17.9, 10.7 and 10.7 percent.
            for (i in result.indices) {
                var application_name = ""
                if (i <= 3) {
                    val pkg = result[i].pkgName
                    try {
                        val pm = activityRef.get()!!.packageManager
                        // If the package is not installed, NameNotFoundException leaves the label
                        // empty; the row is still shown and the slice still counts.
                        application_name = pm.getApplicationLabel(
                            pm.getApplicationInfo(
                                pkg,
                                PackageManager.GET_META_DATA
                            )
                        ).toString()
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                    activityRef.get()!!.showCategory(i, application_name)
                    println("HistoryActivity.setData ${result[i].pkgName}")

                    var count = result[i].allNotifications.size.toFloat()
                    entries.add(PieEntry(count))
                } else if (i > 3) {
                    totalOthers = totalOthers + result[i].allNotifications.size
                }
            }

            // The "other" slice and row appear only with five or more matches; with exactly four
            // there is none.
            if (result.size > 4) {
                activityRef.get()!!.showCategory(5, "")
                entries.add(PieEntry(totalOthers.toFloat()))
            }

            // setColors assigns these to slices in entry order, so the "other" slice, which always
            // follows four entries, takes the fifth color.
            val colors = ArrayList<Int>()
            colors.add(Color.parseColor("#0E4688"))
            colors.add(Color.parseColor("#E00E4688"))
            colors.add(Color.parseColor("#A80E4688"))
            colors.add(Color.parseColor("#80055ED7"))
            colors.add(Color.parseColor("#540E4688"))
            colors.add(Color.parseColor("#000000"))

            // With percent values on, the chart turns each slice into its share of the sum, and
            // PercentFormatter prints it with a percent sign.
            activityRef.get()!!.pieChart.setUsePercentValues(true)
            activityRef.get()!!.pieChart.setDrawMarkers(false)
            activityRef.get()!!.pieChart.description.isEnabled = false

            activityRef.get()!!.pieChart.legend.isEnabled = false
            activityRef.get()!!.pieChart.setDrawHoleEnabled(false)
            activityRef.get()!!.pieChart.setDrawCenterText(false)
            activityRef.get()!!.pieChart.setRotationEnabled(false)
            val l: Legend? = activityRef.get()!!.pieChart.legend
            l!!.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            l.orientation = Legend.LegendOrientation.VERTICAL
            l.setDrawInside(false)
            activityRef.get()!!.pieChart.animateY(1400, Easing.EaseInOutQuad)
            activityRef.get()!!.pieChart.setDrawEntryLabels(!activityRef.get()!!.pieChart.isDrawEntryLabelsEnabled)

            val dataSet = PieDataSet(entries, "")

            val data = PieData(dataSet)
            dataSet.sliceSpace = 1f

            data.setValueFormatter(PercentFormatter())

            dataSet.setColors(colors)

            data.setValueTextSize(11f)
            data.setValueTextColor(Color.WHITE)

            activityRef.get()!!.pieChart.setData(data)
            // Redraws the chart with the new data; the Y animation configured above plays on this
            // data.
            activityRef.get()!!.pieChart.invalidate()
        }
    }

    companion object {
        const val defaultCount = 0
    }
}
