/*
 * Creates the WorkProgressUpdater log tag when the class is initialized.
 */
package unnamed;

public final class WorkProgressUpdaterTag {
    static {
        LogTags.create("WorkProgressUpdater");
    }
}
