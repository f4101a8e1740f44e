/*
 * Decides by file-name suffix whether a file belongs to one of the four scan categories, and
 * deletes the files behind a list of MediaData items. Matching uses case-sensitive endsWith, so
 * each accepted spelling is listed on its own.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util;

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData;

import java.io.File;
import java.util.ArrayList;

public class FileUtils {
    /**
     * Returns true only when fileName ends with one of the suffixes listed for scanTypes. A null
     * scanTypes falls to the final else and yields false, while a null fileName throws for any of
     * the four types. For example, "a.Png" fails for SCAN_IMAGES because only ".png" is listed,
     * and "a.PDF" fails for SCAN_DOC because its suffixes are all lowercase.
     */
    public static boolean matchesScanType(String fileName, AppUtils.SCAN_TYPE scanTypes) {
        if (scanTypes == AppUtils.SCAN_TYPE.SCAN_IMAGES) {
            // Uppercase forms are listed for .jpg and .jpeg but not for .png, .webp or .cnt.
            if (!fileName.endsWith(".jpg")
                    && !fileName.endsWith(".JPG")
                    && !fileName.endsWith(".JPEG")
                    && !fileName.endsWith(".jpeg")
                    && !fileName.endsWith(".png")
                    && !fileName.endsWith(".webp")
                    && !fileName.endsWith(".cnt")) {
                return false;
            }
        } else if (scanTypes == AppUtils.SCAN_TYPE.SCAN_DOC) {
            if (!fileName.endsWith(".pdf") && !fileName.endsWith(".txt") &&
                    !fileName.endsWith(".doc") && !fileName.endsWith(".docx") &&
                    !fileName.endsWith(".xls")&& !fileName.endsWith(".xlsx")
                    && !fileName.endsWith(".xml")) {
                return false;
            }
        } else if (scanTypes == AppUtils.SCAN_TYPE.SCAN_VIDEOS) {
            if (!fileName.endsWith(".mp4")
                    && !fileName.endsWith(".MP4")
                    && !fileName.endsWith(".3gp")
                    && !fileName.endsWith(".3GP")
                    && !fileName.endsWith(".avi")
                    && !fileName.endsWith(".AVI")
                    && !fileName.endsWith(".mov")
                    && !fileName.endsWith(".MOV")) {
                // This file isn't a video file we are looking for
                return false;
            }
        } else if (scanTypes == AppUtils.SCAN_TYPE.SCAN_AUDIOS) {
            if (!fileName.endsWith(".mp3")
                    && !fileName.endsWith(".MP3")
                    && !fileName.endsWith(".wav")
                    && !fileName.endsWith(".WAV")
                    && !fileName.endsWith(".aac")
                    && !fileName.endsWith(".AAC")) {
                // This file isn't an audio file we are looking for
                return false;
            }
        }
        else {
            return false;
        }
        return true;
    }

    /** Deletes the file of each item that has a path. */
    public static void deleteFiles(ArrayList<MediaData> items) {
        // Items with a null path are skipped. The boolean from delete is not read, so the loop
        // goes on whatever it returns.
        for (MediaData item : items) {
            if (item.getPath() != null) {
                new File(item.getPath()).delete();
            }
        }
    }
}
