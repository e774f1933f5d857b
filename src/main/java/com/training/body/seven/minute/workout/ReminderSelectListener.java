package com.training.body.seven.minute.workout;

import com.training.body.seven.minute.workout.model.TextEntry;
import com.training.body.seven.minute.workout.widget.ReminderLoadCallback;

/**
 * Applies the chosen entry to the add reminder screen
 *
 */
class ReminderSelectListener implements ReminderLoadCallback {
    final AddReminderActivity activity;

    ReminderSelectListener(AddReminderActivity activity) {
        this.activity = activity;
    }

    /**
     * The label is shown in the text field; the URI is only stored on the activity.
     */
    @Override
    public void onReminderLoaded(TextEntry entryItem) {
        activity.labelText.setText(entryItem.label);
        activity.selectedUri = entryItem.uri;
    }
}
