/*
 * Timer task that runs on the Timer's thread and posts one ExerciseStartTickRunnable to the UI
 * thread per run while the activity is running.
 */
package com.training.body.seven.minute.workout;

import java.util.TimerTask;

class ExerciseStartTimerTask extends TimerTask {

    final TimerStartAnimationListener listener;

    ExerciseStartTimerTask(TimerStartAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.running) {
            listener.activity.runOnUiThread(new ExerciseStartTickRunnable(this));
        }
    }
}
