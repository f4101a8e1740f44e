package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import androidx.fragment.app.Fragment
import engine.app.adshandler.AHandler

/**
 * Base of the disk module's screens: the full ad between steps.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Shows the full ad for page/sub (none for a paid user or with no fill), then goes on with
     * next.
     */
    fun showAd(page: String, sub: String, next: (() -> Unit)? = null) {
        AHandler.getInstance().showFullAds(activity, page, sub, false)
        next?.invoke()
    }
}
