package com.training.body.seven.minute.workout.helper;

import com.training.body.seven.minute.workout.adapter.DragViewHolder;

/**
 * Host of a reorderable list: starts a drag for a row's handle and hears when a row is removed.
 */
public interface DragHelper {
    void onStartDrag(DragViewHolder holder);

    void onListChanged();
}
