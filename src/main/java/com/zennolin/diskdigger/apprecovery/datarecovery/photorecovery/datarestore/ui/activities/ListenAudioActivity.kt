/*
 * Plays one audio file, chosen by a path in the launching intent, with a seek bar, a play/pause
 * toggle and an elapsed-time label, and offers recover, open-with, file-info and close actions.
 * onCreate prepares a single MediaPlayer synchronously and sizes the seek bar to its duration.
 * After that, the toggle, the seek bar listener and onButton drive playback, while seekBarUpdater,
 * posted on a main-looper handler, polls the player every 100 ms and reposts itself until the
 * track nears its end. mediaPlayer, isPlaying and the pending handler callback are shared state
 * that every start or pause path must keep in step.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.ActivityListenAudioBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.openFilePath
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.formatTime
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.formatDuration
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show

import engine.app.adshandler.AHandler

import java.io.File


class ListenAudioActivity : BaseActivity() {
    /**
     * Public so that RecoverContinueCallback can reach its progressBar; it is set in onCreate
     * before any listener can fire.
     */
    lateinit var binding: ActivityListenAudioBinding
    /**
     * Stays null after a failed prepare, so every later call goes through ?. and playback actions
     * quietly do nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var filepath: String
    private lateinit var currentFile: File
    private var currentTime: TextView?=null
    private var seekBar: AppCompatSeekBar?=null
    /**
     * Decides whether the toggle (code 4) starts or pauses playback; the start paths set it true,
     * and pausePlayback and the end-of-track branch set it false.
     */
    private var isPlaying = false
    /**
     * Track length in milliseconds, or 0 when preparation failed; it serves as both the seek bar
     * maximum and the end-of-track threshold.
     */
    private var duration: Int = 0
    private var playToggle:ToggleButton?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListenAudioBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = getColor(android.R.color.black)
        val nativeAdLayout: View = AHandler.getInstance().getBannerView(this, "VIEW_AUDIO")
        binding.adViewContainer.addView(nativeAdLayout)
        binding.pbPlay.pauseAnimation()
        //get file path
        filepath = intent.getStringExtra("filepath_for_View").toString()
        currentFile = File(filepath)
        binding.txtTitle.text = currentFile.name
        // This flag picks which button panel is visible and which codes the buttons send;
        // btnRecover sends 0 or 5, and onButton maps both codes to the same action.
        if (intent.getBooleanExtra("is_from_gallery", false)) {
            binding.viewGallery.show()
            binding.viewRecover.hide()
            //region gallery actions
            binding.btnRecover.setOnClickListener { onButton(0) }
            binding.btnOpenWithDiskdigger.setOnClickListener { onButton(1) }
            binding.btnFileInfoRecycle.setOnClickListener { onButton(2) }
            //endregion
        } else {
            binding.viewRecover.show()
            binding.viewGallery.hide()
            //region actions
            binding.btnRecover.setOnClickListener { onButton(5) }
            binding.btnClose.setOnClickListener { onButton(6) }
            binding.btnFileInfoListen.setOnClickListener { onButton(7) }
            //endregion
        }

        mediaPlayer = MediaPlayer()
        currentTime = binding.txtPlayedTime
        seekBar = binding.seekBar
        playToggle = binding.playToggle
        // prepare() is synchronous and blocks the main thread until the file is ready; any failure
        // releases and nulls the player so later calls are skipped.
        try {
            mediaPlayer!!.setDataSource(filepath)
            mediaPlayer?.prepare()
        } catch (e: Exception) {
            Log.e("TAG", "unable to prepare audio: $filepath", e)
            mediaPlayer?.release()
            mediaPlayer = null
        }

         // A 3-minute file gives 180000, so the bar runs 0..180000 and one progress unit is one
         // millisecond, which lets progress go straight to seekTo.
         duration = mediaPlayer?.duration ?: 0

        seekBar?.max = duration


        binding.txtPlayedTime.text = "00:00"
        binding.totalDuration.formatDuration(filepath)


        binding.toolbar.setNavigationOnClickListener { onButton(3) }
        playToggle?.setOnClickListener { onButton(4) }
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // The updater's own progress writes also trigger this callback; without the
                // fromUser check, every poll would seek the player to where it already is.
                if (fromUser) {
                    Log.e("TAG", "run: CP == >>> progress $progress")

                    seekBar?.progress = progress  // update the seekbar thumb position
                    mediaPlayer?.seekTo(progress)  // seek the media player to the corresponding position
                    // update the currentTime text view
                    currentTime?.text =
                        formatTime(seekBar?.progress?.toLong()!!)
                }

            }

            // Pausing the player and dropping the updater keeps the playhead still and stops the
            // poll from dragging the thumb back while the user moves it.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // remove the updater callbacks from the handler
                handler.removeCallbacks(seekBarUpdater)
                mediaPlayer?.pause()
            }

            // Releasing the thumb always resumes playback from the new position, even if the audio
            // was paused before the drag began.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // start playing the media player and update the seekbar position using the runnable
                mediaPlayer?.start()
                isPlaying = true
                binding.pbPlay.playAnimation()
                handler.post(seekBarUpdater)
            }
        })
    }

    // handler that updates the seekbar position every 100 ms while playing
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each run copies the player position into the label and the thumb, then either ends playback
     * or schedules itself again after 100 ms.
     */
    private val seekBarUpdater = object : Runnable {
        override fun run() {
            val currentPosition = mediaPlayer?.currentPosition

            currentTime?.text = formatTime(currentPosition?.toLong() ?: 0)
            seekBar?.progress = currentPosition ?: 0

            Log.d("TAG", "run: CP == $currentPosition  TD ++ $duration")
            // Anything within 200 ms of the end counts as finished: with duration 180000, the
            // branch fires once the position reaches 179800. It then rewinds to 0 and does not
            // repost, so polling stops.
            if (currentPosition != null && currentPosition >= duration-200) {
                binding.pbPlay.pauseAnimation() // pause the playing animation
                playToggle?.isChecked = false // reset the play/pause button
                mediaPlayer?.pause() // pause the MediaPlayer
                isPlaying = false
                mediaPlayer?.seekTo(0)
                Log.d("TAG", "run: CP == Completed Pause")

            } else {
                // Re-checking the toggle on every tick keeps it showing "playing" after a seek-bar
                // release restarts playback.
                playToggle?.isChecked = true
                handler.postDelayed(this, 100)
            }
        }
    }

    /**
     * Runs on the main thread, like the handler, so no queued updater can run between the release
     * and removeCallbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        handler.removeCallbacks(seekBarUpdater)
    }

    /**
     * The player's buttons: 0 and 5 recover behind the rewarded gate, 1 offers to open the file
     * elsewhere, 2 and 7 show its info, 3 and 6 close, 4 plays or pauses.
     */
    private fun onButton(code: Int) {
        // Code 1 is sent only from the gallery panel; codes 5 to 7 come only from the recover
        // panel.
        when (code) {
            // When the gate continues, RecoverContinueCallback puts RECOVER=true on the launching
            // intent, returns it as RESULT_OK and finishes this activity.
            0, 5 -> showRewardedDialog(this, "recover_audio", RecoverContinueCallback(this))
            1 -> showRecoverDialog()
            2, 7 -> showFileInfoDialog()
            3, 6 -> finish()
            4 -> if (isPlaying) {
                pausePlayback()
            } else {
                mediaPlayer?.start()
                isPlaying = true
                binding.pbPlay.playAnimation()
                // post, not postDelayed, so the first label update runs on the next pass of the
                // main loop.
                handler.post(seekBarUpdater)
            }
        }
    }

    /** The open-with dialog: 0 hands the audio to another app, 1 closes the dialog. */
    private fun onDialogButton(dialog: Dialog, code: Int) {
        // Both dialog buttons dismiss first, so the cancel button (code 1) does nothing else.
        dialog.dismiss()
        if (code == 0) {
            // Playback is paused first so the audio does not keep running under the app that opens
            // the file.
            pausePlayback()
            // through the file provider: Android 7+ refuses a file:// Uri handed to another app
            openFilePath(currentFile.absolutePath)
        }
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it, and both go through
     * onDialogButton.
     */
    fun showRecoverDialog() {
        val dialog = Dialog(this, R.style.DialogAnimationTheme)
        dialog.setContentView(R.layout.dialog_open_with_diskdigger)
        val window = dialog.window
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val openWithBtn = dialog.findViewById<AppCompatButton>(R.id.btn_open_with_diskdigger)
        val cancel = dialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        val txtTitle = dialog.findViewById<TextView>(R.id.txt_title)
        val txtDes = dialog.findViewById<TextView>(R.id.txt_dialog_des)

        val nativeContainer = dialog.findViewById<LinearLayout>(R.id.adViewContainer)
        val nativeAdLayout: View = AHandler.getInstance().getBannerView(this, "AUDIOS_PAGE")
        nativeContainer.addView(nativeAdLayout)

        // The title's format argument is 1 because this screen always deals with a single file.
        txtTitle.text = getString(R.string.recovered_file, 1)
        txtDes.text = getString(R.string.recovered_file_txt)

        openWithBtn.setOnClickListener { onDialogButton(dialog, 0) }
        cancel.setOnClickListener { onDialogButton(dialog, 1) }
        dialog.setCancelable(false)
        dialog.show()
    }



    /**
     * Unlike the end-of-track branch, this keeps the current position, so the next start resumes
     * where it stopped.
     */
    fun pausePlayback() {
        binding.pbPlay.pauseAnimation() // pause the playing animation
        playToggle?.isChecked = false // reset the play/pause button
        mediaPlayer?.pause()
        isPlaying = false
        handler.removeCallbacks(seekBarUpdater)
    }
    fun showFileInfoDialog() {
        val dialog = Dialog(this, R.style.DialogAnimationTheme)
        dialog.setContentView(R.layout.dialog_file_info)
        val window = dialog.window
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val txtFileName = dialog.findViewById<TextView>(R.id.file_name_values)
        val txtFilePath = dialog.findViewById<TextView>(R.id.file_path_values)
        val txtFileSize = dialog.findViewById<TextView>(R.id.file_size_values)
        val txtFileModifiedDate = dialog.findViewById<TextView>(R.id.last_modified_values)
        val titleLayout1 = dialog.findViewById<ConstraintLayout>(R.id.root_file_modified_date)
        val titleLayout2 = dialog.findViewById<ConstraintLayout>(R.id.root_file_path)
        val nativeContainer = dialog.findViewById<LinearLayout>(R.id.native_ad_container)

        // File.lastModified returns 0 for a missing file, so the dialog then shows the start of
        // the epoch instead of failing.
        val lastModifiedMillis:Long = currentFile.lastModified()
        val date = java.util.Date(lastModifiedMillis)
        // Locale.US keeps the month abbreviation in English whatever the device language.
        val format = java.text.SimpleDateFormat("MMM dd yyyy", java.util.Locale.US)
        val formattedDate = format.format(date).toString()

        nativeContainer.hide()
        titleLayout1.hide()
        titleLayout2.hide()
        txtFileName.text = currentFile.name
        txtFilePath.text = filepath
        // Formats the byte count from File.length() into scaled units such as KB or MB for the
        // current context.
        txtFileSize.text = Formatter.formatFileSize(this, currentFile.length())
        txtFileModifiedDate.text =formattedDate
        dialog.setCancelable(true)
        dialog.show()
    }

    companion object {
        const val zero = 0
    }
}
