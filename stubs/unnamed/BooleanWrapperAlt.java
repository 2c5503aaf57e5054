// Stands in for wakelock_plus's Pigeon record IsEnabledMessage (enabled, nullable).
package unnamed;

public final class BooleanWrapperAlt {
    public final Boolean value;

    public BooleanWrapperAlt(Boolean value) {
        this.value = value;
    }
}
