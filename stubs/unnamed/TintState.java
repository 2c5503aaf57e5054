// Stands in for appcompat's TintInfo and its tinting (AppCompatDrawableManager.tintDrawable): a tint list and mode,
// whether each was set, and the color filter they give a drawable in a given state.
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class TintState {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;

    public static PorterDuff.Mode parseMode(int value, PorterDuff.Mode fallback) {
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return fallback;
        }
    }

    public static void tint(Drawable drawable, TintState state, int[] drawableState) {
        // When neither flag is set, this returns and leaves the drawable's filter as it was;
        // appcompat's tintDrawable clears the color filter in that case.
        if (drawable == null || state == null || !(state.hasTintList || state.hasTintMode)) {
            return;
        }
        drawable = drawable.mutate();
        if (state.tintList == null) {
            drawable.clearColorFilter();
            return;
        }
        PorterDuff.Mode mode = state.hasTintMode && state.tintMode != null ? state.tintMode : PorterDuff.Mode.SRC_IN;
        drawable.setColorFilter(new PorterDuffColorFilter(state.tintList.getColorForState(drawableState, state.tintList.getDefaultColor()), mode));
    }
}
