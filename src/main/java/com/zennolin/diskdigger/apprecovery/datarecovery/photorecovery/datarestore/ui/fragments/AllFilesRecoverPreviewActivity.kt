/*
 * Previews one captured file passed by intent: it reads a parcelable list and an index, shows the
 * file's name and, for images and videos, loads its path with Glide.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.RecentFileDeletedData
import java.io.File

/** Shows the captured file at "position" of the "africa_data" list. */
class AllFilesRecoverPreviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_files_recover_preview_disk2)
        @Suppress("DEPRECATION")
        val list = intent.getParcelableArrayListExtra<RecentFileDeletedData>("africa_data")
        // A missing list or an index outside it closes the screen at once; a missing index
        // defaults to 0.
        val item = list?.getOrNull(intent.getIntExtra("position", 0)) ?: return finish()
        // A null filePath shows an empty name.
        findViewById<TextView>(R.id.previewName).text = File(item.filePath ?: "").name
        if (item.mediaType == MediaType.IMAGE || item.mediaType == MediaType.VIDEO) {
            // Audio and app entries leave the image view as the layout defines it.
            Glide.with(this).load(item.filePath).into(findViewById<ImageView>(R.id.previewImage))
        }
    }
}
