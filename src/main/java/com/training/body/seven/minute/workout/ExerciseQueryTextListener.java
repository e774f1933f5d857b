/*
 * Filters the exercise adapter by the search text on every change and on submit, and moves the
 * list back to its first item.
 */
package com.training.body.seven.minute.workout;

import android.support.v7.widget.SearchView;

class ExerciseQueryTextListener implements SearchView.OnQueryTextListener
{
    final SelectExercisesActivity activity;

    ExerciseQueryTextListener(SelectExercisesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String query)
    {
        // The adapter and list may not exist until loading finishes, so each is checked first.
        if (activity.adapter != null)
        {
            activity.adapter.filter(query);
        }
        if (activity.listView != null)
        {
            activity.listView.setSelectionAfterHeaderView();
        }
        // Returning false leaves the SearchView to do its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        if (activity.adapter != null)
        {
            activity.adapter.filter(query);
        }
        if (activity.listView != null)
        {
            activity.listView.setSelectionAfterHeaderView();
        }
        return false;
    }
}
