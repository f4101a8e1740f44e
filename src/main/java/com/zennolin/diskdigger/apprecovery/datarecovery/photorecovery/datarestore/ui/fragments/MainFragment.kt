package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.BaseActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.MainDiskDiggerActivity
import engine.app.fcm.GCMPreferences

/**
 * The recovery tab: the storage summary and the Photos, Videos, Audios and Recovered cards, each
 * opening MainDiskDiggerActivity with its type once storage may be read.
 */
class MainFragment : Fragment() {
    private var pendingType: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_main_disk, container, false)
        view.findViewById<View>(R.id.cardPhotos).setOnClickListener { open("fetch_image") }
        view.findViewById<View>(R.id.cardVideos).setOnClickListener { open("fetch_video") }
        view.findViewById<View>(R.id.cardAudios).setOnClickListener { open("fetch_audio") }
        view.findViewById<View>(R.id.cardRecovered).setOnClickListener { open("fetch_recover") }
        return view
    }

    override fun onResume() {
        super.onResume()
        showSummary()
    }

    private fun open(type: String) {
        if (hasStoragePermission()) {
            startActivity(Intent(requireContext(), MainDiskDiggerActivity::class.java).putExtra("type", type))
        } else {
            pendingType = type
            startStoragePermissionRequest()
        }
    }

    /** Called once storage may be read: the summary is refreshed and the card asked for opens. */
    fun storagePermissionGranted() {
        showSummary()
        val type = pendingType ?: return
        pendingType = null
        open(type)
    }

    @Suppress("DEPRECATION")
    fun startStoragePermissionRequest() {
        requestPermissions(storagePermissions(), 101)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            BaseActivity.onStoragePermissionResult(requireActivity(), this, permissions, grantResults)
        }
    }

    private fun hasStoragePermission(): Boolean = storagePermissions().all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    private fun showSummary() {
        val view = view ?: return
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        val total = stat.totalBytes
        val used = total - stat.availableBytes
        view.findViewById<TextView>(R.id.tvStorageUsed).text = getString(
            R.string.dd_storage_used,
            Formatter.formatFileSize(requireContext(), used),
            Formatter.formatFileSize(requireContext(), total)
        )
        view.findViewById<ProgressBar>(R.id.pbStorage).progress = if (total > 0) (used * 100 / total).toInt() else 0
        // The scan screens store their last result as "count | size".
        val prefs = GCMPreferences(requireContext())
        view.findViewById<TextView>(R.id.tvPhotosInfo).text = prefs.getImagesSummary() ?: getString(R.string.dd_not_scanned)
        view.findViewById<TextView>(R.id.tvVideosInfo).text = prefs.getVideosSummary() ?: getString(R.string.dd_not_scanned)
        view.findViewById<TextView>(R.id.tvAudiosInfo).text = prefs.getAudiosSummary() ?: getString(R.string.dd_not_scanned)
        view.findViewById<TextView>(R.id.tvRecoveredInfo).text = getString(R.string.dd_new_recovered, prefs.getTotalRecCount())
    }

    private fun storagePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
        ) else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
