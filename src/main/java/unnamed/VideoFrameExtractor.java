/*
 * Turns an in-memory video into a JPEG thumbnail of its frame near time zero, scaled to the
 * requested size, and returns it in a map with timing and format details. extractFrame runs
 * synchronously on the calling thread. A single-thread executor and a main-looper handler are kept
 * as shared statics alongside it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class VideoFrameExtractor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The map holds the jpeg bytes and the bitmap's width and height. It also holds openMs for
     * setDataSource, decodeMs for frame extraction, totalMs for the whole call including
     * compression, mime (empty when unknown) and videoSize as width-x-height text such as
     * 1920x1080.
     */
    public static Map extractFrame(byte[] videoBytes, int targetWidth, int targetHeight) throws IOException {
        Bitmap scaledFrameAtTime;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(new ByteDataSource(0, videoBytes));
            long elapsedRealtime2 = SystemClock.elapsedRealtime();
            scaledFrameAtTime = retriever.getScaledFrameAtTime(0L, 2, targetWidth, targetHeight);
            // A missing frame, or one only 1 pixel wide or high, is treated as failure and thrown
            // as IllegalStateException.
            if (scaledFrameAtTime == null || scaledFrameAtTime.getWidth() <= 1 || scaledFrameAtTime.getHeight() <= 1) {
                throw new IllegalStateException("no frame");
            }
            long elapsedRealtime3 = SystemClock.elapsedRealtime();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            byte[] byteArray;
            try {
                scaledFrameAtTime.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byteArray = stream.toByteArray();
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    Closeables.closeFinally(stream, th);
                    throw th2;
                }
            }
            stream.close();
            int width = scaledFrameAtTime.getWidth();
            int height = scaledFrameAtTime.getHeight();
            // Width and height are read before recycle, because the bitmap's pixels are freed
            // after it.
            scaledFrameAtTime.recycle();
            int totalMs = (int) (SystemClock.elapsedRealtime() - elapsedRealtime);
            String mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            return JsonBuilder.mapOf(new KeyValuePair("jpeg", byteArray), new KeyValuePair("width", Integer.valueOf(width)), new KeyValuePair("height", Integer.valueOf(height)), new KeyValuePair("openMs", Integer.valueOf((int) (elapsedRealtime2 - elapsedRealtime))), new KeyValuePair("decodeMs", Integer.valueOf((int) (elapsedRealtime3 - elapsedRealtime2))), new KeyValuePair("totalMs", Integer.valueOf(totalMs)), new KeyValuePair("mime", mime != null ? mime : ""), new KeyValuePair("videoSize", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) + "x" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
        } finally {
            // Runs both on success and on any thrown exception, so the retriever's native
            // resources are released once per call.
            retriever.release();
        }
    }
}
