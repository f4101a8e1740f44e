/*
 * Drives the conversation screen: it loads one chat's messages off the main thread and shows them,
 * and it can save the current window as a JPEG screenshot. setContext must come first, because
 * both loadConversations and takeScreenshot read context. Only the latest load's Disposable is
 * kept, and destroy disposes it if it is still active.
 */
package com.dorvitra.whatsdelete.mvcpatterns;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.format.DateFormat;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorvitra.whatsdelete.model.Chat;
import com.dorvitra.whatsdelete.repository.Repository;
import com.dorvitra.whatsdelete.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;


public class ConversationPresenter implements ConversationContracts.Presenter {
    public final ConversationContracts.View view;
    /**
     * Set through setContext before loadConversations, which hands it to Repository.getInstance.
     * takeScreenshot casts it to the Activity whose window it captures.
     */
    public Context context;
    /**
     * Holds only the most recent load's subscription. Each loadConversations call overwrites it.
     */
    public Disposable disposable;

    public ConversationPresenter(@NonNull ConversationContracts.View view) {
        this.view = view;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void destroy() {
        // Skips the call when no load has started yet, or when the subscription has already
        // finished or been disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Saves the activity's window as a JPEG in Constants.screenShotsPath, named by the time to the
     * second, and hands the file to the view. Any failure (file handling, memory) is printed and
     * the view hears nothing.
     */
    public final void takeScreenshot() {
        try {
            File folder = new File(Constants.screenShotsPath);
            if (!folder.exists()) {
                // If the folder cannot be created, the FileOutputStream below throws and the catch
                // handles it.
                folder.mkdirs();
            }
            // The path and the name are joined with no separator added. Two screenshots within the
            // same second get the same name, and the later one overwrites the earlier.
            File imageFile = new File(Constants.screenShotsPath + DateFormat.format("yyyy-MM-dd_HH:mm:ss", new Date()) + ".jpg");
            // Throws ClassCastException, which the catch handles, when context is not an Activity.
            View rootView = ((Activity) context).getWindow().getDecorView().getRootView();
            // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1920 window needs about 8.3 MB. A
            // view not laid out yet has width 0, and createBitmap then throws.
            Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
            rootView.draw(new Canvas(bitmap));
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                // Closes the stream even when compress or flush throws, and the exception still
                // reaches the outer catch.
                outputStream.close();
            }
            // Reached only after the file is written and closed.
            view.showFile(imageFile);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void loadConversations(String chatId) {
        // getConversations runs on the calling thread and must return a Callable. Only its call
        // runs on io, and the Chat arrives on the main thread.
        Observable.fromCallable(Repository.getInstance(this.context).getConversations(chatId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Chat>() {
            public void onSubscribe(Disposable d) {
                // Kept so destroy can cancel this load.
                disposable = d;
            }

            public void onNext(Chat chat) {
                int count = chat.conversations.size();
                // Prints the message count and then each message's text to standard output before
                // display.
                System.out.println("ConversationPresenter.onNext total message count=" + count);
                for (int i = 0; i < count; i++) {
                    System.out.println(new StringBuilder("ConversationPresenter.onNext msg ").append(i).append(" : ").append(chat.conversations.get(i).message).toString());
                }
                // The view gets the chat's own list object, so changes it makes are made to that
                // Chat.
                view.showMessages(chat.conversations);
            }

            public void onError(Throwable e) {

            }

            public void onComplete() {
            }
        });
    }
}
