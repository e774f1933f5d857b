/*
 * Caches the title, description and image views of one WorkoutListAdapter row, kept as the row's
 * view tag.
 */
package com.training.body.seven.minute.workout.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ExerciseViewHolder {
    TextView title;
    TextView description;
    ImageView image;
    final WorkoutListAdapter adapter;

    ExerciseViewHolder(final WorkoutListAdapter adapter) {
        this.adapter = adapter;
    }
}
