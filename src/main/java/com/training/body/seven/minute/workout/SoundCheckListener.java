/*
 * Writes the sound switch state to SettingsPrefs whenever it changes, whether the switch itself or
 * its settings row was tapped.
 */
package com.training.body.seven.minute.workout;

import android.widget.CompoundButton;

import com.training.body.seven.minute.workout.data.SettingsPrefs;

class SoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    SoundCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsPrefs.setSoundControl(activity.getBaseContext(), isChecked);
    }
}
