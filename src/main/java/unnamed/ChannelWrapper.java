/*
 * Concrete wrapper around a DataChannel that adds nothing to ChannelWrapperBase.
 */
package unnamed;

public final class ChannelWrapper extends ChannelWrapperBase {
    public ChannelWrapper(DataChannel channel) {
        super(channel);
    }
}
