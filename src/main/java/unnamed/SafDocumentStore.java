/*
 * Writes byte arrays into a Storage Access Framework document tree, creating missing subfolders
 * and replacing same-named files. listChildren lists a folder's children by display name and
 * caches the listing under "treeUri|docId"; writeFile sweeps idle entries, checks the target's
 * permission, MIME type and flags, walks subDir through cached or new folders, then hands the
 * bytes to createFile. Failed writes and failed renames clear the whole cache, so later listings
 * re-query the provider.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

public final class SafDocumentStore {
    public final Context context;
    public final Handler mainHandler;
    public final ExecutorService singleExecutor;
    public final ExecutorService ioExecutor;
    /**
     * Keyed by "treeUri|docId"; entries leave only through writeFile's idle sweep or a full clear.
     */
    public final HashMap directoryCache;

    public SafDocumentStore(Context ctx) {
        Context appContext = ctx.getApplicationContext();
        this.context = appContext;
        this.mainHandler = new Handler(Looper.getMainLooper());
        ExecutorService single = Executors.newSingleThreadExecutor();
        single.getClass();
        this.singleExecutor = single;
        ExecutorService pool = Executors.newFixedThreadPool(2);
        pool.getClass();
        this.ioExecutor = pool;
        this.directoryCache = new HashMap();
    }

    /**
     * On a cache hit, refreshes lastAccessed and returns the stored listing without querying, so
     * children added elsewhere stay unseen until eviction or a clear; on a miss, queries the
     * provider and caches the result.
     */
    public final DocumentFolder listChildren(Uri tree, String docId) throws IOException {
        String key = tree + "|" + docId;
        HashMap cache = this.directoryCache;
        DocumentFolder dc = (DocumentFolder) cache.get(key);
        if (dc != null) {
            long now = SystemClock.elapsedRealtime();
            dc.lastAccessed = now;
            return dc;
        }
        HashMap children = new HashMap();
        // Read by position below: 0 is the id, 1 the display name, 2 the MIME type.
        String[] projection = {"document_id", "_display_name", "mime_type"};
        Cursor cursor = getResolver().query(DocumentsContract.buildChildDocumentsUriUsingTree(tree, docId), projection, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String childId = cursor.getString(0);
                    // Rows missing an id or a name are skipped.
                    if (childId == null) continue;
                    String displayName = cursor.getString(1);
                    if (displayName == null) continue;
                    Uri childUri = DocumentsContract.buildDocumentUriUsingTree(tree, childId);
                    boolean directory = "vnd.android.document/directory".equals(cursor.getString(2));
                    // Keyed by display name, so a later row with a duplicate name replaces the
                    // earlier one.
                    children.put(displayName, new DocumentEntry(directory, childUri));
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    Closeables.closeFinally(cursor, error);
                }
            }
            cursor.close();
        }
        // A null cursor still yields, and caches, an empty listing.
        DocumentFolder direct = new DocumentFolder(tree, docId, children);
        cache.put(key, direct);
        return direct;
    }

    /**
     * Returns the URI of the written file, or null when the permission, MIME or flag checks fail
     * or a folder or file cannot be created.
     */
    public final Uri writeFile(Uri treeUri, String subDir, String fileName, byte[] data) throws IOException {
        boolean matched;
        Uri createdFile;
        Uri tmp;
        DocumentFolder docCurr;
        long now = SystemClock.elapsedRealtime();
        HashMap cache = this.directoryCache;
        Set entries = cache.entrySet();
        entries.getClass();
        Iterable it = (Iterable) entries;
        Iterator iterator = it.iterator();
        // Drop cached folder listings not used for 30 seconds
        while (true) {
            matched = false;
            if (!iterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            entry.getClass();
            long dt = now - ((DocumentFolder) entry.getValue()).lastAccessed;
            // Example: an entry last used at 10,000 ms is dropped when now is 40,001 ms or later;
            // exactly 30,000 ms idle keeps it.
            if (dt > 30000) {
                iterator.remove();
            }
        }
        String treeDocId = DocumentsContract.getTreeDocumentId(treeUri);
        Context ctx = this.context;
        // Checks the document named by treeUri when it is a document URI, else the tree's root
        // document.
        Uri targetUri = DocumentsContract.buildDocumentUriUsingTree(
                treeUri, DocumentsContract.isDocumentUri(ctx, treeUri) ? DocumentsContract.getDocumentId(treeUri) : treeDocId
        );
        // Returns before any query when write access to that document is missing.
        int permitted = ctx.checkCallingOrSelfUriPermission(targetUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (permitted != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        ContentResolver cr = ctx.getContentResolver();
        Cursor mimeCursor = null;
        String cachedMime;
        try {
            // No row, a null column, a null cursor or a failed query all leave the MIME type null,
            // and a null or empty type makes the method return null below.
            mimeCursor = cr.query(targetUri, new String[]{"mime_type"}, null, null, null);
            if (!mimeCursor.moveToFirst() || mimeCursor.isNull(0)) {
                cachedMime = null;
            } else {
                cachedMime = mimeCursor.getString(0);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            cachedMime = null;
        } finally {
            Cursors.closeQuietly(mimeCursor);
        }
        ContentResolver flagResolver = ctx.getContentResolver();
        Cursor flagCursor = null;
        long flags = 0;
        try {
            // Flags stay 0 on any failure, which fails every flag test below.
            flagCursor = flagResolver.query(targetUri, new String[]{"flags"}, null, null, null);
            if (flagCursor.moveToFirst() && !flagCursor.isNull(0)) {
                flags = flagCursor.getLong(0);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            Cursors.closeQuietly(flagCursor);
        }
        int flagBits = (int) flags;
        boolean hasMime = !TextUtils.isEmpty(cachedMime);
        if (!hasMime) {
            return null;
        }
        // FLAG_DIR_SUPPORTS_CREATE is checked for directories only.
        if ((flagBits & DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0 || (("vnd.android.document/directory".equals(cachedMime) && (flagBits & DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0) || (!TextUtils.isEmpty(cachedMime) && (flagBits & DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0))) {
            matched = true;
        }
        // Any one test suffices; e.g. a directory with only FLAG_DIR_SUPPORTS_CREATE set passes,
        // while a file with only that bit fails.
        if (matched) {
            String root = DocumentsContract.getTreeDocumentId(treeUri);
            root.getClass();
            // Folder walking starts from the tree's root document, not from the target checked
            // above.
            DocumentFolder dc = listChildren(treeUri, root);
            if (!(subDir == null || subDir.length() == 0)) {
                // Empty segments are dropped, so "a//b/" walks a then b.
                Iterable parts = StringSplitter.split(subDir, new String[]{"/"});
                ArrayList ancestorDocIds = new ArrayList();
                for (Object part : parts) {
                    if (((String) part).length() > 0) {
                        ancestorDocIds.add(part);
                    }
                }
                int index = 0;
                for (int size = ancestorDocIds.size(); index < size; ) {
                    String segment = (String) ancestorDocIds.get(index);
                    index++;
                    DocumentEntry cached = (DocumentEntry) dc.children.get(segment);
                    // A cached child directory of this name is reused; otherwise, even if a file
                    // has the name, a new directory is requested from the provider.
                    Uri pathUri = (cached == null || !cached.isDirectory) ? DocumentsContract.createDocument(getResolver(), DocumentsContract.buildDocumentUriUsingTree(dc.treeUri, dc.documentId), "vnd.android.document/directory", segment) : cached.uri;
                    if (pathUri == null) {
                        return null;
                    }
                    if (cached == null || !cached.isDirectory) {
                        // Records the new directory in the parent's listing so a later lookup
                        // reuses it.
                        dc.children.put(segment, new DocumentEntry(true, pathUri));
                    }
                    String pathDocId = DocumentsContract.getDocumentId(pathUri);
                    pathDocId.getClass();
                    // Descends into that folder's listing for the next segment or, after the last,
                    // for the file.
                    docCurr = listChildren(dc.treeUri, pathDocId);
                    if (docCurr == null) {
                        return null;
                    }
                    dc = docCurr;
                }
            }
            HashMap parentDir = dc.children;

            // Names matching .jpg or .jpeg get image/jpeg; others get application/octet-stream.
            if (!StringChecks.endsWith(fileName, ".jpg", true) && !StringChecks.endsWith(fileName, ".jpeg", true)) {
                matched = false;
            } else {
                matched = true;
            }
            String fmt = matched ? "image/jpeg" : "application/octet-stream";
            DocumentEntry existingType = (DocumentEntry) parentDir.get(fileName);
            // A same-named directory is not replaced; only a file is.
            if (existingType == null || existingType.isDirectory) {
                existingType = null;
            }
            if (existingType != null) {
                // Write to a hidden temporary file first, then replace the existing one
                tmp = createFile(dc, "." + fileName, fmt, data);
                if (tmp == null) {
                    return null;
                }
                // The old file is deleted only after the temporary copy was fully written, so a
                // failed write leaves it intact.
                DocumentsContract.deleteDocument(getResolver(), existingType.uri);
                parentDir.remove(fileName);
                try {
                    createdFile = DocumentsContract.renameDocument(getResolver(), tmp, fileName);
                } catch (Exception renameErr) {
                    createdFile = null;
                }
                // When the rename fails, the temporary file is removed, the whole cache cleared,
                // and the data written again directly under fileName.
                if (createdFile == null) {
                    try {
                        DocumentsContract.deleteDocument(getResolver(), tmp);
                    } catch (Exception deleteErr) {
                    }
                    cache.clear();
                    parentDir.remove(fileName);
                }
                if (createdFile == null && (createdFile = createFile(dc, fileName, fmt, data)) == null) {
                    return null;
                }
            } else {
                createdFile = createFile(dc, fileName, fmt, data);
                if (createdFile == null) {
                    return null;
                }
            }
            // Records the file in the parent's listing and refreshes that listing's idle time.
            parentDir.put(fileName, new DocumentEntry(false, createdFile));
            long lastUse = SystemClock.elapsedRealtime();
            dc.lastAccessed = lastUse;
            return createdFile;
        }
        return null;
    }

    /**
     * Creates the document under dc's folder and writes all of data, returning its URI, or null if
     * creation fails or no stream opens. A failed or missing stream deletes the new document and
     * clears the whole cache, and a thrown error is rethrown after that cleanup.
     */
    public final Uri createFile(DocumentFolder dc, String fileName, String mimeType, byte[] data) throws IOException {
        HashMap cache = this.directoryCache;
        Uri tree = DocumentsContract.buildDocumentUriUsingTree(dc.treeUri, dc.documentId);
        tree.getClass();
        ContentResolver contentResolver = getResolver();
        Uri document = DocumentsContract.createDocument(contentResolver, tree, mimeType, fileName);
        if (document == null) {
            return null;
        }
        boolean writeSucceeded = false;
        try {
            OutputStream outputStream = getResolver().openOutputStream(document);
            if (outputStream != null) {
                try {
                    outputStream.write(data);
                } catch (Throwable writeError) {
                    // Closes with the error attached, then rethrows to the outer handler that
                    // deletes the document.
                    Closeables.closeFinally(outputStream, writeError);
                    throw writeError;
                }
                outputStream.close();
                writeSucceeded = true;
            }
        } catch (Throwable error) {
            try {
                DocumentsContract.deleteDocument(getResolver(), document);
            } catch (Exception ignored) {
            }
            cache.clear();
            throw error;
        }
        if (!writeSucceeded) {
            try {
                DocumentsContract.deleteDocument(getResolver(), document);
            } catch (Exception ignored) {
            }
            cache.clear();
        }
        return writeSucceeded ? document : null;
    }

    /**
     * Fetched from the application context on every call.
     */
    public final ContentResolver getResolver() {
        ContentResolver contentResolver = this.context.getContentResolver();
        contentResolver.getClass();
        return contentResolver;
    }
}
