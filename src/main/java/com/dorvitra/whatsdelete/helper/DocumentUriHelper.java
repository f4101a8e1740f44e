/*
 * Finds the document URI for a file path inside a granted document tree by walking the tree one
 * path segment at a time, matching child names.
 */
package com.dorvitra.whatsdelete.helper;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

public class DocumentUriHelper {

    public static Uri findDocumentUri(Context context, Uri treeUri, String filePath) {
        DocumentFile treeDocument = DocumentFile.fromTreeUri(context, treeUri);
        String treeDocumentId = DocumentsContract.getTreeDocumentId(treeUri);
        // Tree document IDs have the form volume:path; a root ID such as "primary:" splits into
        // one part and gives null.
        String[] treeIdParts = treeDocumentId.split(":");
        if (treeIdParts.length < 2) {
            return null;
        }
        int treeDocumentIdLength = treeIdParts[1].length();
        int startIndex = filePath.indexOf(treeIdParts[1]);
        // Keeps the part after the tree's path and the following slash; with tree path "A/B" and
        // file path ".../A/B/c/d.jpg" this gives "c/d.jpg".
        String relativePath = (startIndex != -1) ? filePath.substring(startIndex + treeDocumentIdLength + 1) : null;

        if (relativePath != null) {
            for (String part : relativePath.split("/")) {
                if (treeDocument != null) {
                    DocumentFile match = null;
                    // Each segment lists the children of the current level; one missing name sets
                    // the node to null and later segments are skipped.
                    for (DocumentFile child : treeDocument.listFiles()) {
                        if (part.equals(child.getName())) {
                            match = child;
                            break;
                        }
                    }
                    treeDocument = match;
                }
            }
            return treeDocument != null && treeDocument.exists() ? treeDocument.getUri() : null;
        }
        return null;
    }
}
