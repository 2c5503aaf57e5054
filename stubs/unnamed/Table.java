// Stands in for Room's query holder whose stored arguments the cursor factory rebinds.
package unnamed;

public final class Table {
    public final ColumnTypes columns;

    public Table(ColumnTypes columns) {
        this.columns = columns;
    }
}
