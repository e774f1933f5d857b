package com.training.body.seven.minute.workout;

import android.app.Dialog;
import android.view.View;

import com.training.body.seven.minute.workout.database.DatabaseHelper;
import com.training.body.seven.minute.workout.model.ExerciseInfo;

/**
 * Reverts to the default workout if needed, deletes the workout and closes the screen.
 */
class SelectDefaultWorkoutListener implements View.OnClickListener {

    final InstructionsWorkOutActivity activity;
    final Dialog dialog;

    SelectDefaultWorkoutListener(InstructionsWorkOutActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A new helper is made on each click.
        final DatabaseHelper dataHelper = new DatabaseHelper(activity);

        final ExerciseInfo currentWorkout = dataHelper.getCurrentWorkout();

        //Revert back to default workout
        if (currentWorkout.workoutId == activity.workoutId) {
            currentWorkout.workoutId = 1;
            currentWorkout.name = "workout_full_body_name";

            dataHelper.updateCurrentWorkout(currentWorkout);
        }

        // The delete runs between begin and commit; if it throws, the commit is not reached.
        activity.realmManager.beginTransaction();
        activity.realmManager.deleteWorkout(activity.workoutId);
        activity.realmManager.commitTransaction();

        activity.finish();
    }
}
