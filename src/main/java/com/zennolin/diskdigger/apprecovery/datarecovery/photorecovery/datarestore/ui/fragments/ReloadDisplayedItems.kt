package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import engine.app.server.v2.Slave

internal suspend fun VideosFragment.reloadDisplayedItems() {
    // Either shares the scannedItems list itself or builds a new list through getListWithAds.
    displayedItems = if (Slave.hasPurchased(context)) {
        scannedItems
    } else {
        getListWithAds(scannedItems)
    }
}
