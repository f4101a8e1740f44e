package com.app.batterysaver.noticleaner

import com.dorvitra.whatsdelete.utils.Constants
import io.reactivex.functions.Action

/**
 * Runs after a stored message was marked deleted: tells the user which chat deleted a message.
 */
class ObserverFunction(val service: NLService, val chatTitle: String, val chatText: String) : Action {
    override fun run() {
        Constants.showNotification(service, chatTitle, chatText, chatTitle)
    }
}
