/*
 * Scroll listener for the workout list. Any change of scroll state sets the adapter's highlighted
 * flag; onScroll does nothing.
 */
package com.training.body.seven.minute.workout.fragment;

import android.widget.AbsListView;

class WorkoutListScrollListener implements AbsListView.OnScrollListener {
    final WorkoutListFragment fragment;

    WorkoutListScrollListener(WorkoutListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs on every scroll-state change, including the return to idle, and the flag is never
        // reset here.
        this.fragment.adapter.highlighted = true;
    }
}
