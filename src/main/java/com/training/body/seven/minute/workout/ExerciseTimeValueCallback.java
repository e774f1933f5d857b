/*
 * Saves the exercise duration picked in the settings number picker to SettingsPrefs, then shows it
 * on the settings screen followed by the seconds unit.
 */
package com.training.body.seven.minute.workout;

import com.training.body.seven.minute.workout.data.SettingsPrefs;

class ExerciseTimeValueCallback implements PickerValueCallback {
    final SettingsActivity activity;

    ExerciseTimeValueCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(int value) {
        SettingsPrefs.setTimeExercise(activity.getBaseContext(), value);
        activity.exerciseTimeText.setText(value + " " + activity.getString(R.string.unit_secs));
    }
}
