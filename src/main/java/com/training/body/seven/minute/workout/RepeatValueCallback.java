/*
 * Saves the circuit repeat count picked in the settings number picker to SettingsPrefs, then shows
 * it on the settings screen followed by the times unit.
 */
package com.training.body.seven.minute.workout;

import com.training.body.seven.minute.workout.data.SettingsPrefs;

class RepeatValueCallback implements PickerValueCallback {
    final SettingsActivity activity;

    RepeatValueCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(int value) {
        SettingsPrefs.setTimesRepeat(activity.getBaseContext(), value);
        activity.repeatText.setText(value + " " + activity.getString(R.string.unit_times));
    }
}
