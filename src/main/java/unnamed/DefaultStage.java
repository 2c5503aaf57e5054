package unnamed;

public final class DefaultStage extends Stage {
    /**
     * One shared instance built with (0, 0, 3).
     */
    public static final DefaultStage DEFAULT = new DefaultStage(0, 0, 3);

    @Override
    public final void process(StageInput input, StageOutput output, StageWriter writer, ShareParams schemaHolder) {
        // The flush runs before the writer is finished.
        DnsResolver.flush(writer, output, 0);
        writer.finish();
    }

    public DefaultStage(int first, int second, int third) {
        super(first, second, third);
    }
}
