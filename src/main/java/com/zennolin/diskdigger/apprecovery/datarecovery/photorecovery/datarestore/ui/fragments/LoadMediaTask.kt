package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import engine.app.server.v2.Slave

class LoadMediaTask(
    private val fragment: AudiosFragment
) {
    suspend fun run() {
        // Ad-free users get the scanned list itself; others get the list from loadListWithAds.
        fragment.deviceAudios = if (Slave.hasPurchased(fragment.context)) {
            fragment.scannedItems
        } else {
            fragment.loadListWithAds(fragment.scannedItems)
        }
    }
}
