/*
 * Copies a row checkbox's new state into its WorkoutSession, so the session rather than the
 * recycled view remembers the choice; FilterableEntryAdapter makes one per bind.
 */
package com.training.body.seven.minute.workout.adapter;

import android.widget.CompoundButton;

import com.training.body.seven.minute.workout.model.WorkoutSession;

class EntryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FilterableEntryAdapter adapter;
    final WorkoutSession item;

    EntryCheckListener(final FilterableEntryAdapter adapter, final WorkoutSession item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.setChecked(isChecked);
    }
}
