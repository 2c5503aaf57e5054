// Stands in for Play services' generated SafeParcelable creator of the resolve-account request (kind 25).
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInRequestCreator implements Parcelable.Creator<SignInRequest> {
    public SignInRequestCreator(int kind) {
    }

    private static int sizeOf(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) : parcel.readInt();
    }

    @Override
    public SignInRequest createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        if ((header & 0xFFFF) != 20293) {
            // Throws IllegalArgumentException where Play services' SafeParcelReader throws its
            // ParseException, here and on overread.
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int objectSize = sizeOf(parcel, header);
        int end = parcel.dataPosition() + objectSize;
        int versionCode = 0;
        int requestCode = 0;
        Account account = null;
        GoogleSignInAccount signInAccount = null;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            int size = sizeOf(parcel, field);
            int start = parcel.dataPosition();
            switch (field & 0xFFFF) {
                case 1:
                    versionCode = parcel.readInt();
                    break;
                case 2:
                    // Read even for a zero-size field, where SafeParcelReader gives null for such
                    // a parcelable.
                    account = Account.CREATOR.createFromParcel(parcel);
                    break;
                case 3:
                    requestCode = parcel.readInt();
                    break;
                case 4:
                    signInAccount = GoogleSignInAccount.CREATOR.createFromParcel(parcel);
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(start + size);
        }
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
        return new SignInRequest(versionCode, account, requestCode, signInAccount);
    }

    @Override
    public SignInRequest[] newArray(int size) {
        return new SignInRequest[size];
    }
}
