/*
 * Makes a tapped workout row the current workout. It updates the activity's current workout in
 * memory, stores it through the database helper, and redraws the list so the new row is
 * highlighted.
 */
package com.training.body.seven.minute.workout;

import android.view.View;
import android.widget.AdapterView;

import com.training.body.seven.minute.workout.model.WorkoutRecord;

class ExerciseItemClickListener implements AdapterView.OnItemClickListener {
    final ListExcerciseActivity activity;

    ExerciseItemClickListener(ListExcerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps past the end of the item list are ignored.
        if (position >= activity.items.size())
            return;

        WorkoutRecord record = (WorkoutRecord) activity.items.get(position);
        // Only a workout row (view type 0) that is not already current can be selected.
        if (record.viewType != 0 || record.workout.getId() == activity.currentWorkout.workoutId) {
            return;
        }

        activity.currentWorkout.workoutId = record.workout.getId();
        activity.currentWorkout.name = record.workout.getName();
        activity.db.updateCurrentWorkout(activity.currentWorkout);
        // The adapter's selectedId must hold the new id before notifyDataSetChanged, so the rows
        // are redrawn with the new selection.
        activity.adapter.selectedId = activity.currentWorkout.workoutId;
        activity.adapter.notifyDataSetChanged();
    }
}
