// Stands in for Play services' parcel helper (com.google.android.gms.internal.common.zzc): writes an interface as its binder.
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelWriter {
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
