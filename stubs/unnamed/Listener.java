// Stands in for Play services' task-completing status listener: a success status completes its task with the result, any other fails it; a task already complete stays as it is.
package unnamed;

import com.google.android.gms.common.api.ApiException;

public final class Listener {
    public final VersionResult task = new VersionResult();

    public void onResult(ResultHolder holder) {
        if (holder.status.isSuccess()) {
            task.trySetResult(holder);
        } else {
            task.trySetException(new ApiException(holder.status));
        }
    }
}
