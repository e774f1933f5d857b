/*
 * Opens DetailsInstructionActivity when an Exercise row in ReorderableExerciseAdapter is tapped.
 * It passes the exercise id under the key "id" and starts the screen from the context the adapter
 * holds.
 */
package com.training.body.seven.minute.workout.adapter;

import android.content.Intent;
import android.view.View;

import com.training.body.seven.minute.workout.DetailsInstructionActivity;
import com.training.body.seven.minute.workout.entity.Exercise;

class OpenDetailsClickListener implements View.OnClickListener {
    final ReorderableExerciseAdapter adapter;
    final Exercise item;

    OpenDetailsClickListener(final ReorderableExerciseAdapter adapter, final Exercise item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, DetailsInstructionActivity.class);
        intent.putExtra("id", item.getId());
        adapter.context.startActivity(intent);
    }
}
