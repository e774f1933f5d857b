/*
 * Animation listener that marks the exercise screen as animating while a hide animation plays, and
 * at its end hides both the overlay and the given view.
 */
package com.training.body.seven.minute.workout;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {

    final DoExerciseActivity activity;
    final View view;

    HideViewAnimationListener(DoExerciseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The views are hidden only if the activity is still running; the animating flag is
        // cleared either way.
        if (activity.running) {
            activity.overlayView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

        activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
