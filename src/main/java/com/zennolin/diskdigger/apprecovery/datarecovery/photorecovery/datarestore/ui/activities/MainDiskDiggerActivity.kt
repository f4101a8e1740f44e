package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsetsController

import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.ActivityMainDiskDiggerBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.service.observer.RefreshFileObserverReceiver

/**
 * Hosts the navigation graph. The "type" extra picks the first screen. A "deeplink" click_type
 * with a click_value can then open another screen on top of it.
 */
class MainDiskDiggerActivity : BaseActivity() {
    var navController: NavController? = null


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val binding = ActivityMainDiskDiggerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        RefreshFileObserverReceiver.register(this)

        // Content draws edge to edge behind the system bars, so layouts must apply the window
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Both branches request dark status-bar icons. API 30+ uses the insets controller. Older
        // versions need the deprecated flags, which also keep the layout behind the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                @Suppress("DEPRECATION")
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }


        val getType = intent.getStringExtra("type")
        // If the host fragment is missing, navController stays null and every navigate call below
        // does nothing.
        val fragment = supportFragmentManager.findFragmentById(R.id.fcv_main_fragment) as NavHostFragment?
        if (fragment != null) {
            navController = fragment.navController
            // The graph is an xml resource (this build's aapt has no navigation type).
            navController?.setGraph(R.xml.nav_graph_disk)

            val bundle = bundleOf("type" to getType)
            Log.d("TAG", "onCreatefssdssdsdf: $getType")
            // Any value other than these two, null included, opens fetchDeletedVideos.
            if (getType == "fetch_image") {
                Log.d("TAG", "onCreatefssdssdsdf 00: $getType")
                navController?.navigate(R.id.fetchImages, bundle)
            } else if (getType == "fetch_recover") {
                navController?.navigate(R.id.linearRecover, bundle)
            } else {
                navController?.navigate(R.id.fetchDeletedVideos, bundle)
            }
        }

        val type = intent.getStringExtra("click_type")
        val value = intent.getStringExtra("click_value")

        // Deep links are handled only when both extras are present.
        if (type == null || value == null)
            return

        // Exceptions from deep-link navigation are swallowed so onCreate still completes.
        try {
            when {
                // The match ignores case, so "DeepLink" also works.
                type.equals("deeplink", true) -> {
                    Log.d("TAG", "handleMapper: >> 1111 type $type and value $value")
                    handleDeepLink(value)
                }
            }
        } catch (ignore: Exception) {

        }



    }

    /**
     * Runs after the start navigation in onCreate, so the chosen screen sits on top of it. Does
     * nothing if click_type is missing or value matches no case.
     */
    fun handleDeepLink(value: String) {
        intent?.let {
            val type = intent.getStringExtra("click_type")
            Log.d("TAG", "handleMapper: >> type $type and value $value")
            type?.let {
                when (value) {
                    "VIEW_DEL_IMAGE" -> {
                        val bundle = bundleOf("type" to "fetch_image")
                        navController?.navigate(R.id.fetchImages, bundle)
                        trackEvent("Photo", "default")
                    }

                    "VIEW_DEL_AUDIO" -> {
                        val bundle = bundleOf("type" to "fetch_audio")
                        navController?.navigate(R.id.fetchAudios, bundle)
                        trackEvent("Audio", "default")
                    }

                    "VIEW_DEL_VIDEO" -> {
                        val bundle = bundleOf("type" to "fetch_video")
                        navController?.navigate(R.id.fetchDeletedVideos, bundle)
                        trackEvent("Video", "default")
                    }
                }
            }


        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the controller so it is not held after the activity is destroyed.
        navController = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            // The primary navigation fragment is the visible destination. Only a MainFragment
            // is told about the grant.
            val navHost =
                supportFragmentManager.findFragmentById(R.id.fcv_main_fragment) as NavHostFragment?
            onStoragePermissionResult(this, navHost?.childFragmentManager?.primaryNavigationFragment, permissions, grantResults)
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d("TAG", "onStop: MAIN_ACTIVITY")
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("Refresh_File_Observer"))
    }
}
