/*
 * Caches a header row's title and add button for ExerciseHeaderAdapter, kept as the row's view
 * tag.
 */
package com.training.body.seven.minute.workout.adapter;

import android.view.View;
import android.widget.TextView;

class HeaderViewHolder {
    TextView title;
    View addButton;
    final ExerciseHeaderAdapter adapter;

    HeaderViewHolder(final ExerciseHeaderAdapter adapter) {
        this.adapter = adapter;
    }
}
