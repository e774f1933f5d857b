/*
 * Receives the weekdays picked in the repeat dialog when adding a reminder and stores them on
 * AddReminderActivity in two forms: as a code string in repeatDays and as readable text in the
 * repeat label.
 */
package com.training.body.seven.minute.workout;

import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.widget.OnRepeatSelectedListener;

import java.util.ArrayList;

class ReminderDaysCallback implements OnRepeatSelectedListener {
    final AddReminderActivity activity;

    ReminderDaysCallback(AddReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRepeatSelected(ArrayList selected) {
        activity.repeatDays = AppUtils.weekdayCodesToString(selected, activity.getBaseContext());
        activity.repeatDaysText.setText(AppUtils.formatWeekdays(selected, activity.getBaseContext()));
    }
}
