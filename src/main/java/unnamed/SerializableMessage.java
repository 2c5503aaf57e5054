/*
 * Base for messages that can size and write themselves to a CodedOutput.
 */
package unnamed;

public abstract class SerializableMessage {
    protected int memoizedHashCode;

    public abstract int getSerializedSize(SerializationSchema serializationSchema);

    public abstract void writeTo(CodedOutput codedOutput);

}
