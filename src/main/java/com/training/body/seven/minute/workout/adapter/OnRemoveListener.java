package com.training.body.seven.minute.workout.adapter;

/**
 * Told when the remove button of a list row is tapped.
 */
public interface OnRemoveListener {

    /**
     * position is the row's index in the adapter.
     */
    void onItemRemoved(int position);
}
