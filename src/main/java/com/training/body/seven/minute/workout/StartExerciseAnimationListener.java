/*
 * Animation listener that keeps the exercise screen's animating flag set while the animation plays
 * and calls startExercise when it ends, clearing the flag only after that call returns.
 */
package com.training.body.seven.minute.workout;

import android.view.animation.Animation;

class StartExerciseAnimationListener implements Animation.AnimationListener {

    final DoExerciseActivity activity;

    StartExerciseAnimationListener(DoExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.startExercise();
        activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
