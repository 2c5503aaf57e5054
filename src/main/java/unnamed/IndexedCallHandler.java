/*
 * Answers only the extractFrame call, and only in the instance built with index 17. It checks
 * bytes, width and height on the calling thread, then runs VideoFrameExtractor.extractFrame on
 * that class's executor. Success or a frame_failed error is posted back through its main handler.
 */
package unnamed;

/** Method-call handlers selected by index; 17 is frame_preview `extractFrame {bytes, width, height}`. */
public final class IndexedCallHandler implements MethodCallHandler {
    private final int index;

    public IndexedCallHandler(int index) {
        this.index = index;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        // Any other index or method name falls through to notImplemented.
        if (index != 17 || !"extractFrame".equals(call.method)) {
            result.notImplemented();
            return;
        }
        byte[] bytes = (byte[]) call.argument("bytes");
        Integer width = (Integer) call.argument("width");
        Integer height = (Integer) call.argument("height");
        // Sizes of zero or below are rejected before any work is queued; for example, width 0 with
        // height 90 gives bad_args.
        if (bytes == null || width == null || height == null || width <= 0 || height <= 0) {
            result.error("bad_args", "bytes and a positive width and height are required", null);
            return;
        }
        VideoFrameExtractor.executor.execute(() -> {
            try {
                Object frame = VideoFrameExtractor.extractFrame(bytes, width, height);
                VideoFrameExtractor.mainHandler.post(() -> result.success(frame));
            } catch (Exception e) {
                VideoFrameExtractor.mainHandler.post(() -> result.error("frame_failed", e.getMessage(), null));
            }
        });
    }
}
