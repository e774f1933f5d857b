/*
 * When the language dialog reports a change, tells the settings screen to reload its labels, which
 * also marks the settings as changed for the screen's result.
 */
package com.training.body.seven.minute.workout;

import com.training.body.seven.minute.workout.widget.OnLanguageChangedListener;

class LanguageChangeCallback implements OnLanguageChangedListener {
    final SettingsActivity activity;

    LanguageChangeCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLanguageChanged() {
        activity.refreshTexts();
    }
}
