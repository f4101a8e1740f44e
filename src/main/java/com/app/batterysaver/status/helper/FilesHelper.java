package com.app.batterysaver.status.helper;

import android.os.AsyncTask;

import com.app.batterysaver.status.listener.HelperListener;
import com.dorvitra.whatsdelete.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the files of the messenger's status folder off the main thread and hands them to the
 * listener on the main thread.
 */
public class FilesHelper extends AsyncTask<Void, Void, ArrayList<File>> {
    private final HelperListener listener;

    public FilesHelper(HelperListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<File> doInBackground(Void... unused) {
        File[] files = new File(AppUtils.getStatusesDir()).listFiles();
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    @Override
    protected void onPostExecute(ArrayList<File> files) {
        listener.onItemsReady(files);
    }
}
