/*
 * Process-wide holder for the Room database chatroom.db, built on the first getInstance call with
 * migrations from version 1 to 2 and from 2 to 3. Reads are returned unevaluated, as a Callable or
 * an Observable, so the caller picks the thread they run on. Writes are started here on the RxJava
 * io scheduler and nothing is returned for them. Failed inserts are silently dropped, while failed
 * removals are logged.
 */
package com.dorvitra.whatsdelete.repository;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.room.Room;

import com.dorvitra.whatsdelete.conversations.ConversationConverter;
import com.dorvitra.whatsdelete.db.ChatRoomDB;
import com.dorvitra.whatsdelete.model.Chat;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public class Repository {
    public static Repository instance;
    public CompositeDisposable disposables;
    public ChatRoomDB database;

    static {
        Objects.toString(Environment.getExternalStorageDirectory());
    }


    /**
     * The context is only used on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static Repository getInstance(Context context) {
        if (instance == null) {
            Repository repository = new Repository();

            repository.disposables = new CompositeDisposable();

            // Both migrations are registered, so a version 1 file can be upgraded through version
            // 2 to version 3.
            repository.database = Room.databaseBuilder(context, ChatRoomDB.class, "chatroom.db")
                    .addMigrations(ChatRoomDB.MIGRATION_1_2).addMigrations(ChatRoomDB.MIGRATION_2_3)
                    .build();

            instance = repository;
        }

        return instance;
    }

    /**
     * The chat rooms of one messenger package, read when the caller runs it.
     */
    public final Callable<List<Chat>> getChatRooms(String packageName) {
        // Nothing touches the database until call() runs, so running it off the main thread is up
        // to the caller.
        return () -> database.getChatDao().getChatsByPackage(packageName);
    }

    /**
     * The chat named name with its stored conversations, read when the caller runs it.
     */
    public final Callable<Chat> getConversations(String name) {
        return () -> database.getChatDao().getChat(name);
    }

    /**
     * Emits the stored conversations JSON of the chat named name, for the caller to drop the
     * deleted entries from.
     */
    public final Observable<String> deleteDuWpConversation(String name) {
        // The query runs on subscription, on whatever scheduler the caller chooses; if getChat
        // yields null, reading conversations throws and the subscriber gets onError.
        return Observable.fromCallable(() -> ConversationConverter.fromConversations(database.getChatDao().getChat(name).conversations));
    }

    public final void insertChat(final Chat chat) {
        Completable completable = Completable.fromAction(() -> database.getChatDao().insertChat(chat));
        // The insert and its callbacks both stay on io; onError is empty, so a failed insert
        // leaves no trace.
        completable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new CompletableObserver() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onComplete() {
            }

            public void onError(Throwable th) {
            }
        });
    }

    public final void removeChat(final String str) {
        Completable completable = Completable.fromAction(() -> database.getChatDao().deleteUser(str));
        // The delete runs on io and its callbacks come back on the main thread, where a failure is
        // logged.
        completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onComplete() {
            }

            public void onError(Throwable th) {
                Log.e("Repository", "removeChat failed", th);
            }
        });
    }

    /**
     * Issues the same deleteUser call as removeChat, keyed by str.
     */
    public final void deleteChatsFor(final String str) {
        // Same threading and error logging as removeChat.
        Completable completable = Completable.fromAction(() -> database.getChatDao().deleteUser(str));
        completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onComplete() {
            }

            public void onError(Throwable th) {
                Log.e("Repository", "deleteChatsFor failed", th);
            }
        });
    }
}
