/*
 * Saves the countdown length picked in the settings number picker to SettingsPrefs, then shows it
 * on the settings screen followed by the seconds unit.
 */
package com.training.body.seven.minute.workout;

import com.training.body.seven.minute.workout.data.SettingsPrefs;

class CountdownTimeValueCallback implements PickerValueCallback {
    final SettingsActivity activity;

    CountdownTimeValueCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(int value) {
        SettingsPrefs.setTimeCountdown(activity.getBaseContext(), value);
        activity.countdownText.setText(value + " " + activity.getString(R.string.unit_secs));
    }
}
