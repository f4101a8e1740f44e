/*
 * Lists files from the deleted folder and shows them in the media view, either all of them or one
 * category at a time. Each load creates a ListMapper with a kind number, which scans the folder on
 * the io scheduler. The resulting list goes once, on the main thread, to showMedia. Subscriptions
 * are collected in disposables. start stores the context and then loads every file.
 */
package com.dorvitra.whatsdelete.mvcpatterns;

import android.content.Context;

import com.dorvitra.whatsdelete.model.MediaData;
import com.dorvitra.whatsdelete.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class  MediaPresenter implements MediaContracts.Presenter {

    public final MediaContracts.MediaView view;
    public Context context;
    /**
     * Gathers the Disposable of every load, whichever method started it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public MediaPresenter(MediaContracts.MediaView view) {
        this.view = view;
    }

    /**
     * context is stored before loadAllMedia.
     */
    public final void start(Context context, String directory) {
        this.context = context;
        loadAllMedia();
    }


    public final void loadAllMedia() {
        // Kind 0 keeps every regular file in the folder, whatever its media type.
        Observable.create(new ListMapper(0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MediaData>>() {
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            public void onNext( List<MediaData> response) {
                // Runs on the main thread because of observeOn.
                view.showMedia(response);
            }

            public void onError(Throwable throwable) {
            }

            public void onComplete() {
            }
        });
    }

    /**
     * Maps the category to a ListMapper kind: image 1, video 2, voice 3, docs 4. The four branches
     * differ only in that number. A null mediatype matches no branch and loads nothing.
     */
    public final void loadMedia(MediaContracts.MEDIATYPE mediatype) {
        if (mediatype == MediaContracts.MEDIATYPE.TYPE_IMAGE) {
            Observable.create(new ListMapper(1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MediaData>>() {
                public void onSubscribe(Disposable disposable) {
                    disposables.add(disposable);
                }

                public void onNext(List<MediaData> response) {
                    view.showMedia(response);
                }

                public void onError(Throwable throwable) {

                }

                public void onComplete() {

                }
            });
        } else if (mediatype == MediaContracts.MEDIATYPE.TYPE_VIDEO) {
            Observable.create(new ListMapper(2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MediaData>>() {
                public void onSubscribe(Disposable disposable) {
                    disposables.add(disposable);
                }

                public void onNext(List<MediaData> response) {
                    view.showMedia(response);
                }

                public void onError(Throwable throwable) {

                }

                public void onComplete() {

                }
            });
        } else if (mediatype == MediaContracts.MEDIATYPE.TYPE_VOICE) {
            Observable.create(new ListMapper(3)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MediaData>>() {
                public void onSubscribe(Disposable disposable) {
                    disposables.add(disposable);
                }

                public void onNext(List<MediaData> response) {
                    view.showMedia(response);
                }

                public void onError(Throwable throwable) {

                }

                public void onComplete() {

                }
            });
        } else if (mediatype == MediaContracts.MEDIATYPE.TYPE_DOCS) {
            // Prints the folder that will be scanned to standard output.
            System.out.println("MediaPresenter.loadMedia "+ Constants.deletedPath);
            Observable.create(new ListMapper(4)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MediaData>>() {
                public void onSubscribe(Disposable disposable) {
                    disposables.add(disposable);
                }

                public void onNext(List<MediaData> response) {
                    view.showMedia(response);
                }

                public void onError(Throwable throwable) {

                }

                public void onComplete() {

                }
            });
        }
    }

    /**
     * Emits the files of the deleted folder (Constants.deletedPath, where MediaDetectorService
     * moves them) as MediaData; name and path both hold the file path and size the media type
     * of Constants.getMediaType. 0 keeps every file; 1 to 4 keep images, videos, voice or
     * documents.
     */
    static final class ListMapper implements ObservableOnSubscribe<List<MediaData>> {
        /**
         * Indexed by kind, it turns kinds 1 to 4 into the value getMediaType must return: kind 3
         * keeps type 3 and kind 4 keeps type 2. Index 0 is never read, because kind 0
         * short-circuits the check. A kind above 4 would throw inside subscribe, which RxJava
         * routes to onError.
         */
        private static final int[] MEDIA_TYPES = {-1, 0, 1, 3, 2};
        private final int kind;

        ListMapper(int kind) {
            this.kind = kind;
        }

        @Override
        public void subscribe(ObservableEmitter<List<MediaData>> emitter) {
            List<MediaData> list = new ArrayList<>();
            // listFiles returns null when the folder is missing or cannot be listed, and an empty
            // list is then still emitted. Its order is not defined, and the list is not sorted
            // here.
            File[] files = new File(Constants.deletedPath).listFiles();
            if (files != null) {
                for (File file : files) {
                    int type = Constants.getMediaType(file);
                    // Directories are dropped whatever their type. For kind 2, a file with type 1
                    // passes, because MEDIA_TYPES[2] is 1.
                    if (file.isFile() && (kind == 0 || MEDIA_TYPES[kind] == type)) {
                        MediaData mediaData = new MediaData();
                        mediaData.name = file.getAbsolutePath();
                        mediaData.path = file.getAbsolutePath();
                        mediaData.size = type;
                        mediaData.file = file;
                        // Milliseconds since the epoch as a decimal string, or "0" when
                        // File.lastModified cannot read the time.
                        mediaData.date = Long.toString(file.lastModified());
                        list.add(mediaData);
                    }
                }
            }
            // Exactly one list followed by completion, so each observer's onNext runs once per
            // load.
            emitter.onNext(list);
            emitter.onComplete();
        }
    }
}
