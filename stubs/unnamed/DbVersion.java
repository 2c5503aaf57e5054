// Stands in for the schema-version holder FrameworkSQLiteOpenHelper's lazy open hands to its OpenHelper.
package unnamed;

public final class DbVersion {
    public final int version;

    public DbVersion(int version, byte unusedMask) {
        this.version = version;
    }
}
