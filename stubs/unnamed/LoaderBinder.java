// Stands in for the TFLite dynamite module's ITfLiteDynamiteLoader interface.
package unnamed;

import android.os.IInterface;

public interface LoaderBinder extends IInterface {
}
