/*
 * Serves a directory on disk as a documents provider so that storage code can be exercised against
 * real files through the content resolver. register points the static base at a folder and creates
 * its "root"; every document id is a path relative to base, and file resolves an id back to a
 * File, failing with FileNotFoundException when nothing exists there. Queries build cursor rows
 * from files, while create, rename and delete act directly on the disk and return ids in the same
 * relative form.
 */
package com.torvidor.mypgallery;

import static android.provider.DocumentsContract.Document.*;

import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;

import org.robolectric.Robolectric;

/** The host's documents provider: document ids are paths below a folder, "root" its tree. */
public final class TestDocumentsProvider extends DocumentsProvider {
    /**
     * Shared by all instances; every register call replaces it, so the most recent registration
     * wins.
     */
    private static File base;

    /** Registers the provider over dir; returns its root's tree URI, as a folder picker would. */
    public static Uri register(File dir) {
        base = dir;
        new File(dir, "root").mkdirs();
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.torvidor.mypgallery.testdocs";
        info.exported = info.grantUriPermissions = true;
        info.readPermission = info.writePermission = "android.permission.MANAGE_DOCUMENTS";
        Robolectric.buildContentProvider(TestDocumentsProvider.class).create(info);
        return DocumentsContract.buildTreeDocumentUri(info.authority, "root");
    }

    private static File file(String id) throws FileNotFoundException {
        File f = new File(base, id);
        if (!f.exists()) {
            throw new FileNotFoundException(id);
        }
        return f;
    }

    private static MatrixCursor rows(String[] projection, File... files) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File f : files) {
            boolean dir = f.isDirectory();
            // The id is the path with base and its separator cut off: base /tmp/docs1 and file
            // /tmp/docs1/root/a.jpg give "root/a.jpg". Folders only offer
            // FLAG_DIR_SUPPORTS_CREATE; files get a fixed flag set.
            cursor.newRow().add(COLUMN_DOCUMENT_ID, f.getPath().substring(base.getPath().length() + 1)).add(COLUMN_DISPLAY_NAME, f.getName())
                    .add(COLUMN_MIME_TYPE, dir ? MIME_TYPE_DIR : "application/octet-stream").add(COLUMN_FLAGS, dir ? FLAG_DIR_SUPPORTS_CREATE : 2 | 4 | 64);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        // No roots are listed; clients reach documents only through the tree URI that register
        // returns.
        return new MatrixCursor(projection);
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        return rows(projection, file(documentId));
    }

    @Override
    public Cursor queryChildDocuments(String parentId, String[] projection, String sortOrder) throws FileNotFoundException {
        return rows(projection, file(parentId).listFiles());
    }

    @Override
    public boolean isChildDocument(String parentId, String documentId) {
        // The trailing "/" keeps "root2/x" from counting as a child of "root".
        return documentId.startsWith(parentId + "/");
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String createDocument(String parentId, String mimeType, String displayName) throws FileNotFoundException {
        File f = new File(file(parentId), displayName);
        try {
            // mkdir and createNewFile return false when the name already exists, which is reported
            // as FileNotFoundException.
            if (!(MIME_TYPE_DIR.equals(mimeType) ? f.mkdir() : f.createNewFile())) {
                throw new FileNotFoundException(displayName);
            }
        } catch (java.io.IOException e) {
            throw new FileNotFoundException(e.toString());
        }
        return parentId + "/" + displayName;
    }

    @Override
    public String renameDocument(String documentId, String displayName) throws FileNotFoundException {
        File f = file(documentId);
        if (!f.renameTo(new File(f.getParentFile(), displayName))) {
            throw new FileNotFoundException(documentId);
        }
        // Keeps the parent part of the id: "root/x/a.jpg" renamed to "b.jpg" becomes
        // "root/x/b.jpg".
        return documentId.substring(0, documentId.lastIndexOf('/') + 1) + displayName;
    }

    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException {
        // File.delete fails on a folder that still has children, so only files and empty folders
        // can be deleted.
        if (!file(documentId).delete()) {
            throw new FileNotFoundException(documentId);
        }
    }
}
