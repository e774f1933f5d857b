/*
 * Saves the rest duration picked in the settings number picker to SettingsPrefs, then shows it on
 * the settings screen followed by the seconds unit.
 */
package com.training.body.seven.minute.workout;

import com.training.body.seven.minute.workout.data.SettingsPrefs;

class RestTimeValueCallback implements PickerValueCallback {
    final SettingsActivity activity;

    RestTimeValueCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(int value) {
        SettingsPrefs.setTimeRest(activity.getBaseContext(), value);
        activity.restTimeText.setText(value + " " + activity.getString(R.string.unit_secs));
    }
}
