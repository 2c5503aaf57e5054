/*
 * Callback that takes a key event together with the dispatch state it arrives with.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyHandler {
    void onKeyEvent(KeyEvent keyEvent, KeyDispatchState keyDispatchState);
}
