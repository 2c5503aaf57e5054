// Stands in for appcompat's AppCompatBackgroundHelper: the support background tint of a view, read from its attributes
// (StyleableAttrs.attrsTwentySixth) and reapplied whenever the background or its state changes.
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

public final class BackgroundTintHelper {
    private final View view;
    private TintState tint;

    public BackgroundTintHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrsTwentySixth, defStyleAttr, 0);
        try {
            if (a.hasValue(1)) {
                setTintList(a.getColorStateList(1));
            }
            if (a.hasValue(2)) {
                setTintMode(TintState.parseMode(a.getInt(2, -1), null));
            }
        } finally {
            a.recycle();
        }
    }

    public void applyTint() {
        TintState.tint(view.getBackground(), tint, view.getDrawableState());
    }

    public ColorStateList getTintList() {
        return tint != null ? tint.tintList : null;
    }

    public PorterDuff.Mode getTintMode() {
        return tint != null ? tint.tintMode : null;
    }

    public void setTintList(ColorStateList list) {
        if (tint == null) {
            tint = new TintState();
        }
        tint.tintList = list;
        tint.hasTintList = true;
        applyTint();
    }

    public void setTintMode(PorterDuff.Mode mode) {
        if (tint == null) {
            tint = new TintState();
        }
        tint.tintMode = mode;
        tint.hasTintMode = true;
        applyTint();
    }

    public void onBackgroundDrawableSet() {
        applyTint();
    }

    /**
     * resId is ignored, so no built-in tint is looked up for that resource as appcompat does; only
     * the current tint is reapplied.
     */
    public void onBackgroundResourceSet(int resId) {
        applyTint();
    }
}
