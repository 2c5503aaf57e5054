// Stands in for the receiver of one activity result (resultCode, data) in Flutter plugins.
package unnamed;

import android.content.Intent;

public interface ResultHandler {
    void onReceive(int resultCode, Intent data);
}
