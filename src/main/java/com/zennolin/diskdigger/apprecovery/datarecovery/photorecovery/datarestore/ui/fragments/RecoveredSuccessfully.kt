/*
 * Shows the screen that follows a recovery. It inflates the layout, adds a banner ad view from
 * AHandler into tvBanner, and sets the title from the count and type passed in the fragment
 * arguments. The toolbar, cancel and action buttons navigate through the NavHostFragment
 * controller.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.RecoveredSuccessfullyBinding

import engine.app.adshandler.AHandler

import androidx.navigation.fragment.NavHostFragment

class RecoveredSuccessfully : BaseFragment() {

    /**
     * A value of 0 selects the file strings, 1 the video strings and 2 the audio strings; any
     * other value leaves the title as the layout defines it.
     */
    var recoveryType = 0

    lateinit var binding: RecoveredSuccessfullyBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // This uses the fragment's own layoutInflater rather than the inflater parameter and
        // attaches nothing to container; the root is returned at the end.
        binding = RecoveredSuccessfullyBinding.inflate(layoutInflater)
        binding.tvBanner.addView(
            AHandler.getInstance()
                .getBannerView(
                    requireActivity(),
                    "RECOVERED_SUCCESSFULLY"
                )
        )
        // If the arguments or the key are missing, the count is 0, which takes the singular
        // branch.
        val recoveredSuccess: Int = arguments?.getInt("recovered_success") ?: 0
        recoveryType = arguments?.getInt("recovered_type", 0) ?: 0
        if (recoveryType == 0) {
            // For example, a count of 3 with type 0 uses recovered_files, while a count of 1 or 0
            // uses recovered_file; the count fills the string's format argument.
            if (recoveredSuccess > 1) {
                binding.title.text = getString(R.string.recovered_files, recoveredSuccess)
            } else {
                binding.title.text = getString(R.string.recovered_file, recoveredSuccess)
            }
        } else if (recoveryType == 1) {
            if (recoveredSuccess > 1) {
                binding.title.text = getString(R.string.recovered_videos, recoveredSuccess)
            } else {
                binding.title.text = getString(R.string.recovered_video, recoveredSuccess)
            }
        } else if (recoveryType == 2) {
            if (recoveredSuccess > 1) {
                binding.title.text = getString(R.string.recovered_audios, recoveredSuccess)
            } else {
                binding.title.text = getString(R.string.recovered_audio, recoveredSuccess)
            }
        }
        // Back and cancel return to the list; the action opens the recovered files.
        binding.toolbar.setNavigationOnClickListener { NavHostFragment.findNavController(this).navigateUp() }
        // Unlike the other two buttons, this one navigates forward to the linearRecover
        // destination instead of popping back.
        binding.actionBtn.setOnClickListener { NavHostFragment.findNavController(this).navigate(R.id.linearRecover) }
        binding.cancelBtn.setOnClickListener { NavHostFragment.findNavController(this).navigateUp() }
        return binding.root
    }
}
