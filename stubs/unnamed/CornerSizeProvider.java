// Stands in for com.google.android.material.shape.CornerSize (material): a corner radius computed from the shape's bounds.
package unnamed;

import android.graphics.RectF;

public interface CornerSizeProvider {
    float calculate(RectF bounds);
}
