// Stands in for appcompat's AppCompatImageHelper: srcCompat and the support image tint of an ImageView, read from its
// attributes (StyleableAttrs.attrsSixth), and the drawable level kept across drawable changes.
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class ImageTintHelper {
    public final Object view;
    public Object tintState;
    public int level;

    public ImageTintHelper(ImageView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        ImageView imageView = (ImageView) view;
        TypedArray a = imageView.getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrsSixth, defStyleAttr, 0);
        try {
            int srcCompat = a.getResourceId(1, 0);
            if (imageView.getDrawable() == null && srcCompat != 0) {
                Drawable drawable = ServiceHelper.getDrawable(imageView.getContext(), srcCompat);
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
            // Keeps tint and tint mode in its own state and applies them itself, while appcompat
            // hands them to ImageViewCompat, which sets the ImageView's own image tint.
            if (a.hasValue(2) || a.hasValue(3)) {
                TintState state = tintState == null ? new TintState() : (TintState) tintState;
                if (a.hasValue(2)) {
                    state.tintList = a.getColorStateList(2);
                    state.hasTintList = true;
                }
                if (a.hasValue(3)) {
                    state.tintMode = TintState.parseMode(a.getInt(3, -1), null);
                    state.hasTintMode = true;
                }
                tintState = state;
            }
        } finally {
            a.recycle();
        }
        applyTint();
    }

    public void applyTint() {
        ImageView imageView = (ImageView) view;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableFixes.fix(drawable);
        }
        TintState.tint(drawable, (TintState) tintState, imageView.getDrawableState());
    }
}
