// Stands in for Play services' DynamiteModule.VersionPolicy.SelectionResult: -1 local, 1 remote, 0 none.
package unnamed;

public final class ViewResult {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
