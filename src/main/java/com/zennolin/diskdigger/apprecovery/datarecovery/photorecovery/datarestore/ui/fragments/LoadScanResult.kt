package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import engine.app.server.v2.Slave

internal suspend fun ImagesFragment.loadScanResult() {
    // With full access, items is the same list object as allItems.
    items = if (Slave.hasPurchased(context))
        allItems else loadScanned(allItems)
}
