/*
 * Copies each time picker change into AddReminderActivity's hour and minute fields, with the hour
 * given as the picker's hour of day, from 0 to 23.
 */
package com.training.body.seven.minute.workout;

import android.widget.TimePicker;

class ReminderTimeListener implements TimePicker.OnTimeChangedListener {
    final AddReminderActivity activity;

    ReminderTimeListener(AddReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute) {
        activity.hour = hour;
        activity.minute = minute;
    }
}
