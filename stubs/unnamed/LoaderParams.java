// Stands in for the TFLite client's logging info sent to the dynamite loader: package, version name and client type code.
package unnamed;

import android.os.Parcel;

public final class LoaderParams {
    public final String packageName;
    public final String versionName;
    public final Integer typeCode;

    public LoaderParams(String packageName, String versionName, Integer typeCode) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.typeCode = typeCode;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeString(versionName);
        parcel.writeInt(typeCode == null ? -1 : typeCode);
    }
}
