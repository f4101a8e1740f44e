package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import engine.app.server.v2.Slave

suspend fun reloadDeviceAudios(audiosFragment: AudiosFragment) {
    audiosFragment.run {
        deviceAudios = if (Slave.hasPurchased(context)) {
            // Shares the same list object as scannedItems, not a copy.
            scannedItems
        } else {
            loadListWithAds(audiosFragment, scannedItems)
        }
    }
}
