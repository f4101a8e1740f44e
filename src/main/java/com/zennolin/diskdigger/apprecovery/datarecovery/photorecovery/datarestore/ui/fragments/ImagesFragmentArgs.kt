package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The nav argument "type" (fetch_image, fetch_video, fetch_audio, fetch_recover) of the scan
 * screens, as Safe Args would generate it.
 */
data class ImagesFragmentArgs(val type: String? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("type", type) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImagesFragmentArgs {
            bundle.classLoader = ImagesFragmentArgs::class.java.classLoader
            return ImagesFragmentArgs(bundle.getString("type"))
        }
    }
}
