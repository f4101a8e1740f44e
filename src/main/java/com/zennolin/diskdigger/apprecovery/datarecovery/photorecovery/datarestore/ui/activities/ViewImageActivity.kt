/*
 * Shows one image file, whose path arrives in the "filepath_for_View" extra, and reports the
 * user's choice back to the caller as an activity result. The "is_from_gallery" extra picks
 * gallery mode, with open, info and delete, or recover mode, with open, info and a recover button
 * behind a rewarded dialog. Deleting returns isDeleted true; recovering goes through
 * RecoverRewardCallback, which returns the launching intent with RECOVER true. The lateinit fields
 * are filled in onCreate before any listener is set, so the dialog methods reached from those
 * listeners can rely on them.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.format.Formatter
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.WindowInsetsControllerCompat

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.ActivityViewImageBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.openFilePath
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

import engine.app.adshandler.AHandler

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ViewImageActivity : BaseActivity() {
    lateinit var filePath: String
    lateinit var currentFile: File
    /**
     * Public so RecoverRewardCallback can drive the progress bar.
     */
    lateinit var binding: ActivityViewImageBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewImageBinding.inflate(layoutInflater)
        // FLAG_SECURE keeps the shown image out of screenshots, screen recordings and the
        // recent-apps preview.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(binding.root)

        window.statusBarColor = getColor(android.R.color.black)
        // Light status-bar icons, so they stay visible on the black bar.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        // A banner for the "VIEW_IMAGE" placement is added at load; the delete dialog requests
        // another with the same key.
        binding.adContainer.addView(AHandler.getInstance().getBannerView(this@ViewImageActivity, "VIEW_IMAGE"))

        filePath = intent.getStringExtra("filepath_for_View").toString()


        // Built once from the path and shared by the name label, the open buttons, both dialogs
        // and the delete step.
        currentFile = File(filePath)

        binding.fileNameText.text = currentFile.name



        Glide.with(this@ViewImageActivity)
            .load(filePath).into(binding.photoView)


        // Without the extra the default false selects recover mode.
        if (intent.getBooleanExtra("is_from_gallery",false))
        {
            binding.viewGallery.show()
            binding.viewRecover.hide()

            binding.toolbar.setNavigationOnClickListener {
                finish()
            }

            binding.infoButton.setOnClickListener {
                showFileInfoDialog()

            }
            binding.galleryOpenButton.setOnClickListener {
                // Hands the file to an image viewer app through the app's file provider.
                openFilePath(currentFile.path)

            }
            binding.galleryDeleteButton.setOnClickListener {
                showDeleteDialog()

            }

        }else{
            binding.viewRecover.show()
            binding.viewGallery.hide()

            binding.toolbar.setNavigationOnClickListener {
                finish()
            }

            binding.infoButton.setOnClickListener {holder->
                showFileInfoDialog()
            }
            binding.recoverOpenButton.setOnClickListener {
                openFilePath(currentFile.path)
            }

            binding.recoverButton.setOnClickListener {
                // The recover result is set only from RecoverRewardCallback.onContinue; this
                // listener itself sets nothing.
                showRewardedDialog(this@ViewImageActivity, "recover_image", RecoverRewardCallback(this@ViewImageActivity))
            }
        }

    }
    /**
     * Builds a fresh dialog on each call, filling name, path, size, modified date and pixel size
     * from the same file.
     */
    fun showFileInfoDialog() {
        val dialog = Dialog(this@ViewImageActivity, R.style.AlertDialogTheme)
        dialog.setContentView(R.layout.dialog_image_info)

        dialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val imagePreviewInfo = dialog.findViewById<ShapeableImageView>(R.id.imagePreviewInfo)
        val imageNameInfo = dialog.findViewById<TextView>(R.id.imageNameInfo)
        val imagePathInfo = dialog.findViewById<TextView>(R.id.imagePathInfo)
        val imageDimensionsInfo = dialog.findViewById<TextView>(R.id.imageDimensionsInfo)
        val imageSavedInfo = dialog.findViewById<TextView>(R.id.imageSavedInfo)
        val imageSizeInfo = dialog.findViewById<TextView>(R.id.imageSizeInfo)
        val imageSizeInfoMsg = dialog.findViewById<TextView>(R.id.imageSizeInfoMsg)


        val options1 = BitmapFactory.Options()
        // With inJustDecodeBounds only the header is read: decodeFile returns null and just fills
        // outWidth and outHeight, so no pixel memory is used. If the file cannot be decoded both
        // are -1, which shows as "-1*-1".
        options1.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options1)
        val dimensions = intArrayOf( options1.outWidth, options1.outHeight)

        // If the file no longer exists, lastModified and length both give 0, so the dialog shows
        // the epoch date and a zero size.
        val lastModified = currentFile.lastModified()
        val date = Date(lastModified)
        // Locale.US keeps the month abbreviation in English whatever the device language.
        val format = SimpleDateFormat("MMM dd yyyy", Locale.US)
        val modifiedDate: CharSequence = format.format(date)

        val requestManager = Glide.with(this@ViewImageActivity)
            .load(filePath)

        requestManager.into(imagePreviewInfo)



        imageNameInfo.text = currentFile.name
        imagePathInfo.text = filePath
        imageSizeInfo.text = Formatter.formatFileSize(this@ViewImageActivity, currentFile.length())
        imageSavedInfo.text = modifiedDate
        // Width then height, so a 4000 by 3000 photo shows "4000*3000".
        imageDimensionsInfo.text = "${dimensions[0]}*${dimensions[1]}"

        dialog.setCancelable(true)

        dialog.show()
    }
    /**
     * Confirmation dialog for deleting the shown file; it cannot be cancelled by Back or an
     * outside tap, so only yes or no closes it.
     */
    fun showDeleteDialog() {
        val dialog = Dialog(this@ViewImageActivity, R.style.AlertDialogTheme)
        dialog.setContentView(R.layout.delete_dialog)

        dialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val yesButton = dialog.findViewById<AppCompatButton>(R.id.yesButton)
        val noButton = dialog.findViewById<AppCompatButton>(R.id.noButton)
        val dialogTitle = dialog.findViewById<TextView>(R.id.dialogTitle)
        val message = dialog.findViewById<TextView>(R.id.dialogMessage)
        val dialogAdContainer: LinearLayout = dialog.findViewById(R.id.dialogAdContainer)
        // Each call adds a new banner view to this dialog's own container.
        val dialogNativeAd = AHandler.getInstance().getBannerView(this@ViewImageActivity, "VIEW_IMAGE")
        dialogAdContainer.addView(dialogNativeAd)


        dialogTitle.text = getString(R.string.dd_image_delete_title)
        message.text = getString(R.string.dd_image_delete_message)

        // Deletes the file on disk and closes the viewer with an OK result for the caller.
        yesButton.setOnClickListener{
            //Delete

            currentFile.delete()
            setResult(Activity.RESULT_OK, Intent().putExtra("isDeleted", true))
            this@ViewImageActivity.finish()


            // finish only schedules the close, so the dialog is still attached and can be
            // dismissed here.
            dialog.dismiss()

        }

        noButton.setOnClickListener {

            dialog.dismiss()

        }

        dialog.setCancelable(false)

        dialog.show()

    }
    companion object {
        const val NO_FLAGS = 0
    }

}
