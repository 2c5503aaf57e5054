/*
 * Captures one write's arguments and replies only through the store's main handler, so the
 * MethodResult is touched only on that handler's thread. On failure, the store's directory cache
 * is emptied before the error is posted. Any listing requested after the error reply therefore
 * starts from an empty cache.
 */
package unnamed;

import android.net.Uri;

/**
 * Writes bytes into a SAF tree through SafDocumentStore.writeFile and replies on the main thread
 * with the new document's URI, null when the tree cannot be written, or WRITE_FAILED.
 */
public final class WriteFileTask implements Runnable {
    public final SafDocumentStore store;
    public final String treeUri;
    public final String subfolder;
    public final String fileName;
    public final byte[] bytes;
    public final MethodResult result;

    public WriteFileTask(SafDocumentStore store, String treeUri, String subfolder, String fileName, byte[] bytes, MethodResult result) {
        this.store = store;
        this.treeUri = treeUri;
        this.subfolder = subfolder;
        this.fileName = fileName;
        this.bytes = bytes;
        this.result = result;
    }

    @Override
    public void run() {
        // Copied to a local so the posted lambdas capture the result itself rather than the task.
        MethodResult result = this.result;
        try {
            Uri written = this.store.writeFile(Uri.parse(this.treeUri), this.subfolder, this.fileName, this.bytes);
            String reply = written == null ? null : written.toString();
            this.store.mainHandler.post(() -> result.success(reply));
        } catch (Exception e) {
            // Listings may be stale after a half-done write.
            this.store.directoryCache.clear();
            this.store.mainHandler.post(() -> result.error("WRITE_FAILED", e.toString(), null));
        }
    }
}
