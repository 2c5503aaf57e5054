// Stands in for the library base class of ChannelWrapper: it keeps the wrapped channel.
package unnamed;

public class ChannelWrapperBase {
    public ChannelWrapperBase(DataChannel channel) {
    }
}
