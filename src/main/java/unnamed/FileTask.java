/*
 * Does its blocking I/O on whichever thread runs it and always completes result by posting to
 * store.mainHandler. The uri string is parsed on each run.
 */
package unnamed;

import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Kind 1 reads a document's bytes (null when it does not exist), kind 0 deletes a document (false
 * when that fails). The reply is posted on the store's main handler.
 */
public final class FileTask implements Runnable {
    public final SafDocumentStore store;
    public final String uri;
    public final MethodResult result;
    public final int kind;

    public FileTask(SafDocumentStore store, String uri, MethodResult result, int kind) {
        this.store = store;
        this.uri = uri;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        SafDocumentStore store = this.store;
        MethodResult result = this.result;
        // Kind 0 deletes; any other kind reads.
        if (this.kind == 0) {
            boolean deleted;
            try {
                // Any exception, such as a missing document or a denied permission, becomes a
                // false reply instead of an error.
                deleted = DocumentsContract.deleteDocument(store.getResolver(), Uri.parse(this.uri));
            } catch (Exception e) {
                deleted = false;
            }
            // Cached listings may still name the deleted document; a later write of the same
            // name must not take the replace path for it.
            store.directoryCache.clear();
            // The cache is cleared whether or not the delete worked; the copy into a final local
            // lets the lambda capture the result.
            boolean reply = deleted;
            store.mainHandler.post(() -> result.success(reply));
            return;
        }
        // openInputStream may return null, which replies with null bytes, the same as a missing
        // file; try-with-resources skips closing a null resource.
        try (InputStream in = store.getResolver().openInputStream(Uri.parse(this.uri))) {
            byte[] bytes = null;
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Reads in 8 KB chunks until read returns -1, so the whole document is held in
                // memory.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) >= 0; ) {
                    out.write(buffer, 0, n);
                }
                bytes = out.toByteArray();
            }
            byte[] reply = bytes;
            store.mainHandler.post(() -> result.success(reply));
        } catch (FileNotFoundException e) {
            store.mainHandler.post(() -> result.success(null));
        } catch (Exception e) {
            // Any other failure replies READ_FAILED with the exception's toString, which includes
            // its class name.
            store.mainHandler.post(() -> result.error("READ_FAILED", e.toString(), null));
        }
    }
}
