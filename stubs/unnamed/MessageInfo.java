// Stands in for protobuf-lite's MessageInfo (com.google.protobuf.MessageInfo): the schema description a generated message builds.
package unnamed;

public interface MessageInfo {
}
