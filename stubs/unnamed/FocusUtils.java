// Stands in for two R8-merged library pieces: Flutter's ViewUtils.traverseHierarchy focus test, and emoji2's MetadataRepoLoaderCallback.
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

public abstract class FocusUtils {
    public abstract void onLoaded(Typeface typeface);

    public abstract void fail(Throwable throwable);

    /** True when the visitor accepts root or any view below it. */
    public static boolean hasFocusWithin(View root, FocusEvent visitor) {
        if (root == null) {
            return false;
        }
        if (visitor.run(root)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasFocusWithin(group.getChildAt(i), visitor)) {
                    return true;
                }
            }
        }
        return false;
    }
}
