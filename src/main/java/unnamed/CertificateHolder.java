/*
 * Serves a certificate's bytes over a binder interface and compares holders by their byte content.
 * The constructor accepts only a 25-byte array and keeps just its array hash, while subclasses
 * supply the bytes through getCertificateBytes. equals checks the cached hash first and compares
 * full byte arrays only when the hashes match. dispatchTransaction answers code 1 with the wrapped
 * bytes and code 2 with the hash.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.Arrays;

public abstract class CertificateHolder extends BinderBase implements IInterface {
    public final int hash;

    public CertificateHolder(byte[] bytes) {
        super("com.google.android.gms.common.internal.ICertData", 2);
        if (bytes.length != 25) {
            Failures.reportInvalidArgument();
            throw null;
        }
        // hashCode returns this value, so holders with equal bytes get equal hashes, as equals
        // requires.
        this.hash = Arrays.hashCode(bytes);
    }

    @Override
    public final boolean equals(Object obj) {
        try {
            // never taken; keeps the RemoteException handler below valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            if (obj instanceof CertificateHolder) {
                CertificateHolder certificateHolder = (CertificateHolder) obj;
                if (certificateHolder.hash == this.hash) {
                    // The other holder's bytes go through an ObjectWrapper wrap and unwrap before
                    // the array comparison.
                    byte[] unwrap = (byte[]) ObjectWrapper.unwrap(new ObjectWrapper(certificateHolder.getCertificateBytes()));
                    return Arrays.equals(getCertificateBytes(), unwrap);
                }
            }
            return false;
        } catch (RemoteException e) {
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            return false;
        }
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply) {
        // Any code other than 1 or 2 returns false and writes nothing to reply.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            reply.writeNoException();
            reply.writeInt(this.hash);
        } else {
            ObjectWrapper objectWrapper = new ObjectWrapper(getCertificateBytes());
            reply.writeNoException();
            ParcelWriter.writeStrongInterface(reply, objectWrapper);
        }
        return true;
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
