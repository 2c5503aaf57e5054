package com.torvidor.mypgallery;

import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.robolectric.Robolectric;

/**
 * The host's documents provider under Robolectric: one root ("root") backed by a folder; a
 * document id is the path below that folder, "root/a/b.jpg".
 */
public final class TestDocumentsProvider extends DocumentsProvider {
    public static final String AUTHORITY = "com.torvidor.mypgallery.testdocs";
    private static File base;

    /** Registers the provider over dir; returns the tree URI of its root, as a folder picker would. */
    public static Uri register(File dir) {
        base = dir;
        new File(dir, "root").mkdirs();
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = "android.permission.MANAGE_DOCUMENTS";
        Robolectric.buildContentProvider(TestDocumentsProvider.class).create(info);
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private static File file(String id) throws FileNotFoundException {
        File f = new File(base, id);
        if (!f.exists()) {
            throw new FileNotFoundException(id);
        }
        return f;
    }

    private static void addRow(MatrixCursor cursor, String id, File f) {
        boolean dir = f.isDirectory();
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_DISPLAY_NAME, f.getName())
                .add(Document.COLUMN_MIME_TYPE, dir ? Document.MIME_TYPE_DIR : "application/octet-stream")
                .add(Document.COLUMN_FLAGS, dir ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_RENAME)
                .add(Document.COLUMN_SIZE, f.length());
    }

    private static String[] columns(String[] projection) {
        return projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE};
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{Root.COLUMN_ROOT_ID, Root.COLUMN_DOCUMENT_ID, Root.COLUMN_FLAGS, Root.COLUMN_TITLE});
        cursor.newRow().add(Root.COLUMN_ROOT_ID, "root").add(Root.COLUMN_DOCUMENT_ID, "root").add(Root.COLUMN_FLAGS, Root.FLAG_SUPPORTS_CREATE).add(Root.COLUMN_TITLE, "Test");
        return cursor;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        MatrixCursor cursor = new MatrixCursor(columns(projection));
        addRow(cursor, documentId, file(documentId));
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentId, String[] projection, String sortOrder) throws FileNotFoundException {
        MatrixCursor cursor = new MatrixCursor(columns(projection));
        for (File child : file(parentId).listFiles()) {
            addRow(cursor, parentId + "/" + child.getName(), child);
        }
        return cursor;
    }

    @Override
    public boolean isChildDocument(String parentId, String documentId) {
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
            if (f.exists() || !(Document.MIME_TYPE_DIR.equals(mimeType) ? f.mkdir() : f.createNewFile())) {
                throw new FileNotFoundException("cannot create " + displayName);
            }
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
        return parentId + "/" + displayName;
    }

    @Override
    public String renameDocument(String documentId, String displayName) throws FileNotFoundException {
        File f = file(documentId);
        File to = new File(f.getParentFile(), displayName);
        if (to.exists() || !f.renameTo(to)) {
            throw new FileNotFoundException("cannot rename " + documentId);
        }
        return documentId.substring(0, documentId.lastIndexOf('/') + 1) + displayName;
    }

    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException {
        delete(file(documentId));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        f.delete();
    }
}
