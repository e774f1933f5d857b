/*
 * Timer task that posts one ExerciseTickRunnable to the UI thread on each run while the activity's
 * running flag is set.
 */
package com.training.body.seven.minute.workout;

import java.util.TimerTask;

class ExerciseTimerTask extends TimerTask {

    final DoExerciseActivity activity;

    ExerciseTimerTask(DoExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.running) {
            activity.runOnUiThread(new ExerciseTickRunnable(this));
        }
    }
}
