package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import engine.app.server.v2.Slave

suspend fun VideosFragment.loadDisplayedItems() {
    // When true, displayedItems is the same list object as scannedItems.
    displayedItems = if (Slave.hasPurchased(context)) {
        scannedItems
    } else {
        getListWithAds(scannedItems)
    }
}
