// Stands in for WorkManager's Logger.tagWithPrefix: "WM-" plus the name, cut to the 23 characters a log tag may have.
package unnamed;

public final class LogTags {
    public static String create(String name) {
        StringBuilder tag = new StringBuilder(23).append("WM-");
        tag.append(name, 0, Math.min(name.length(), 20));
        return tag.toString();
    }
}
