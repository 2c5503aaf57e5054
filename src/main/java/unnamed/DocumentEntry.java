/*
 * An immutable pair set once at construction; DocumentFolder.children maps display names to these.
 */
package unnamed;

import android.net.Uri;

/** One child in a cached folder listing: a document URI and whether it is a directory. */
public final class DocumentEntry {
    public final boolean isDirectory;
    public final Uri uri;

    public DocumentEntry(boolean isDirectory, Uri uri) {
        this.isDirectory = isDirectory;
        this.uri = uri;
    }
}
