package com.training.body.seven.minute.workout.helper;

/**
 * Adapter side of drag and swipe: moves a row from one position to another, or removes it.
 */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int from, int to);

    void onItemDismiss(int position);
}
