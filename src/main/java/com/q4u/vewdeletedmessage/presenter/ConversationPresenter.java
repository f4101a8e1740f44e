/*
 * Loads one user's conversation from the Room repository for display, and saves a JPEG screenshot
 * of the current window to external storage. start must run first, because chatsOf, takeScreenShot
 * and clear all use the context it stores. takeScreenShot casts that context to an Activity. The
 * subscription made by loadConversation is kept so that clear can dispose it after destroying the
 * repository.
 */
package com.q4u.vewdeletedmessage.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;

import com.q4u.vewdeletedmessage.contracts.ConversationContracts;
import com.q4u.vewdeletedmessage.room.entity.Chat;
import com.q4u.vewdeletedmessage.room.repository.Repository;
import com.q4u.vewdeletedmessage.utils.Constants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class ConversationPresenter implements ConversationContracts.Presenter {

    private final ConversationContracts.View mView;
    private Context mContext;
    /**
     * Holds only the latest subscription; a second chatsOf call overwrites the earlier handle, so
     * clear can dispose only the last one.
     */
    private Disposable mDisposable;

    public ConversationPresenter(ConversationContracts.View view) {
        this.mView = view;
    }

    @Override
    public void start(Context context) {
        this.mContext = context;
    }

    @Override
    public void chatsOf(String userName) {
        loadConversation(mContext, userName);
    }

    private void loadConversation(Context context, String userName) {
        Repository.openRepository(context)
                .loadChatofUser(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Chat>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Chat chat) {

                        // Prints the message count and each message text to standard output before
                        // giving the whole list to the view.
                        int total_message_size = chat.getAllMessages().size();

                        System.out.println("ConversationPresenter.onNext total message count=" + total_message_size);

                        for (int index = 0; index < total_message_size; index++) {
                            System.out.println("ConversationPresenter.onNext msg " + index + " : " + chat.getAllMessages().get(index).getMessage());

                        }


                        mView.loadConversations(chat.getAllMessages());


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void takeScreenShot() {
        View rootView;

        try {
            // Makes the ScreenShots directory under external storage if it is absent; the file
            // itself is written to the path built from the constant prefix below.
            File imageFile = new File(Environment.getExternalStorageDirectory() + "/WhatsDelete/", "ScreenShots/");
            if (!imageFile.exists()) {
                imageFile.mkdirs();
            }
            // The name has second resolution: prefix + "yyyy-MM-dd_HH:mm:ss" + ".jpg". Two shots
            // in the same second reuse one path.
            String mPath = Constants.APP_GALLERY_SCREENSHOT +
                    DateFormat.format("yyyy-MM-dd_HH:mm:ss", new Date()) + ".jpg";

            // Draws the window's root view through its drawing cache. createBitmap copies the
            // cached bitmap before the cache is switched off, because disabling the cache releases
            // the bitmap it held.
            rootView = ((Activity) mContext).getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            File imageFile2 = new File(mPath);
            FileOutputStream outputStream = new FileOutputStream(imageFile2);
            try {
                // JPEG quality runs from 0 to 100, so 100 asks for the least compression.
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws.
                outputStream.close();
            }
            // The view hears of the file only after the write finished; any error jumps to the
            // catch, and the view is not called.
            mView.onScreenShotTaken(imageFile2);

        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        }
    }

    @Override
    public void clear() {
        Repository.openRepository(mContext).destroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
