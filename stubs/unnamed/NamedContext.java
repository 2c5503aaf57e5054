// Stands in for the produceFile lambda of androidx.datastore's preferencesDataStore delegate (datastore-preferences): files/datastore/<name>.preferences_pb.
package unnamed;

import android.content.Context;

import java.io.File;

public final class NamedContext implements FileSource {
    public final Context context;
    public final int kind;
    public final Object owner;

    public NamedContext(Context context, int kind, Object owner) {
        this.context = context;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object get() {
        if (kind != 2) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        return new File(context.getFilesDir(), "datastore/" + ((LazyDataStore) owner).name + ".preferences_pb");
    }
}
