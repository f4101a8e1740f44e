/*
 * Plays one video file whose path arrives in the intent, with a toggle button and seek bar kept in
 * step by a main-thread Runnable that polls the VideoView every 100 ms. The is_from_gallery extra
 * picks between two action sets: delete and file info, or share and rewarded recovery. Once the
 * VideoView is prepared, its duration sets the seek bar's range, and the polling Runnable uses the
 * same value to detect the end and rewind. The dialogs and share action all read filepath and
 * currentFile, which onCreate assigns before wiring any button that can reach them.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.FileProvider

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.ActivityViewVideoBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.formatDuration
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.formatTime
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

import engine.app.adshandler.AHandler

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Playback state lives in the fields below, and the play button, seek bar listener and
 * seekBarUpdater all read and write them on the main thread.
 */
class ViewVideoActivity : BaseActivity() {
    lateinit var binding: ActivityViewVideoBinding
    private lateinit var filepath: String
    private lateinit var currentFile: File
    private var videoView: VideoView? = null
    /**
     * Set by the play button and by releasing the seek bar, and cleared when seekBarUpdater
     * detects the end, so the next toggle press knows whether to start or pause.
     */
    private var isPlaying: Boolean = false
    /**
     * Stays 0 until the prepared listener runs, so until then seekBarUpdater sees any position as
     * at or past duration - 200 and treats playback as finished.
     */
    private var duration: Int = 0
    private var playButton: ToggleButton? = null
    private var seekBar: AppCompatSeekBar? = null
    private var currentTime: TextView? = null
    /**
     * Bound to the main looper so seekBarUpdater can touch views directly on every tick.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val defaultPosition = 0
    }

    /**
     * Each tick copies the VideoView position into the time label and seek bar, then either
     * reposts itself or stops. With duration 10000, position 9850 is at least 9800, so playback is
     * treated as complete: the toggle unchecks, the video pauses and rewinds to 0, and no further
     * tick is posted.
     */
    private val seekBarUpdater = object : Runnable {
        override fun run() {
            val currentPosition = videoView?.currentPosition
            currentTime?.text = formatTime(currentPosition?.toLong() ?: 0L)
            seekBar?.progress = currentPosition ?: 0
            Log.d("TAG", "run: CP == $currentPosition  TD ++ $duration")
            // Check if video is completed
            if (currentPosition != null && currentPosition >= duration - 200) {
                playButton?.isChecked =false
                videoView?.pause()
                isPlaying = false

                // Reset video to the beginning
                videoView?.seekTo(defaultPosition) // Reset to the beginning

                Log.d("TAG", "run: CP == Completed Pause")
            } else {
                // Rechecked on every tick so the toggle keeps showing the playing state while
                // polling continues.
                playButton?.isChecked =true
                handler.postDelayed(this, 100) // Update SeekBar every 100 ms if not completed
            }
        }
    }
    /**
     * Unchecks the toggle, pauses, and drops any queued tick so the seek bar stops moving.
     */
    private fun pauseVideo() {
        playButton?.isChecked = false
        videoView?.pause()
        isPlaying = false
        handler.removeCallbacks(seekBarUpdater)
    }


    /**
     * The dialog is not cancelable, so only its Delete or Cancel button closes it.
     */
    private fun showConfirmDialog() {

        val dialog = Dialog(this, R.style.dialog_theme_translucent)
        dialog.setContentView(R.layout.dialog_layout)
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )


        val deleteButton: AppCompatButton = dialog.findViewById(R.id.btn_delete)
        val cancelButton: AppCompatButton = dialog.findViewById(R.id.btn_cancel)
        val dialogTitle: TextView = dialog.findViewById(R.id.permissionTitle)
        val dialogMessage: TextView = dialog.findViewById(R.id.permission_message)
        val nativeContainer: LinearLayout = dialog.findViewById(R.id.nativeAdContainer)

        // A banner for the VIDEOS_PAGE placement is placed inside the dialog's ad container.
        val ads = AHandler.getInstance().getBannerView(this,
            "VIDEOS_PAGE")
        nativeContainer.addView(ads)

