// Stands in for wakelock_plus's Pigeon record ToggleMessage (enable, nullable).
package unnamed;

public final class BooleanWrapper {
    public final Boolean value;

    public BooleanWrapper(Boolean value) {
        this.value = value;
    }
}
