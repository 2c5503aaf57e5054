/*
 * Corner size that scales with the bounds' height: percent times height. Equality and hash depend
 * only on the percent.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PercentCornerSize implements CornerSizeProvider {
    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public final float calculate(RectF rectF) {
        float f = this.percent;
        // The width is ignored. For example, a 100x40 rect with percent 0.25 yields 10, and 0.5
        // yields 20.
        return rectF.height() * f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize)) {
            return false;
        }
        PercentCornerSize percentCornerSize = (PercentCornerSize) obj;
        return this.percent == percentCornerSize.percent;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[1];
        objArr[0] = Float.valueOf(this.percent);
        return Arrays.hashCode(objArr);
    }
}
