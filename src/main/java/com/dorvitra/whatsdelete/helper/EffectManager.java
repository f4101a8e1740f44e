/*
 * Lists media files found directly in one directory, not in subfolders, and wraps each one as
 * MediaData holding its path and its last-modified time as a string. The lists are sorted newest
 * first by that date string. The date is compared as text, so the order equals numeric order only
 * for timestamps with the same number of digits, as millisecond times of the present era have.
 * MEDIA_PROJECTION is a column list for MediaStore queries and is kept separate from the directory
 * scans.
 */
package com.dorvitra.whatsdelete.helper;

import android.provider.MediaStore;

import com.dorvitra.whatsdelete.model.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EffectManager {
    /**
     * isVideo chooses .mp4 and .gif files, or else .jpg and .jpeg files. Suffix checks are
     * case-sensitive, so a name ending ".MP4" or ".Jpg" is left out.
     */
    public static ArrayList listMediaFiles(String dirPath, boolean isVideo) {
        ArrayList<MediaData> files = new ArrayList<MediaData>();
        File dirFiles = new File(dirPath);
        // listFiles gives null when the path is missing, is not a directory or cannot be read; the
        // result is then an empty list.
        File[] directoryListing = dirFiles.listFiles();
        if (directoryListing != null) {
            if (isVideo) {
                for (File child : directoryListing) {
                    if (child.getName().endsWith(".mp4") || child.getName().endsWith(".gif")) {

                        MediaData mediaData = new MediaData();
                        mediaData.path = child.getAbsolutePath();
                        mediaData.file = child.getAbsoluteFile();
                        mediaData.date = Long.toString(child.lastModified());
                        if (!files.contains(child)) {
                            files.add(mediaData);
                        }
                    }
                }
            } else {
                for (File child : directoryListing) {
                    if (child.getName().endsWith(".jpg") || child.getName().endsWith(".JPG") || child.getName().endsWith(".JPEG") || child.getName().endsWith(".jpeg")) {

                        MediaData mediaData = new MediaData();
                        mediaData.path = child.getAbsolutePath();
                        mediaData.file = child.getAbsoluteFile();
                        mediaData.date = Long.toString(child.lastModified());
                        if (!files.contains(child)) {
                            files.add(mediaData);
                        }
                    }
                }
            }
        }
        // Sorts ascending, then reverses so the newest file comes first; files with the same
        // timestamp also swap their relative order.
        Collections.sort(files, new Comparator<MediaData>() {

            public int compare(MediaData o1, MediaData o2) {
                return o1.date.compareTo(o2.date);
            }

        });
        Collections.reverse(files);
        return files;
    }

    /**
     * Combines both suffix sets from listMediaFiles into one list, with the same newest-first
     * order.
     */
    public static ArrayList listAllMedia(String dirPath) {
        ArrayList<MediaData> files = new ArrayList<MediaData>();
        File dirFiles = new File(dirPath);
        File[] directoryListing = dirFiles.listFiles();
        if (directoryListing != null) {
            for (File child : directoryListing)
                if (child.getName().endsWith(".mp4") || child.getName().endsWith(".gif") || child.getName().endsWith(".jpg") || child.getName().endsWith(".JPG") || child.getName().endsWith(".JPEG") || child.getName().endsWith(".jpeg")) {

                    MediaData mediaData = new MediaData();
                    mediaData.path = child.getAbsolutePath();
                    mediaData.file = child.getAbsoluteFile();
                    mediaData.date = Long.toString(child.lastModified());
                    if (!files.contains(child)) {
                        files.add(mediaData);
                    }
                }
        }
        Collections.sort(files, new Comparator<MediaData>() {

            public int compare(MediaData o1, MediaData o2) {
                return o1.date.compareTo(o2.date);
            }

        });
        Collections.reverse(files);
        return files;
    }

    /**
     * Only .mp4 files, and the file field is left unset. The comparator puts newer first, and the
     * stable sort keeps listing order for equal timestamps.
     */
    public static ArrayList listVideos(String dirPath) {
        ArrayList<MediaData> files = new ArrayList<MediaData>();
        File dirFiles = new File(dirPath);
        File[] directoryListing = dirFiles.listFiles();
        if (directoryListing != null) {
            for (File child : directoryListing) {
                if (child.getName().endsWith(".mp4")) {

                    MediaData mediaData = new MediaData();
                    mediaData.path = child.getAbsolutePath();
                    mediaData.date = Long.toString(child.lastModified());
                    if (!files.contains(child)) {
                        files.add(mediaData);
                    }
                }
            }
        }
        Collections.sort(files, new Comparator<MediaData>() {

            public int compare(MediaData o1, MediaData o2) {
                return o2.date.compareTo(o1.date);
            }

        });
        return files;
    }

    /**
     * Includes DATE_TAKEN and MIME_TYPE so callers can order and filter rows, plus bucket ID and
     * name to group them by folder.
     */
    public static final String[] MEDIA_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_TAKEN,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };
}
