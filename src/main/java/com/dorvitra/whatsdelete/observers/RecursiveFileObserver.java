/*
 * Watches a whole directory tree by giving each directory its own SingleFileObserver, kept in the
 * fileObservers map under its absolute path. startWatching walks the tree from path and registers
 * every directory it finds. After that, each watcher keeps the map current: it adds a watcher when
 * a directory is created under it and drops its own when its directory is deleted. Every event is
 * cut to its low twelve bits, resolved to a File and passed to the listener. All watchers share
 * the map, and it is guarded by locking on it.
 */
package com.dorvitra.whatsdelete.observers;

import android.os.FileObserver;

import java.io.File;
import java.util.HashMap;
import java.util.Stack;

/**
 * A File Observer that watches directory changes recursively
 */
public class RecursiveFileObserver extends FileObserver {

    /**
     * Observes a single directory and keeps the recursive watch list up to date
     */
    public class SingleFileObserver extends FileObserver {
        /**
         * Directory this watcher covers; event file names are resolved against it, and it is the
         * key the watcher removes itself under.
         */
        public final String path;

        public SingleFileObserver(String path, int mask) {
            super(path, mask);
            this.path = path;
        }

        // Called When an Event Detected on Observable File
        // The filename is null when the event concerns the observed directory itself
        @Override
        public final void onEvent(
                int event,
                String filename
        ) {
            final File file;

            // If there is no explicit File
            if (null == filename) {
                file = new File(path);
            }
            // If filename is explicitly given
            else {
                file = new File(path, filename);
            }

            // Keeps only the event type bits; inotify can add flag bits above them, such as the
            // one marking a directory, so a raw CREATE for a subdirectory would not match the case
            // below.
            final int folderEvent = event & 0x00000FFF;

            switch (folderEvent) {
                // Observed directory removed
                case FileObserver.DELETE_SELF:

                    // Events arrive on the FileObserver thread while watchDirectory or
                    // stopWatching may run elsewhere, so the map is only touched under this lock.
                    synchronized (fileObservers) {
                        // With DELETE_SELF the filename is null, so removal is keyed by this
                        // watcher's own path.
                        final FileObserver removedFileObserver = fileObservers.remove(this.path);

                        if (null != removedFileObserver) {
                            removedFileObserver.stopWatching();
                        }
                    }

                    break;

                // File or directory created
                case FileObserver.CREATE:

                    // Only new directories get a watcher, so a folder made later is already
                    // covered before the listener hears of it.
                    if (isWatchableDirectory(file)) {
                        RecursiveFileObserver.this.watchDirectory(
                                file.getAbsolutePath()
                        );
                    }

                    break;
            }

            if (null != listener) {
                listener.onFileEvent(
                        folderEvent,
                        file
                );
            }
        }
    }

    public interface EventListener {
        void onFileEvent(
                int event,
                File file
        );
    }

    public final String path;
    public final int eventMask;
    public final EventListener listener;

    /**
     * Holds at most one live watcher per absolute path, since watchDirectory stops and replaces
     * any earlier one.
     */
    public final HashMap<String, FileObserver> fileObservers = new HashMap<>();


    public RecursiveFileObserver(
            String path,
            EventListener listener
    ) {
        super(path, FileObserver.ALL_EVENTS);
        this.path = path;
        this.eventMask = FileObserver.ALL_EVENTS;
        this.listener = listener;
    }

    /**
     * isDirectory is false for a missing path, so this also rejects entries that have vanished;
     * the dot names are refused outright.
     */
    public static
    boolean isWatchableDirectory(
            File observableFile
    ) {
        if (!observableFile.isDirectory()) {
            return false;
        }
        if (observableFile.getName().equals(".")) {
            return false;
        }
        if (observableFile.getName().equals("..")) {
            return false;
        }
        return true;
    }

    public final void watchDirectory(
            String absolutePath
    ) {
        final File observableFile = new File(absolutePath);

        // A directory deleted between its CREATE event and this call is simply skipped.
        if (!observableFile.exists() || !observableFile.isDirectory()) {
            return;
        }

        synchronized (fileObservers) {
            // Stop the file observer if there is one existing on the same file
            {
                // Replacing instead of adding means that calling this twice for one path leaves a
                // single watcher running.
                final FileObserver staleFileObserver = fileObservers.remove(absolutePath);

                if (null != staleFileObserver) {
                    staleFileObserver.stopWatching();
                }
            }

            final FileObserver fileObserver = new SingleFileObserver(
                    absolutePath,
                    this.eventMask
            );

            fileObserver.startWatching();

            fileObservers.put(
                    absolutePath,
                    fileObserver
            );
        }
    }

    // Called by super class when an event is detected
    @Override
    public final void onEvent(
            int event,
            String path
    ) {
        final File file;

        // If no path is given
        if (null == path) {
            file = new File(this.path);
        }
        // For most cases
        else {
            file = new File(this.path, path);
        }

        final int folderEvent = event & 0x00000FFF;

        if (null != listener) {
            listener.onFileEvent(
                    folderEvent,
                    file
            );
        }
    }

    // Start the File Watching
    @Override
    public final void startWatching() {
        // An explicit stack gives a depth-first walk without recursion, so deep trees cannot
        // exhaust the call stack.
        final Stack<String> toWatch = new Stack<>();

        toWatch.push(
                this.path
        );

        while (!toWatch.empty()) {
            final String currentDir = toWatch.pop();

            watchDirectory(
                    currentDir
            );

            final File[] currentDirListFiles = new File(
                    currentDir
            ).listFiles();

            // listFiles gives null for an unreadable directory; that directory is still watched
            // but not descended into.
            if (null != currentDirListFiles) {
                for (File existingFile : currentDirListFiles) {
                    if (isWatchableDirectory(existingFile)) {
                        toWatch.push(
                                existingFile.getAbsolutePath()
                        );
                    }
                }
            }
        }
    }

    // Stop the File Watching
    @Override
    public final void stopWatching() {

        // Stops every per-directory watcher and empties the map, so a later startWatching rebuilds
        // all of them.
        synchronized (fileObservers) {
            for (FileObserver fileObserver : fileObservers.values()) {
                fileObserver.stopWatching();
            }
            fileObservers.clear();
        }
    }
}
