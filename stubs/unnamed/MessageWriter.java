// Stands in for Flutter's StandardMessageCodec output stream (io.flutter.plugin.common.StandardMessageCodec.ExposedByteArrayOutputStream).
package unnamed;

import java.io.ByteArrayOutputStream;

public class MessageWriter extends ByteArrayOutputStream {
}
