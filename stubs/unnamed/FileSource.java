// Stands in for the DataStore file producer (kotlin Function0<File> under a merged name).
package unnamed;

public interface FileSource {
    Object get();
}
