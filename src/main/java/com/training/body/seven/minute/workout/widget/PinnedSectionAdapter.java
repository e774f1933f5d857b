package com.training.body.seven.minute.workout.widget;

import android.widget.ListAdapter;

/**
 * List adapter whose pinned view types mark the section rows that PinnedSectionListView pins.
 */
public interface PinnedSectionAdapter extends ListAdapter {
    /**
     * This method must determine whether the item with the given ViewType is a pinned view.
     */
    boolean isPinnedViewType(int viewType);
}
