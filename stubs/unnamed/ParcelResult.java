// Stands in for Play services' ModuleInstallResponse: the install session's result code, 0 when the modules were already installed.
package unnamed;

public final class ParcelResult {
    public final int resultCode;

    public ParcelResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
