// Stands in for Room's stored query arguments (RoomSQLiteQuery bindings), 1-based. Type codes as CursorFactoryAdapter
// reads them: 1 double, 2 long, 3 string, 4 blob, 5 null.
package unnamed;

public final class ColumnTypes {
    public final int[] kinds;
    public final double[] doubles;
    public final long[] longs;
    public final String[] strings;
    public final byte[][] blobs;

    public ColumnTypes(int argCount) {
        kinds = new int[argCount + 1];
        doubles = new double[argCount + 1];
        longs = new long[argCount + 1];
        strings = new String[argCount + 1];
        blobs = new byte[argCount + 1][];
    }
}
