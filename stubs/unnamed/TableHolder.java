// Stands in for the Room cursor-factory owner that holds the query (its table field).
package unnamed;

public final class TableHolder {
    public final Table table;

    public TableHolder(Table table) {
        this.table = table;
    }
}
