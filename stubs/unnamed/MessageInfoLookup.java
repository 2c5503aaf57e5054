// Stands in for protobuf-lite's MessageInfoFactory interface (com.google.protobuf.MessageInfoFactory).
package unnamed;

public interface MessageInfoLookup {
    boolean isSupported(Class cls);

    MessageInfo messageInfoFor(Class cls);
}
