package com.training.body.seven.minute.workout.widget;

import com.training.body.seven.minute.workout.model.TextEntry;

/**
 * Receives the sound picked for a reminder: label is its name, uri its content URI ("" for none).
 */
public interface ReminderLoadCallback {

    void onReminderLoaded(TextEntry entry);
}
