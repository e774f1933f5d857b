/*
 * Caches the title, description, icon, selected mark and help button of one ExerciseHeaderAdapter
 * item row, kept as its tag.
 */
package com.training.body.seven.minute.workout.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    TextView title;
    TextView description;
    ImageView image;
    View selectedMark;
    View helpButton;
    final ExerciseHeaderAdapter adapter;

    ItemViewHolder(final ExerciseHeaderAdapter adapter) {
        this.adapter = adapter;
    }
}
