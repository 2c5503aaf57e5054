// Stands in for Play services' status result (com.google.android.gms.common.api.Result over a Status).
package unnamed;

import com.google.android.gms.common.api.Status;

public final class ResultHolder {
    public final Status status;

    public ResultHolder(Status status) {
        this.status = status;
    }
}
