package com.dorvitra.whatsdelete.service;

import android.app.Service;
import android.content.Intent;
import android.os.FileObserver;
import android.os.IBinder;

import com.dorvitra.whatsdelete.observers.RecursiveFileObserver;
import com.dorvitra.whatsdelete.utils.Constants;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Watches the messenger's media folders (legacy and scoped) while backup is allowed. Each new file
 * is copied to Constants.reservedPath; when the original is deleted its copy moves to
 * Constants.deletedPath, which the media tab lists.
 */
public class MediaDetectorService extends Service {
    public final List<RecursiveFileObserver> observers = new ArrayList<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!new MediaPreferences(this).isAllowBackup()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Started again from several screens: the folders are watched once.
        if (observers.isEmpty()) {
            String[] folders = {Constants.imagesPath, Constants.videoPath, Constants.documentsPath,
                    Constants.voiceNotesPath, Constants.animatedGifsPath, Constants.audioPath,
                    Constants.scopedImagesPath, Constants.scopedVideoPath, Constants.scopedDocumentsPath,
                    Constants.scopedVoiceNotesPath, Constants.scopedAnimatedGifsPath, Constants.scopedAudioPath};
            for (String folder : folders) {
                if (new File(folder).isDirectory()) {
                    RecursiveFileObserver observer = new RecursiveFileObserver(folder, this::onFileEvent);
                    observer.startWatching();
                    observers.add(observer);
                }
            }
        }
        return START_STICKY;
    }

    public void onFileEvent(int event, File file) {
        try {
            File reserved = new File(Constants.reservedPath, file.getName());
            // A file written in place is copied again when it is closed, so the copy ends complete;
            // a new file is copied only while the backup switch is on.
            if ((event == FileObserver.CREATE || event == FileObserver.CLOSE_WRITE || event == FileObserver.MOVED_TO) && file.isFile()
                    && new MediaPreferences(this).isAllowBackup()) {
                FileUtils.copyFile(file, reserved);
            } else if ((event == FileObserver.DELETE || event == FileObserver.MOVED_FROM) && reserved.isFile()) {
                FileUtils.moveFile(reserved, new File(Constants.deletedPath, file.getName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (RecursiveFileObserver observer : observers) {
            observer.stopWatching();
        }
        observers.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
