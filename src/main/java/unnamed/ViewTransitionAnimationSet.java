/*
 * Wraps an animation so the parent ends the child's view transition once the animation completes
 * or stops being drawn. The constructor posts run; run re-posts itself while getTransformation has
 * been called since its last pass, and otherwise, or once the animation has ended, calls
 * endViewTransition and sets finished.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class ViewTransitionAnimationSet extends AnimationSet implements Runnable {
    public boolean ended;
    public boolean finished;
    public boolean pending = true;
    public final ViewGroup parent;
    public final View child;

    public ViewTransitionAnimationSet(Animation animation, ViewGroup viewGroup, View view) {
        super(false);
        this.parent = viewGroup;
        this.child = view;
        this.addAnimation(animation);
        viewGroup.post(this);
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation) {
        this.pending = true;
        if (this.ended) {
            // After the end, keeps asking for frames until run has ended the transition.
            return !this.finished;
        } else {
            if (!super.getTransformation(currentTime, outTransformation)) {
                this.ended = true;
                ViewCallbacks.schedule(this.parent, this);
            }
            return true;
        }
    }

    @Override
    public final void run() {
        // Example: if no frame calls getTransformation between two posts, pending stays false and
        // the transition ends though the animation never completed.
        if (!this.ended && this.pending) {
            this.pending = false;
            this.parent.post(this);
        } else {
            this.parent.endViewTransition(this.child);
            this.finished = true;
        }
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        this.pending = true;
        if (this.ended) {
            return !this.finished;
        } else {
            if (!super.getTransformation(currentTime, outTransformation, scale)) {
                this.ended = true;
                ViewCallbacks.schedule(this.parent, this);
            }
            return true;
        }
    }

}
