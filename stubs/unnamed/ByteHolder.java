// Stands in for Flutter's RestorationChannel: the restoration data it holds.
package unnamed;

public final class ByteHolder {
    public byte[] bytes;
}
