/*
 * Forwards a reminder adapter's remove request, by position, to the ReminderActivity reached
 * through the load task that created this callback.
 */
package com.training.body.seven.minute.workout;

import com.training.body.seven.minute.workout.adapter.OnRemoveListener;

class ReminderSelectionCallback implements OnRemoveListener {
    final ReminderLoadTask task;

    ReminderSelectionCallback(ReminderLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemRemoved(int position) {
        task.activity.removeReminder(position);
    }
}
