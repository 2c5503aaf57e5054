/*
 * Handles one activity result, picked by request code, and passes its result code and intent to a
 * handler. It then removes itself from the listener set of the host's ActivityDelegate binding.
 */
package unnamed;

import android.content.Intent;

import java.util.HashSet;

public final class ActivityResultListener implements ActivityResultObserver {
    public final int requestCode;
    public final ResultHandler resultReceiver;
    public final HostHolder host;

    public ActivityResultListener(HostHolder activityResultCaller, int requestCode, ResultHandler resultReceiver) {
        this.requestCode = requestCode;
        this.resultReceiver = resultReceiver;
        this.host = activityResultCaller;
    }

    @Override
    public final boolean onActivityResult(int i, int i2, Intent intent) {
        // A result with any other request code is left unhandled and reported as false.
        if (i != this.requestCode) {
            return false;
        }
        this.resultReceiver.onReceive(i2, intent);
        ((HashSet) ((ActivityDelegate) (PluginBinding) this.host.binding).listeners).remove(this);
        return true;
    }
}
