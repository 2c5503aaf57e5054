// Stands in for protobuf-lite's Schema (com.google.protobuf.Schema), named only as a parameter type.
package unnamed;

public interface SerializationSchema {
}
