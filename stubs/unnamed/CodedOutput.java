// Stands in for protobuf-lite's CodedOutputStream (com.google.protobuf.CodedOutputStream), named only as a parameter type.
package unnamed;

public interface CodedOutput {
}
