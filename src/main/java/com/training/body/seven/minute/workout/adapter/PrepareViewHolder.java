/*
 * Caches the name and image views of one PrepareExerciseAdapter row, kept as the row's view tag.
 */
package com.training.body.seven.minute.workout.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PrepareViewHolder {
    TextView name;
    ImageView image;
    final PrepareExerciseAdapter adapter;

    PrepareViewHolder(final PrepareExerciseAdapter adapter) {
        this.adapter = adapter;
    }
}
