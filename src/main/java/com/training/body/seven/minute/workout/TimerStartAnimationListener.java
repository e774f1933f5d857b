/*
 * Animation listener that keeps the exercise screen's animating flag set during the animation and,
 * at its end, starts the start-countdown Timer.
 */
package com.training.body.seven.minute.workout;

import android.view.animation.Animation;

import java.util.Timer;

class TimerStartAnimationListener implements Animation.AnimationListener {

    final DoExerciseActivity activity;

    TimerStartAnimationListener(DoExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.exerciseTimer = new Timer();
        // A fresh Timer runs ExerciseStartTimerTask every 500 ms after a 100 ms delay, which
        // matches the 500 ms each tick adds to elapsedMillis.
        activity.exerciseTimer.scheduleAtFixedRate(new ExerciseStartTimerTask(this), 100, 500);
        activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
