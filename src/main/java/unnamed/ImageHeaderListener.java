/*
 * Configures an image decoder once the image header has been read: it asks for sRGB output and a
 * software allocator. If the decode target has a generator attached, it also passes the decoded
 * width and height, with the generator's address, to native code.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Size;

import io.flutter.embedding.engine.FlutterJNI;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final DecodeTarget target;

    public ImageHeaderListener(DecodeTarget decodeTarget) {
        this.target = decodeTarget;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        // software allocator
        imageDecoder.setAllocator(1);
        DecodeTarget decodeTarget = this.target;
        ImageGenerator generator = (ImageGenerator) decodeTarget.generator;
        // With no generator attached, decoding still proceeds with the settings above, but no size
        // is reported.
        if (generator != null) {
            Size size = imageInfo.getSize();
            int width = size.getWidth();
            int height = size.getHeight();
            FlutterJNI.nativeImageHeaderCallback(generator.address, width, height);
        }
    }
}
