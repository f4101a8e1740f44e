/*
 * Picasso request handler for URIs with the "video" scheme: it takes the URI's path as a local
 * file, builds a mini-size video thumbnail from it and returns that to Picasso as a disk load.
 */
package com.dorvitra.whatsdelete.helper;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class VideoRequestHandler extends RequestHandler {

    @Override
    public boolean canHandleRequest(Request data) {
        String scheme = data.uri.getScheme();
        // Exact, case-sensitive match; a URI with no scheme gives null here and is not handled.
        return ("video".equals(scheme));
    }

    @Override
    public @Nullable
    Result load(@NonNull Request request, int networkPolicy) {
        String filePath = request.uri.getPath();
        // The URI path is used as a file system path, so a URI such as video:/sdcard/a.mp4 reads
        // /sdcard/a.mp4.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
        return new Result(bitmap, Picasso.LoadedFrom.DISK);
    }
}
