// Stands in for Flutter's FlutterEngine (obfuscated qx): no Dart VM here; it holds its start arguments, its DartExecutor (b) and its accessibility channel (e).
package unnamed;

import android.content.Context;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.List;

public final class qx {
    public final Context context;
    public final List<String> shellArgs;
    public final nl b = new nl();
    public final i8 e = new i8(new FlutterJNI());

    public qx(Context context, List<String> shellArgs) {
        this.context = context;
        this.shellArgs = shellArgs;
    }
}
