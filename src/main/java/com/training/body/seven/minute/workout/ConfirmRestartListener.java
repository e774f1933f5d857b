/*
 * Handles the buttons of a restart dialog on the exercise screen: the dialog is always dismissed
 * first, then ok restarts from the first exercise and counts a round, and any other button
 * cancels.
 */
package com.training.body.seven.minute.workout;

import android.app.Dialog;
import android.view.View;

class ConfirmRestartListener implements View.OnClickListener {

    final DoExerciseActivity activity;
    final Dialog dialog;

    ConfirmRestartListener(DoExerciseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        if (v.getId() == R.id.ok) {
            activity.exerciseIndex = 0;
            activity.restartExercise();
            // The round counter goes up only after restartExercise returns, so that call still
            // sees the old round number.
            activity.roundIndex++;
        } else {
            activity.cancelExercise();
        }
    }
}
