/*
 * Loads reminders through the activity's database helper in the background into the static
 * ReminderActivity.reminders list. Then, on the UI thread, it builds a ReminderAdapter over that
 * list, sends removals back to the activity and lets the activity set the list's visibility.
 */
package com.training.body.seven.minute.workout;

import android.os.AsyncTask;
import android.view.View;

import com.training.body.seven.minute.workout.adapter.ReminderAdapter;

class ReminderLoadTask extends AsyncTask {
    final ReminderActivity activity;

    ReminderLoadTask(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        ReminderActivity.reminders = activity.db.getReminders();
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        activity.adapter = new ReminderAdapter(activity, ReminderActivity.reminders);
        activity.adapter.setListener(new ReminderSelectionCallback(this));
        activity.listView.setAdapter(activity.adapter);
        activity.updateListVisibility();
        activity.progressBar.setVisibility(View.GONE);
        super.onPostExecute(o);
    }

    @Override
    protected void onPreExecute() {
        // The list stays hidden while loading; updateListVisibility decides whether it is shown
        // again.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
        super.onPreExecute();
    }
}
