/*
 * Updates the activity's playing state and PiP window before telling Dart. Because of this order
 * the window's button still changes when no channel is attached.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvidor.mypgallery.MainActivity;

/**
 * Kind 4 receives the PiP play/pause action (com.torvidor.mypgallery.PIP_CONTROL): it tells Dart
 * through "onPipControl" (0 pause, 1 play) and flips the button shown in the PiP window.
 */
public final class ActivityReceiver extends BroadcastReceiver {
    public final MainActivity activity;
    public final int kind;

    public ActivityReceiver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Receivers of any other kind, a null intent and an intent without control_type are all
        // ignored, so a missing extra is never read as the default 0 (pause).
        if (this.kind != 4 || intent == null || !intent.hasExtra("control_type")) {
            return;
        }
        MainActivity activity = this.activity;
        int controlType = intent.getIntExtra("control_type", 0);
        // Any control type other than 1 counts as paused.
        activity.isPlaying = controlType == 1;
        if (activity.isPipSupported()) {
            try {
                activity.setPictureInPictureParams(activity.buildPipParams());
            } catch (Exception ignored) {
                // the PiP window keeps its previous button
            }
        }
        // The channel may still be null; Dart is then not told, and only the PiP window changes.
        MethodChannel channel = activity.pipChannel;
        if (channel != null) {
            channel.invokeMethod("onPipControl", controlType, null);
        }
    }
}
