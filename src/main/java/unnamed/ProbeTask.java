/*
 * Runs one of two read-only diagnostics off the UI thread and always answers the MethodResult
 * through the activity's runOnUiThread. run() picks the probe by kind. Any exception becomes a
 * PROBE_FAILED error that carries the exception's text. Otherwise the probe's string, or null, is
 * the success value.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.torvidor.mypgallery.MainActivity;

import java.io.File;
import java.util.Date;
import java.util.Scanner;

/**
 * Diagnostics run on their own thread, answered on the UI thread. Kind 0: the video decoders, one
 * line each "mime: name (hardware|software, max WxH)". Kind 1: the last Java crash written by
 * CrashFileHandler plus, on API 30+, the process exits the system recorded; null when neither
 * exists.
 */
public final class ProbeTask implements Runnable {
    public final MainActivity activity;
    public final MethodResult result;
    public final int kind;

    public ProbeTask(MainActivity activity, MethodResult result, int kind) {
        this.activity = activity;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        MethodResult result = this.result;
        Object reply;
        try {
            // Every kind other than 0 selects the exit report, not only kind 1.
            reply = this.kind == 0 ? probeDecoders() : lastExitReport();
        } catch (Exception e) {
            this.activity.runOnUiThread(() -> result.error("PROBE_FAILED", e.toString(), null));
            return;
        }
        this.activity.runOnUiThread(() -> result.success(reply));
    }

    private static String probeDecoders() {
        StringBuilder out = new StringBuilder();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String mime : info.getSupportedTypes()) {
                if (!mime.startsWith("video/")) {
                    continue;
                }
                String name = info.getName();
                // Before API 29 there is no isHardwareAccelerated, so decoders from the platform's
                // software families, named OMX.google. or c2.android., count as software and all
                // others count as hardware.
                boolean hardware = Build.VERSION.SDK_INT >= 29 ? info.isHardwareAccelerated() : !(name.startsWith("OMX.google.") || name.startsWith("c2.android."));
                MediaCodecInfo.VideoCapabilities video = info.getCapabilitiesForType(mime).getVideoCapabilities();
                // Takes the upper bounds of the width and height ranges independently, so a
                // decoder allowing up to 4096 wide and 2304 high prints 4096x2304. It prints "?"
                // when no video capabilities are reported.
                String size = video == null ? "?" : video.getSupportedWidths().getUpper() + "x" + video.getSupportedHeights().getUpper();
                out.append(mime).append(": ").append(name).append(hardware ? " (hardware, max " : " (software, max ").append(size).append(")\n");
            }
        }
        return out.toString();
    }

    private String lastExitReport() throws Exception {
        StringBuilder out = new StringBuilder();
        File crash = new File(this.activity.getFilesDir(), "last_java_crash.txt");
        // length() is 0 both for a missing file and for an empty one, so both cases skip reading.
        if (crash.length() > 0) {
            try (Scanner in = new Scanner(crash, "UTF-8")) {
                // The \A delimiter matches only at the start of the input, so next() returns the
                // whole file as one token.
                out.append(in.useDelimiter("\\A").next());
            }
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ActivityManager manager = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
            // A null package means this app's own package and pid 0 means any process; at most the
            // five most recent exits are listed.
            for (ApplicationExitInfo exit : manager.getHistoricalProcessExitReasons(null, 0, 5)) {
                out.append("exit ").append(new Date(exit.getTimestamp())).append(": reason ").append(exit.getReason()).append(", status ").append(exit.getStatus());
                if (exit.getDescription() != null) {
                    out.append(", ").append(exit.getDescription());
                }
                out.append('\n');
            }
        }
        // An empty report becomes null so Dart can tell that nothing was recorded.
        return out.length() == 0 ? null : out.toString();
    }
}
