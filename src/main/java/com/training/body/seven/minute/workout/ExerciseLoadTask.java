/*
 * Loads the downloaded exercises for the selection screen in the background, then builds the list
 * on the UI thread. onPreExecute shows the progress bar and hides the list. doInBackground reads
 * the ids through a new DatabaseHelper. onPostExecute turns each id into a titled WorkoutSession,
 * sets a new FilterableEntryAdapter and swaps the progress bar for the list. The ids pass from the
 * background step to the UI step through the exerciseIds field.
 */
package com.training.body.seven.minute.workout;

import android.os.AsyncTask;
import android.view.View;

import com.training.body.seven.minute.workout.adapter.FilterableEntryAdapter;
import com.training.body.seven.minute.workout.database.DatabaseHelper;
import com.training.body.seven.minute.workout.model.WorkoutSession;
import com.training.body.seven.minute.workout.data.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

class ExerciseLoadTask extends AsyncTask
{
    final SelectExercisesActivity activity;
    private ArrayList exerciseIds;

    ExerciseLoadTask(SelectExercisesActivity activity)
    {
        this.activity = activity;
    }

    protected Object doInBackground(Object... params)
    {
        DatabaseHelper db = new DatabaseHelper(activity);
        exerciseIds = db.getDownloadedExerciseIds();
        return null;
    }

    protected void onPostExecute(Object o)
    {
        // A fresh list replaces any earlier one, so running the task again rebuilds the list
        // instead of appending to it; with no ids the adapter is empty.
        activity.exercises = new ArrayList();
        for (Iterator<Integer> iterator = ((ArrayList<Integer>) exerciseIds).iterator(); iterator.hasNext(); )
        {
            int entry = iterator.next();
            WorkoutSession session = new WorkoutSession();
            session.setExercise(activity.exerciseStore.getExerciseById(entry));
            // The title is the exercise name localized for the current language.
            session.setTitle(AppUtils.getLocalizedString(activity.getBaseContext(), session.getExercise().getName()));
            activity.exercises.add(session);
        }
        activity.adapter = new FilterableEntryAdapter(activity, activity.exercises);
        activity.listView.setAdapter(activity.adapter);
        activity.listView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        super.onPostExecute(o);
    }

    protected void onPreExecute()
    {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
        super.onPreExecute();
    }
}
