// Stands in for androidx.sqlite's FrameworkSQLiteProgram: binds arguments on a framework SQLiteProgram.
package unnamed;

import android.database.sqlite.SQLiteProgram;

public final class SqlRowWriter {
    private final SQLiteProgram program;

    public SqlRowWriter(SQLiteProgram program) {
        this.program = program;
    }

    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    public void bindNull(int index) {
        program.bindNull(index);
    }
}
