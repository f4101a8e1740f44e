/*
 * Builds a chat record from one incoming notification and stores it when the observable is
 * subscribed. The text becomes a single conversation not sent by the user, and the chat is keyed
 * by package name and chat title. The optional icon is PNG-encoded as the avatar. A local
 * broadcast announces the change, and the repository inserts the chat before the observable
 * completes without emitting any item.
 */
package com.app.batterysaver.noticleaner

import android.content.Intent
import android.graphics.Bitmap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dorvitra.whatsdelete.model.Chat
import com.dorvitra.whatsdelete.model.Conversation
import com.dorvitra.whatsdelete.repository.Repository
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.ByteArrayOutputStream

/**
 * Runs when no chat of this title is stored yet: stores the chat with its first incoming message,
 * as the lookup path does for a known chat.
 */
class InAppPromptClickListener(
    val service: NLService,
    val pkgName: String,
    val chatTitle: String,
    val chatText: String?,
    val chatIcon: Bitmap?
) : ObservableOnSubscribe<Void> {
    override fun subscribe(emitter: ObservableEmitter<Void>) {
        val conversation = Conversation()
        conversation.message = chatText
        conversation.fromMe = false
        // This timestamp and the chat's come from two separate clock reads, so they can differ by
        // a few milliseconds.
        conversation.timestamp = System.currentTimeMillis()
        val chat = Chat()
        chat.jid = pkgName
        chat.id = chatTitle
        chat.conversations.add(conversation)
        chat.title = chatText
        chat.timestamp = System.currentTimeMillis()
        chatIcon?.let {
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 is ignored; the avatar holds the encoded
            // bytes, not raw pixels.
            it.compress(Bitmap.CompressFormat.PNG, 100, stream)
            chat.avatar = stream.toByteArray()
        }
        LocalBroadcastManager.getInstance(service).sendBroadcast(Intent("custom-event-social-media-recovery"))
        Repository.getInstance(service.applicationContext).insertChat(chat)
        // The emitter's type is Void, so completion is the only signal a subscriber gets.
        emitter.onComplete()
    }
}
