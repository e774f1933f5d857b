/*
 * Stores two multipliers on the CaculateActivity each time a button in an activity-level radio
 * group is checked, so the fields always hold the pair for the last choice.
 */
package com.training.body.seven.minute.workout;

import android.widget.RadioGroup;

class ActivityLevelListener implements RadioGroup.OnCheckedChangeListener {
    final CaculateActivity activity;

    ActivityLevelListener(CaculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.radio_no_activity) {
            activity.activityLevel = 1.0;
            activity.activityFactor = 1.0;
        } else if (checkedId == R.id.radio_light_activity) {
            activity.activityLevel = 1.6;
            activity.activityFactor = 1.5;
        } else if (checkedId == R.id.radio_moder_activity) {
            activity.activityLevel = 1.78;
            activity.activityFactor = 1.64;
        } else {
            // Any checked id not matched above falls here and gets the highest pair, 2.1 and 1.9.
            activity.activityLevel = 2.1;
            activity.activityFactor = 1.9;
        }
    }
}
