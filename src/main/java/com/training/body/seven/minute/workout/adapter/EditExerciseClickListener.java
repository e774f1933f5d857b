/*
 * Handles a click on an item's help button in ExerciseHeaderAdapter by opening
 * InstructionsWorkOutActivity for that record's workout. It passes the workout type and a delete
 * flag set to true, and starts the screen for a result under request code 1122 so the adapter's
 * activity gets the answer back.
 */
package com.training.body.seven.minute.workout.adapter;

import android.content.Intent;
import android.view.View;

import com.training.body.seven.minute.workout.InstructionsWorkOutActivity;
import com.training.body.seven.minute.workout.model.WorkoutRecord;

class EditExerciseClickListener implements View.OnClickListener {
    final ExerciseHeaderAdapter adapter;
    final WorkoutRecord item;

    EditExerciseClickListener(final ExerciseHeaderAdapter adapter, final WorkoutRecord item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, InstructionsWorkOutActivity.class);
        intent.putExtra("type", item.workout.getType());
        intent.putExtra("delete", true);
        adapter.activity.startActivityForResult(intent, 1122);
    }
}
