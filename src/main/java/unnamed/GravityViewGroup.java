/*
 * Lays out each child the way a window is placed on screen. Children are measured up to the
 * parent's size, then positioned by the gravity and x/y offsets in their
 * WindowManager.LayoutParams. Every child must carry that params type or the cast in onLayout
 * fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class GravityViewGroup extends ViewGroup {
    /**
     * Scratch rects reused for every child, so layout allocates nothing.
     */
    public final Rect bounds = new Rect();
    public final Rect outRect = new Rect();

    public GravityViewGroup(Context context) {
        super(context);
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) childAt.getLayoutParams();
            this.bounds.set(0, 0, r - l, b - t);
            // Bounds are reset to the parent's own size for each child. For example, a 100x50
            // parent with a 20x10 CENTER child and zero offsets gives the rect 40,20,60,30.
            Gravity.apply(layoutParams.gravity, childAt.getMeasuredWidth(), childAt.getMeasuredHeight(), this.bounds, layoutParams.x, layoutParams.y, this.outRect);
            Rect rect = this.outRect;
            childAt.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so each child may be at most the parent's
            // spec size whatever the incoming modes.
            getChildAt(i).measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), Integer.MIN_VALUE));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
