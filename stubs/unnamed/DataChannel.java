// Stands in for the channel type ChannelWrapperBase wraps; the tree names it only as a constructor argument.
package unnamed;

public interface DataChannel {
}
