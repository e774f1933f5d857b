/*
 * Caches the title, checkbox and thumbnail views of one FilterableEntryAdapter row, kept as the
 * row's view tag.
 */
package com.training.body.seven.minute.workout.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class EntryViewHolder {
    TextView title;
    AppCompatCheckBox checkBox;
    ImageView thumbnail;
    final FilterableEntryAdapter adapter;

    EntryViewHolder(final FilterableEntryAdapter adapter) {
        this.adapter = adapter;
    }
}
