/*
 * Shows the saved reminders, which ReminderLoadTask loads in the background into the static
 * reminders list, and deletes one through removeReminder. It also starts AddReminderActivity and
 * reloads the list when that returns RESULT_OK. The database helper, the alarm cancel and the
 * adapter refresh all act on the same position of that shared list.
 */
package com.training.body.seven.minute.workout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.training.body.seven.minute.workout.adapter.ReminderAdapter;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.database.DatabaseHelper;
import com.training.body.seven.minute.workout.model.WorkoutInfo;

import java.util.ArrayList;

/**
 * Lists the saved reminders (ReminderLoadTask), removes them, and opens AddReminderActivity to
 * add one.
 */
public class ReminderActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code of AddReminderActivity; RESULT_OK means a reminder was saved.
     */
    static final int REQUEST_ADD = 1;

    /**
     * Static, so every instance of this activity shares it and it outlives the activity.
     * updateListVisibility and removeReminder read it, so it must be non-null before either runs.
     */
    static ArrayList reminders;

    DatabaseHelper db;
    ReminderAdapter adapter;
    ListView listView;
    ProgressBar progressBar;
    private View emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so that the views are built with the saved
        // language.
        AppUtils.applySavedLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The action bar is non-null here because the toolbar was installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.remind_time_setting);

        db = new DatabaseHelper(this);
        listView = (ListView) findViewById(R.id.listView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        emptyText = findViewById(R.id.empty);
        listView.setOnItemClickListener(new ReminderItemClickListener(this));
        findViewById(R.id.add).setOnClickListener(this);

        // Started last, once db and the views are bound, because the task is handed this activity.
        new ReminderLoadTask(this).execute();
    }

    /**
     * Shows the list when it holds reminders, the empty text otherwise.
     */
    void updateListVisibility() {
        boolean empty = reminders.isEmpty();
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Deletes the reminder at position from the database and cancels its alarm.
     */
    void removeReminder(int position) {
        // The reminder is read before it is removed from the list because its id is needed both to
        // delete the row and to cancel its alarm. Only then is the adapter, which must already be
        // set, told of the change, and the empty text shown if that was the last reminder.
        WorkoutInfo reminder = (WorkoutInfo) reminders.get(position);
        db.deleteReminder(reminder.getId());
        AppUtils.cancelAlarm(this, reminder.getId());
        reminders.remove(position);
        adapter.notifyDataSetChanged();
        updateListVisibility();
    }

    @Override
    public void onClick(View v) {
        // This activity is the click listener only for the add button, so every click opens the
        // add screen.
        startActivityForResult(new Intent(this, AddReminderActivity.class), REQUEST_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads so the new reminder shows.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            new ReminderLoadTask(this).execute();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
