// Stands in for the TFLite client's failure listener: kind 0 logs optional features, kind 1 required ones.
package unnamed;

import android.util.Log;

import java.util.Arrays;

public final class FeatureFailureLogger {
    private final Module[] features;
    private final int kind;

    public FeatureFailureLogger(Module[] features, int kind) {
        this.features = features;
        this.kind = kind;
    }

    public void onFailure(Exception e) {
        Log.w("TfLiteGMS", "Failed to install " + (kind == 0 ? "optional" : "required") + " feature(s) " + Arrays.toString(features), e);
    }
}