        //customize title
        dialogTitle.text = getString(R.string.deleteFile)

        //customize message
        dialogMessage.text = getString(R.string.deleteMessage)

        deleteButton.setOnClickListener {
            // When the delete succeeds, deleteVideoFile has already called finish before this
            // dismiss runs.
            deleteVideoFile(filepath)
            dialog.dismiss() // Close the dialog

        }
        cancelButton.setOnClickListener {
            dialog.dismiss() // Close the dialog
        }


        // Set the cancelable behavior based on your requirement
        dialog.setCancelable(false)

        // Show the dialog
        dialog.show()

    }


    /**
     * Builds a cancelable dialog with a thumbnail, name, path, size, modified date and resolution
     * of currentFile.
     */
    private fun showFileInfoDialog() {
        val dialog = Dialog(this, R.style.dialog_theme_translucent)
        dialog.setContentView(R.layout.file_info_layout)
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val videoIv: ShapeableImageView = dialog.findViewById(R.id.fileInfoIv)
        val videoNameTv: TextView = dialog.findViewById(R.id.nameTv)
        val videoPathTv: TextView = dialog.findViewById(R.id.pathTv)
        val videoResolutionTv: TextView = dialog.findViewById(R.id.resolutionTv)
        val videoDateTv: TextView = dialog.findViewById(R.id.dateTv)
        val videoSizeTv: TextView = dialog.findViewById(R.id.sizeTv)
        val videoDurationTv: TextView = dialog.findViewById(R.id.durationTv)

        // The retriever is released right after both keys are read. Missing width or height
        // metadata, or a file the retriever cannot read, shows as 0.
        val videoResolution = MediaMetadataRetriever().let {
            try {
                it.setDataSource(filepath)
                // A value that is not a number makes toInt throw NumberFormatException, a
                // RuntimeException, so the catch below turns it into 0*0.
                val width = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                val height = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                intArrayOf(width ?: 0, height ?: 0)
            } catch (e: RuntimeException) {
                intArrayOf(0, 0)
            } finally {
                it.release()
            }
        }

        val date = Date(currentFile.lastModified())
        // Locale.US keeps English month abbreviations on every device, with a two-digit day and
        // four-digit year.
        val dateString = SimpleDateFormat("MMM dd yyyy", Locale.US).format(date)

        // Glide loads a frame of the video from the path as the thumbnail.
        Glide.with(this@ViewVideoActivity)
            .load(filepath)
            .into(videoIv)

        videoNameTv.text = currentFile.name
        videoPathTv.text = filepath
        // Renders the byte length with human-readable units for the current context.
        videoSizeTv.text = Formatter.formatFileSize(this, currentFile.length())
        videoDateTv.text = dateString
        // Shown as width*height, for example 1920*1080, or 0*0 when the metadata could not be
        // read.
        videoResolutionTv.text = "${videoResolution[0]}*${videoResolution[1]}"

        // Set the cancelable behavior based on your requirement
        dialog.setCancelable(true)

        // Show the dialog
        dialog.show()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewVideoBinding.inflate(layoutInflater)
        // FLAG_SECURE blocks screenshots and hides the window's content in the recent-apps view.
        window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(binding.root)
        window.statusBarColor = getColor(android.R.color.black) // Set the color

        val ads = AHandler.getInstance().getBannerView(this,
            "VIEW_VIDEO")
        binding.nativeAdContainer.addView(ads)

        // Get the video path from the intent
        filepath = intent.getStringExtra("filepath_for_View").toString()
        // Because String?.toString() returns the text "null" for a null value, a missing extra
        // yields a File with that name.
        currentFile = File(filepath)
        val displayName = currentFile.name
        binding.permissionTitle.text=displayName

        // Gallery callers get delete and info, and every other caller gets share and recover.
        if (intent.getBooleanExtra("is_from_gallery", false)) {
            binding.viewGallery.hide()
            binding.viewRecover.show()
            binding.backBtn.setOnClickListener {
                finish()
            }
            binding.btnDelete.setOnClickListener {
                showConfirmDialog()
            }
            binding.showInfoBtn.setOnClickListener{
                showFileInfoDialog()
            }
        } else {
            binding.viewRecover.hide()
            binding.viewGallery.show()
            binding.backBtn.setOnClickListener {
                finish()
            }
            binding.share.setOnClickListener {
                shareFile()
            }
            // Recovery continues in VideoRecoverContinueCallback once the rewarded flow calls it back.
            binding.recover.setOnClickListener {
                // Call rewarded ad
                showRewardedDialog(this, "recover_video", VideoRecoverContinueCallback(this))
            }

        }
        // Views are cached in nullable fields so the Runnable and listeners can reach them, and
        // onDestroy can drop the VideoView reference.
        videoView = binding.videoView
        currentTime = binding.currentTime
        seekBar = binding.seekBar
        playButton = binding.playButton

        videoView?.setVideoPath(filepath)

        // Set up listener for when video is ready to play
        videoView?.setOnPreparedListener {
            // Runs once the media is ready: it hides the spinner and sets the seek bar maximum to
            // the duration in milliseconds, so seek bar progress maps directly onto seekTo
            // positions.
            binding.progressBar.hide()
            // Update total duration TextView
            duration = videoView?.duration!!
            binding.totalDuration.formatDuration(filepath)
            seekBar?.max = duration
        }
        binding.currentTime.text = "00:00"

        binding.totalDuration.formatDuration(filepath)

        binding.toolbar.setNavigationOnClickListener { finish() }

        // The press toggles on isPlaying: it starts playback and posts a tick at once, or it
        // pauses and cancels the queued tick.
        playButton?.setOnClickListener {
            if (isPlaying) {
                videoView?.pause()
                isPlaying = false
                handler.removeCallbacks(seekBarUpdater)
            } else {
                videoView?.start()
                isPlaying = true
                handler.post(seekBarUpdater)

            }
        }

        // The fromUser check ignores the progress changes that seekBarUpdater makes itself, so
        // only drags cause a seek.
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    Log.e("TAG", "run: CP == >>> progress $progress")
                    seekBar?.progress = progress
                    videoView?.seekTo(progress) // Seek to the new position
                    currentTime?.text = formatTime(seekBar?.progress?.toLong() ?: 0L)

                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Polling stops during a drag so a tick cannot snap the thumb back to the playing
                // position.
                handler.removeCallbacks(seekBarUpdater) // Stop updating SeekBar while dragging
                videoView?.pause()

            }

            // Playback always resumes when the drag ends, even if the video was paused before the
            // drag began.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                videoView?.start() // Resume video playback
                isPlaying = true
                handler.post(seekBarUpdater) // Resume updating SeekBar

            }
        })


    }


    /**
     * The authority packageName + ".provider" must match a FileProvider declared for this app.
     * Otherwise getUriForFile throws.
     */
    private fun shareFile() {
        val file = currentFile
        // A file missing at share time shows a toast instead of opening the chooser.
        if (file.exists()) {
            val uri = FileProvider.getUriForFile(
                this,
                packageName + ".provider",
                file
            )
            val share = Intent(Intent.ACTION_SEND)
            // The wildcard MIME type lets any app that accepts video appear in the chooser.
            share.type = "video/*"
            share.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(share, "Share " + getString(R.string.via)))
        } else {
            Toast.makeText(this, getString(R.string.fileDoesNotExists), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The isDeleted result is set and the screen finishes only when the file existed and was
     * deleted. Otherwise the dialog just closes.
     */
    private fun deleteVideoFile(videoPath: String) {
        val videoFile = File(videoPath)
        if (videoFile.exists()) {
            if (!videoFile.delete()) return
            val returnIntent = Intent()
            // The caller reads isDeleted from the result to learn that the file is gone.
            returnIntent.putExtra("isDeleted", true)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    /**
     * Stops the decoder, drops the VideoView reference, and removes any pending tick so nothing is
     * posted after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stop the video playback
        videoView?.stopPlayback()

        // Nullify the reference to the VideoView
        videoView = null
        handler.removeCallbacks(seekBarUpdater)

    }

}
