/*
 * Vertical alignment values, each carrying a numeric code; UNRECOGNIZED carries -1 instead of a
 * real code.
 */
package unnamed;

public enum VerticalAlignment implements NumberedEnum {
    UNSPECIFIED_VERTICAL_ALIGNMENT(0),
    TOP(1),
    CENTER_VERTICALLY(2),
    BOTTOM(3),
    UNRECOGNIZED(-1);

    public final int number;

    VerticalAlignment(int i) {
        this.number = i;
    }
}
