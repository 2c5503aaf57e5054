/*
 * Checks the upscale arguments on the caller's thread. The decode, scale and PNG encode run on
 * UpscaleSupport's single-thread executor, so jobs run one after another. The answer or an
 * upscale_failed error is posted back through a handler on the context's main looper.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/** `upscale {bytes, scale}`: decodes the image, scales it up with filtering and answers it as PNG with its size. */
public final class UpscaleCallHandler implements MethodCallHandler {
    private final Handler mainHandler;

    public UpscaleCallHandler(Context context) {
        this.mainHandler = new Handler(context.getMainLooper());
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        if (!"upscale".equals(call.method)) {
            result.notImplemented();
            return;
        }
        byte[] bytes = (byte[]) call.argument("bytes");
        Number scale = (Number) call.argument("scale");
        // The scale may be fractional but must be at least 1; a scale of 0 gives bad_args.
        if (bytes == null || scale == null || scale.doubleValue() < 1) {
            result.error("bad_args", "bytes and a scale of at least 1 are required", null);
            return;
        }
        UpscaleSupport.executor.execute(() -> {
            try {
                Map<String, Object> answer = upscale(bytes, scale.doubleValue());
                mainHandler.post(() -> result.success(answer));
            } catch (Exception e) {
                mainHandler.post(() -> result.error("upscale_failed", e.getMessage(), null));
            }
        });
    }

    private static Map<String, Object> upscale(byte[] bytes, double scale) {
        Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray returns null for unreadable bytes; the exception thrown here turns into
        // an upscale_failed error in the executor task.
        if (source == null) {
            throw new IllegalArgumentException("not a decodable image");
        }
        // Each side is rounded separately: a 4x3 image at scale 1.5 becomes 6x5, because 4.5
        // rounds to 5.
        int width = (int) Math.round(source.getWidth() * scale);
        int height = (int) Math.round(source.getHeight() * scale);
        // Passing true asks for filtered scaling rather than nearest-neighbour; PNG is lossless,
        // so quality 100 has no effect.
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Both bitmaps can be recycled here because the encoded bytes already sit in the stream.
        source.recycle();
        scaled.recycle();
        Map<String, Object> answer = new HashMap<>();
        answer.put("bytes", out.toByteArray());
        answer.put("width", width);
        answer.put("height", height);
        return answer;
    }
}
