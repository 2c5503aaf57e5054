/*
 * Parcelable that carries a version code, an account, a request code and a sign-in account, and
 * writes them as numbered fields inside one object header.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInRequest extends SafeParcelableBase {

    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator(25);
    public final int versionCode;

    public final GoogleSignInAccount signInAccount;
    public final int requestCode;
    public final Account account;

    public SignInRequest(int versionCode, Account account, int requestCode, GoogleSignInAccount signInAccount) {
        this.versionCode = versionCode;
        this.account = account;
        this.requestCode = requestCode;
        this.signInAccount = signInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader and finishObjectHeader bracket every field write, and the value
        // returned by the first is passed to the second to close the object.
        int beginObjectHeader = VersionFutures.beginObjectHeader(parcel, 20293);
        // Each value is written under its own field id, 1 to 4. The account and sign-in account
        // are written with the caller's flags.
        VersionFutures.writeInt(parcel, 1, this.versionCode);
        VersionFutures.writeParcelable(parcel, 2, this.account, flags);
        VersionFutures.writeInt(parcel, 3, this.requestCode);
        VersionFutures.writeParcelable(parcel, 4, this.signInAccount, flags);
        VersionFutures.finishObjectHeader(parcel, beginObjectHeader);
    }
}
