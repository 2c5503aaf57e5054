/*
 * Registers fake video metadata with Robolectric's ShadowMediaMetadataRetriever, keyed to the data
 * source built from a null MediaDataSource. Any retriever given that source reports a 320x240
 * "video/avc" stream, and for a positive box it also gets a solid blue first frame.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The video decoder's part under Robolectric: a 320x240 H.264 video whose first frame fits the requested box. */
public final class FrameHost {
    public static void offer(int width, int height) {
        DataSource source = DataSource.toDataSource((android.media.MediaDataSource) null);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/avc");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        // A zero or negative box registers metadata only, so a scaled-frame request then finds no
        // frame.
        if (width > 0 && height > 0) {
            // The frame keeps the 4:3 aspect and fits inside the box. For example, offer(160, 160)
            // gives fit = min(0.5, 0.667) = 0.5 and a 160x120 frame; Math.max keeps each side at
            // least 1 pixel.
            double fit = Math.min(width / 320.0, height / 240.0);
            Bitmap frame = Bitmap.createBitmap(Math.max(1, (int) (320 * fit)), Math.max(1, (int) (240 * fit)), Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLUE);
            ShadowMediaMetadataRetriever.addScaledFrame(source, 0, width, height, frame);
        }
    }
}
