/*
 * Both methods drive the view's layoutParams.height from a ValueAnimator over 300 ms, ask for a
 * new layout on every frame, and end by restoring WRAP_CONTENT. Neither method cancels an
 * animation already running, so an expand started during a collapse runs alongside it on the same
 * height.
 */
package com.ap.anganwadi.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Opens and closes a section by animating its height: expand shows it growing from nothing to its
 * natural height, collapse shrinks it and then hides it (GONE).
 */
public class AnimUtils {

    private static final long DURATION = 300;

    public void expand(final View view) {
        View parent = (View) view.getParent();
        // With a laid-out parent, the view is measured at the parent's exact width, so wrapping
        // text gets its true height; before layout the width is unconstrained, which can give a
        // shorter, single-line height.
        int widthSpec = parent != null && parent.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An unspecified height lets the view report its full natural size; for example, content
        // measuring 240 px gives a targetHeight of 240, and the animation runs from 0 to 240.
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // Height is set to zero before the view is made VISIBLE, so the first frame shows nothing
        // instead of a flash at full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // back to wrap_content so the section follows later changes of its content
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        animator.start();
    }

    public void collapse(final View view) {
        // The animation starts from the last measured height, so a view that was never measured
        // (still 0) animates from 0 to 0 and is simply hidden at the end.
        final int initialHeight = view.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(initialHeight, 0);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden first and its height is then restored to WRAP_CONTENT, so a
                // later expand measures it afresh instead of reading a height of 0.
                view.setVisibility(View.GONE);
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        animator.start();
    }
}
