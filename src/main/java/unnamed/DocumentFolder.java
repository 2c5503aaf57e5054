/*
 * A folder is identified by its tree URI and document id; children is a raw HashMap, so its key
 * and value types are held only by the code that fills it.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import java.util.HashMap;

/** A cached listing of one folder of a SAF tree, display name to DocumentEntry. */
public final class DocumentFolder {
    public final Uri treeUri;
    public final String documentId;
    public final HashMap children;
    public long lastAccessed;

    public DocumentFolder(Uri treeUri, String documentId, HashMap children) {
        this.treeUri = treeUri;
        this.documentId = documentId;
        this.children = children;
        // Starts at creation time on the elapsed-realtime clock, which counts from boot and does
        // not jump when the wall clock changes; the field is mutable so users can refresh it.
        this.lastAccessed = SystemClock.elapsedRealtime();
    }
}
