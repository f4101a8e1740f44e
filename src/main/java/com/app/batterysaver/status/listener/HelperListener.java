/*
 * A callback interface that hands over a list of files once they are ready.
 */
package com.app.batterysaver.status.listener;

import java.io.File;
import java.util.ArrayList;

public interface HelperListener {
    void onItemsReady( ArrayList<File> listFiles);
}
