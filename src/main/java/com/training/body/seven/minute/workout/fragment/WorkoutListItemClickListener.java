/*
 * Item-click listener for the workout list. Its handler body is empty, so tapping an item has no
 * effect.
 */
package com.training.body.seven.minute.workout.fragment;

import android.view.View;
import android.widget.AdapterView;

class WorkoutListItemClickListener implements AdapterView.OnItemClickListener {
    final WorkoutListFragment fragment;

    WorkoutListItemClickListener(WorkoutListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

    }
}
