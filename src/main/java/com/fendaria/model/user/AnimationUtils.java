/*
 * Runs view animations on one View: fades that also switch its visibility, and half-turn rotations
 * about its centre. Every method returns at once on a null view and passes animation events on to
 * an optional caller listener. With animated false, the fades apply the end state immediately,
 * return null and never call the listener. rotateForward leaves the view at 180 degrees, and
 * rotateBack turns it from there back to 0.
 */
package com.fendaria.model.user;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtils {
    public static AlphaAnimation fadeIn(final View view, int duration,
                                        final Animation.AnimationListener listener, boolean animated) {
        if (view == null) {
            return null;
        }

        if (animated) {
            // Visibility is set before the animation starts because a GONE or INVISIBLE view would
            // not draw the fade.
            view.setVisibility(View.VISIBLE);
            AlphaAnimation lb = new AlphaAnimation(0, 1);
            lb.setInterpolator(new DecelerateInterpolator());
            lb.setDuration(duration);
            // Fill-after keeps the animation's final alpha of 1 applied once it ends.
            lb.setFillAfter(true);

            if (listener != null) {
                lb.setAnimationListener(listener);
            }

            view.startAnimation(lb);
            return lb;
        } else {
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
            return null;
        }
    }

    public static AlphaAnimation fadeOut(final View view, int duration,
                                         final Animation.AnimationListener listener, boolean animated) {
        if (view == null) {
            return null;
        }

        if (animated) {
            AlphaAnimation lb = new AlphaAnimation(1, 0);
            lb.setInterpolator(new DecelerateInterpolator());
            lb.setDuration(duration);
            // The wrapper exists so the view can be hidden at the end. Fill-after is not set here,
            // so without GONE the view would jump back to full opacity.
            lb.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is hidden before the caller's onAnimationEnd runs, so that callback
                    // already sees visibility GONE.
                    view.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }

                }
            });
            view.startAnimation(lb);
            return lb;
        } else {
            view.setVisibility(View.GONE);
            return null;
        }
    }

    public static void rotateForward(View v,
                                     final Animation.AnimationListener listener, int duration) {
        if (v == null) {
            return;
        }
        // Cancels any running rotation, such as an unfinished rotateBack, so the new one always
        // starts from 0 degrees rather than from the current angle.
        v.clearAnimation();
        // Pivot values of 0.5 relative to the view's own size place the pivot at its centre; for a
        // 48 by 48 view that is the point (24, 24).
        RotateAnimation anim = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // Fill-after keeps the view at 180 degrees after the animation, which is the starting
        // angle rotateBack turns from.
        anim.setFillAfter(true);
        anim.setDuration(duration);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }

            }
        });
        v.startAnimation(anim);
    }

    public static void rotateBack(View v,
                                  final Animation.AnimationListener listener, int duration) {
        if (v == null) {
            return;
        }
        v.clearAnimation();
        // Mirror of rotateForward about the same centre pivot; clearAnimation above drops the
        // 180-degree fill state that rotateForward left.
        RotateAnimation anim = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        anim.setFillAfter(true);
        anim.setDuration(duration);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }

            }
        });
        v.startAnimation(anim);
    }
}
