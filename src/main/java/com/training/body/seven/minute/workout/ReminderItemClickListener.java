/*
 * Item click listener for the reminder list of a ReminderActivity; its handler changes neither the
 * list nor the activity.
 */
package com.training.body.seven.minute.workout;

import android.view.View;
import android.widget.AdapterView;

class ReminderItemClickListener implements AdapterView.OnItemClickListener {
    final ReminderActivity activity;

    ReminderItemClickListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
