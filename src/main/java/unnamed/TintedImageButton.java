/*
 * An ImageButton whose background and image tinting live in two helpers, with tint reapplied
 * whenever the drawable state, background or image changes. Background tint calls go straight to
 * one helper. Image tint list and mode are stored in a tint state created on first use on the
 * other helper, and are applied at once. Until setImageLevel is called, a newly set drawable keeps
 * its own level.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;

public class TintedImageButton extends ImageButton {
    public final BackgroundTintHelper backgroundHelper;
    public final ImageTintHelper imageHelper;
    /**
     * Becomes true on the first setImageLevel call and is never reset afterwards. From then on,
     * setImageDrawable no longer preserves each drawable's own level.
     */
    public boolean imageLevelSet;

    public TintedImageButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // This runs after super returns, so a setImageLevel call made during the superclass
        // constructor is reset to false here.
        this.imageLevelSet = false;
        ContextChecks.check(context);
        ThemeChecks.check(this, getContext());
        BackgroundTintHelper backgroundTintHelper = new BackgroundTintHelper(this);
        this.backgroundHelper = backgroundTintHelper;
        backgroundTintHelper.loadFromAttributes(attributeSet, i);
        ImageTintHelper imageTintHelper = new ImageTintHelper(this);
        this.imageHelper = imageTintHelper;
        imageTintHelper.loadFromAttributes(attributeSet, i);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // The helpers can still be null here because the superclass constructor may call this
        // override before they are assigned.
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.applyTint();
        }
        ImageTintHelper imageHelper = this.imageHelper;
        if (imageHelper != null) {
            imageHelper.applyTint();
        }
    }

    public ColorStateList getSupportBackgroundTintList() {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            return backgroundHelper.getTintList();
        }
        return null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            return backgroundHelper.getTintMode();
        }
        return null;
    }

    public ColorStateList getSupportImageTintList() {
        ImageTintHelper imageHelper = this.imageHelper;
        if (imageHelper != null) {
            // Returns null while no tint state exists on the helper.
            TintState tintState = (TintState) imageHelper.tintState;
            if (tintState != null) {
                return tintState.tintList;
            }
        }
        return null;
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        ImageTintHelper imageHelper = this.imageHelper;
        if (imageHelper != null) {
            TintState tintState = (TintState) imageHelper.tintState;
            if (tintState != null) {
                return tintState.tintMode;
            }
        }
        return null;
    }

    @Override
    public final boolean hasOverlappingRendering() {
        // A RippleDrawable background turns overlapping rendering off; otherwise the superclass
        // decides.
        if (!(((ImageView) this.imageHelper.view).getBackground() instanceof RippleDrawable) && super.hasOverlappingRendering()) {
            return true;
        }
        return false;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            // Called after the new background is installed, so the helper works on the drawable
            // just set.
            backgroundHelper.onBackgroundDrawableSet();
        }
    }

    @Override
    public void setBackgroundResource(int i) {
        super.setBackgroundResource(i);
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.onBackgroundResourceSet(i);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        ImageTintHelper imageHelper = this.imageHelper;
        if (imageHelper != null) {
            imageHelper.applyTint();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        ImageTintHelper imageHelper = this.imageHelper;
        // Records the incoming drawable's own level before the superclass installs it, unless an
        // explicit level has been set.
        if (!(imageHelper == null || drawable == null || this.imageLevelSet)) {
            imageHelper.level = drawable.getLevel();
        }
        super.setImageDrawable(drawable);
        if (imageHelper != null) {
            imageHelper.applyTint();
            // Puts the recorded level back on the installed drawable after tinting.
            if (!this.imageLevelSet && ((ImageView) imageHelper.view).getDrawable() != null) {
                ((ImageView) imageHelper.view).getDrawable().setLevel(imageHelper.level);
            }
        }
    }

    @Override
    public void setImageLevel(int i) {
        super.setImageLevel(i);
        this.imageLevelSet = true;
    }

    @Override
    public void setImageResource(int i) {
        ImageTintHelper imageHelper = this.imageHelper;
        ImageView imageView = (ImageView) imageHelper.view;
        // Resource 0 clears the image. Otherwise the drawable is loaded and adjusted, then set
        // through the helper's view instead of the superclass.
        if (i != 0) {
            Drawable drawable = ServiceHelper.getDrawable(imageView.getContext(), i);
            if (drawable != null) {
                DrawableFixes.fix(drawable);
            }
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable((Drawable) null);
        }
        // Tint is applied only after the new drawable is in place.
        imageHelper.applyTint();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        ImageTintHelper imageHelper = this.imageHelper;
        if (imageHelper != null) {
            imageHelper.applyTint();
        }
    }

    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.setTintList(colorStateList);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.setTintMode(mode);
        }
    }

    public void setSupportImageTintList(ColorStateList colorStateList) {
        ImageTintHelper imageHelper = this.imageHelper;
        if (imageHelper != null) {
            // The tint state is created on first use and shared by the list and mode setters.
            if (((TintState) imageHelper.tintState) == null) {
                imageHelper.tintState = new TintState();
            }
            TintState tintState = (TintState) imageHelper.tintState;
            tintState.tintList = colorStateList;
            // The flag marks that a list was given explicitly, even when that list is null.
            tintState.hasTintList = true;
            imageHelper.applyTint();
        }
    }

    public void setSupportImageTintMode(PorterDuff.Mode mode) {
        ImageTintHelper imageHelper = this.imageHelper;
        if (imageHelper != null) {
            if (((TintState) imageHelper.tintState) == null) {
                imageHelper.tintState = new TintState();
            }
            TintState tintState = (TintState) imageHelper.tintState;
            tintState.tintMode = mode;
            // The flag marks that a mode was given explicitly, even when that mode is null.
            tintState.hasTintMode = true;
            imageHelper.applyTint();
        }
    }
}
