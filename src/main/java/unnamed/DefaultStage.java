/*
 * Slot operation whose process flushes the writer through DnsResolver.flush with a zero argument,
 * then ends the current group.
 */
package unnamed;

public final class DefaultStage extends SlotOperation {
    public static final DefaultStage DEFAULT = new DefaultStage(0, 0, 3);

    @Override
    public final void process(OperationArgs input, NodeApplier output, SlotWriter writer, RememberTracker schemaHolder) {
        DnsResolver.flush(writer, output, 0);
        writer.endGroup();
    }

    public DefaultStage(int first, int second, int third) {
        super(first, second, third);
    }
}
