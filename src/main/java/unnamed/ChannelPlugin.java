/*
 * Tracks audio focus for the player and reports changes to Dart over one method channel, whose
 * incoming calls go to a NetworkMethodHandler of kind 1. The focus listener sets hasFocus and
 * sends it together with the raw change code. focusRequest and receiverRegistered record what
 * dispose has to undo.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Audio focus for the player: the "com.mypgallery.app/audio_focus" channel (request, abandon)
 * and the calls back to Dart: onFocusChange {focus, hasFocus} and onBecomingNoisy.
 */
public final class ChannelPlugin {
    public final Context context;
    public final MethodChannel channel;
    public final AudioManager audioManager;
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener;
    public final NoisyReceiver noisyReceiver;
    /**
     * Null until a request has been made; dispose only abandons a request that is non-null.
     */
    public AudioFocusRequest focusRequest;
    public boolean hasFocus;
    public boolean receiverRegistered;

    public ChannelPlugin(Context context, DartMessenger messenger) {
        this.context = context;
        this.audioManager = context.getSystemService(AudioManager.class);
        this.channel = new MethodChannel(messenger, "com.mypgallery.app/audio_focus");
        this.channel.setMethodCallHandler(new NetworkMethodHandler(this, 1));
        this.noisyReceiver = new NoisyReceiver(this);
        this.focusChangeListener = change -> {
            // Only a full gain counts as having focus; transient gains and every kind of loss set
            // it to false.
            hasFocus = change == AudioManager.AUDIOFOCUS_GAIN;
            channel.invokeMethod("onFocusChange", JsonBuilder.mapOf(new KeyValuePair("focus", change), new KeyValuePair("hasFocus", hasFocus)), null);
        };
    }

    /** Gives focus back and unregisters the noisy receiver; MainActivity detaches the channel after it. */
    public void dispose() {
        AudioFocusRequest request = focusRequest;
        if (request != null) {
            audioManager.abandonAudioFocusRequest(request);
        }
        // hasFocus is cleared even when no request existed, while focusRequest itself keeps its
        // value.
        hasFocus = false;
        if (receiverRegistered) {
            // The flag is cleared before unregistering, so a second dispose does not try again.
            receiverRegistered = false;
            try {
                context.unregisterReceiver(noisyReceiver);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
        }
    }
}
