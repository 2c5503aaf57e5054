// Stands in for Flutter's ViewUtils.ViewVisitor: a test applied to each view of a tree.
package unnamed;

import android.view.View;

public interface ViewPredicate {
    boolean isInstanceOfAny(View view);
}
