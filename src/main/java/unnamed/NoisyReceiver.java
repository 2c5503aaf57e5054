/*
 * Forwards only the audio-becoming-noisy action to Dart, as an argument-less onBecomingNoisy call
 * on the plugin's channel with no result callback; every other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Tells Dart that audio is about to become noisy (headphones unplugged). */
public final class NoisyReceiver extends BroadcastReceiver {
    public final ChannelPlugin plugin;

    public NoisyReceiver(ChannelPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            plugin.channel.invokeMethod("onBecomingNoisy", null, null);
        }
    }
}
