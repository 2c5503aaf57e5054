// Stands in for com.google.protobuf.Internal.EnumLite (protobuf-lite); VerticalAlignment keeps its number in a field (no members are used).
package unnamed;

public interface NumberedEnum {
}
