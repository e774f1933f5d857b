/*
 * Tells the exercise adapter to animate new rows whenever the list's scroll state changes; the
 * per-frame scroll callback does nothing.
 */
package com.training.body.seven.minute.workout;

import android.widget.AbsListView;

class ExerciseScrollListener implements AbsListView.OnScrollListener
{
    final SelectExercisesActivity activity;

    ExerciseScrollListener(SelectExercisesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        activity.adapter.animateNew = true;
    }
}
