/*
 * Shows the recovered-files screen: a banner ad, cards for recovered pictures and videos, and
 * labels giving how many new pictures, videos and audios were recovered. onViewCreated gets the
 * activity-scoped RecoveryViewModel, starts its fetches and wires the cards; onStart then reads
 * the counts from GCMPreferences to set each label. onCreateView must run first because every
 * later step goes through the lateinit binding. When the fragment is destroyed, a local broadcast
 * named "Refresh_File_Observer" goes to any receiver in the app.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.FragmentRecoveredBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.Constants
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.viewmodel.RecoveryViewModel
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecoveredFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so reading it before then throws; onStart and the click listeners
     * rely on this.
     */
    private lateinit var binding: FragmentRecoveredBinding
    private lateinit var recoveryViewModel: RecoveryViewModel
    /**
     * Stays null until onViewCreated, which comes before onStart, so onStart finds it set.
     */
    private var gcmPreferences: GCMPreferences? = null
    /**
     * Enabled from the start, so while this screen's view is live, system back closes the whole
     * activity rather than popping this fragment.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater and no parent; the returned root becomes
        // the fragment's view.
        binding = FragmentRecoveredBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        val context = context ?: return
        // Sent before super.onDestroy, and only when the fragment still has a context.
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("Refresh_File_Observer"))
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not added twice if the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        // The banner view from AHandler for the "RECOVERED_MAIN" placement is placed in adLayout.
        val nativeAds = AHandler.getInstance().getBannerView(
            requireActivity(), "RECOVERED_MAIN"
        )

        binding.adLayout.addView(nativeAds)


        // Scoped to the activity, not this fragment, so every fragment in the activity that asks
        // the same way gets this instance and its data.
        recoveryViewModel = ViewModelProvider(requireActivity()).get(
            RecoveryViewModel::class.java
        )

        gcmPreferences = GCMPreferences(context)


        // The three fetches run concurrently on the IO dispatcher, in the fragment's scope: they go
        // on while a screen opened from here (the videos list reads their result) covers this one,
        // and are cancelled when the fragment is destroyed. The context is read inside each
        // coroutine, so a fetch is skipped if the fragment has detached by then. Audios need no
        // context.
        lifecycleScope.launch(Dispatchers.IO) {
            context?.let {
                recoveryViewModel.fetchRecoveredImages(it)
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            context?.let {
                recoveryViewModel.fetchRecoveredVideos(it)
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            recoveryViewModel.fetchRecoveredAudios()
        }

        recoveryViewModel.images.observe(requireActivity()) {
        }

        recoveryViewModel.videos.observe(requireActivity()) {
        }

        recoveryViewModel.audios.observe(requireActivity()) {
        }

        // The toolbar's up arrow pops the navigation back stack, unlike system back, which
        // finishes the activity.
        binding.toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }

        // The viewer is added to childFragmentManager by tag, and the tag doubles as the
        // back-stack name, so back pops it off before reaching this fragment.
        binding.cardViewImageHeader.setOnClickListener {
            val imageViewer = ImageViewerFragment()
            val bundle = Bundle()
            bundle.putString(Constants.IMAGE_LIST, "")
            bundle.putBoolean(Constants.IS_GALLERY_IMAGES, false)
            bundle.putString(Constants.TITLE, "_" + getString(R.string.recovered_pictures))
            bundle.putStringArray(Constants.RECOVERED_DELETED_IMAGES.plus("_KEY"), null)
            imageViewer.arguments = bundle
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                imageViewer, imageViewer.javaClass.name
            )
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost of losing it if state is restored.
            transaction.addToBackStack(imageViewer.javaClass.name).commitAllowingStateLoss()
        }

        // Goes to the video viewer through the navigation graph action, passing its arguments as a
        // Bundle.
        binding.cardViewVideos.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(Constants.VIDEO_LIST, "")
            bundle.putBoolean(Constants.IS_GALLERY_VIDEOS, false)
            bundle.putString(Constants.TITLE, "_" + getString(R.string.recovered_videos))
            bundle.putStringArray(Constants.RECOVERED_DELETED_VIDEOS.plus("_KEY"), null)
            NavHostFragment.findNavController(this).navigate(R.id.action_recoveredFragment_to_videoViewerFragment, bundle)
        }
    }

    /**
     * Runs each time the screen becomes visible, so the counts are read again when the user comes
     * back from a viewer.
     */
    override fun onStart() {
        super.onStart()
        gcmPreferences?.let {
            // A count of 0 hides the label. 1 picks the _num_1 string, and a larger count, e.g. 4,
            // picks _num_many with 4 formatted into it.
            if (it.getImageRecCount() > 0) {
                binding.newRecoveredImages.show()
                binding.newRecoveredImages.text =
                    if (it.getImageRecCount() > 1) context?.getString(
                        R.string.recovered_deleted_images_found_num_many,
                        it.getImageRecCount()
                    ) else context?.getString(
                        R.string.recovered_deleted_images_found_num_1,
                        it.getImageRecCount()
                    )
            } else {
                binding.newRecoveredImages.hide()
            }
            // Same choice as for images: hidden at 0, the singular string at 1, the plural string
            // above 1.
            if (it.getVideoRecCount() > 0) {
                binding.newRecoveredVideos.show()
                binding.newRecoveredVideos.text =
                    if (it.getVideoRecCount() > 1) context?.getString(
                        R.string.recovered_deleted_videos_found_num_many,
                        it.getVideoRecCount()
                    ) else context?.getString(
                        R.string.recovered_deleted_videos_found_num_1,
                        it.getVideoRecCount()
                    )
            } else {
                binding.newRecoveredVideos.hide()
            }
            // Audios follow the same pattern, although this screen has no card for them.
            if (it.getAudioRecCount() > 0) {
                binding.newRecoveredAudios.show()
                binding.newRecoveredAudios.text =
                    if (it.getAudioRecCount() > 1) context?.getString(
                        R.string.recovered_deleted_audios_found_num_many,
                        it.getAudioRecCount()
                    ) else context?.getString(
                        R.string.recovered_deleted_audios_found_num_1,
                        it.getAudioRecCount()
                    )
            } else {
                binding.newRecoveredAudios.hide()
            }
        }
    }
}
