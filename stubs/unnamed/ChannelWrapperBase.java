// Stands in for the library base class of ChannelWrapper: it keeps the wrapped channel.
package unnamed;

public class ChannelWrapperBase {
    public final DataChannel channel;

    public ChannelWrapperBase(DataChannel channel) {
        this.channel = channel;
    }
}
