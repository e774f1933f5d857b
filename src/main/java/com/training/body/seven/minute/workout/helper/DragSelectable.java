package com.training.body.seven.minute.workout.helper;

/**
 * Row that shows when it is picked up for a drag or swipe and when it is let go.
 */
public interface DragSelectable {
    void onItemSelected();

    void onItemClear();
}
