// Stands in for the visitor Flutter's ViewUtils.childHasFocus walks a view tree with: true for a view that has focus.
package unnamed;

import android.view.View;

public final class FocusEvent {
    public boolean run(View view) {
        return view.hasFocus();
    }
}
