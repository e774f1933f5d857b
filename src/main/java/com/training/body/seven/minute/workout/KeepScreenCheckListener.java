/*
 * Writes the keep-screen-on switch state to SettingsPrefs each time it changes; this listener only
 * stores the preference.
 */
package com.training.body.seven.minute.workout;

import android.widget.CompoundButton;

import com.training.body.seven.minute.workout.data.SettingsPrefs;

class KeepScreenCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    KeepScreenCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsPrefs.setKeepScreen(activity.getBaseContext(), isChecked);
    }
}
