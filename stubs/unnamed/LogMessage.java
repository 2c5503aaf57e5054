// Stands in for the TFLite-in-Play-services success logger: kind 1 reports that the downloaded modules are installed.
package unnamed;

import android.util.Log;

public final class LogMessage {
    public final String features;
    public final int kind;

    public LogMessage(String features, int kind) {
        this.features = features;
        this.kind = kind;
    }

    public void onSuccess() {
        if (kind == 1) {
            Log.i("TfLiteGMS", "The modules for feature(s) " + features + " have been downloaded and installed.");
        }
    }
}
