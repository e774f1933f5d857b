/*
 * Writes the text-to-speech voice switch state to SettingsPrefs on every change; a click on the
 * settings row also reaches this listener by toggling the switch.
 */
package com.training.body.seven.minute.workout;

import android.widget.CompoundButton;

import com.training.body.seven.minute.workout.data.SettingsPrefs;

class TtsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    TtsCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsPrefs.setTtsControl(activity.getBaseContext(), isChecked);
        

    }
}
