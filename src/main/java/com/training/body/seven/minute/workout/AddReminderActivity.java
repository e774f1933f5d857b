package com.training.body.seven.minute.workout;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.database.DatabaseHelper;
import com.training.body.seven.minute.workout.model.TextEntry;
import com.training.body.seven.minute.workout.model.WorkoutInfo;
import com.training.body.seven.minute.workout.widget.RepeatDialog;
import com.training.body.seven.minute.workout.widget.ReminderLoadCallback;

import java.util.ArrayList;

/**
 * Sets up a new reminder: time, repeat days and sound. Save stores and schedules it and returns
 * RESULT_OK.
 */
public class AddReminderActivity extends AppCompatActivity {

    int hour;
    int minute;
    /**
     * Repeat day codes, e.g. "2,4"; empty for a one-shot reminder.
     */
    String repeatDays = "";
    TextView repeatDaysText;
    TextView labelText;
    /**
     * URI of the chosen sound; empty for none.
     */
    String selectedUri = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.applySavedLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reminder);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.reminder_add);

        TimePicker timePicker = (TimePicker) findViewById(R.id.timePicker);
        hour = timePicker.getCurrentHour();
        minute = timePicker.getCurrentMinute();
        timePicker.setOnTimeChangedListener(new ReminderTimeListener(this));
        repeatDaysText = (TextView) findViewById(R.id.repeat_content);
        labelText = (TextView) findViewById(R.id.sound_content);
    }

    /**
     * Lists AppUtils.getRingtones by label; the chosen entry goes to the callback.
     */
    private void showRingtoneDialog(final ReminderLoadCallback callback) {
        final ArrayList ringtones = AppUtils.getRingtones(this);
        String[] labels = new String[ringtones.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((TextEntry) ringtones.get(i)).label;
        }
        new AlertDialog.Builder(this).setTitle(R.string.sound).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onReminderLoaded((TextEntry) ringtones.get(which));
            }
        }).show();
    }

    /**
     * Stores the reminder (on, H:mm), schedules its alarm and closes.
     */
    private void saveReminder() {
        WorkoutInfo reminder = new WorkoutInfo();
        reminder.setTime(hour + ":" + (minute < 10 ? "0" : "") + minute);
        reminder.setStatus(1);
        reminder.setRepeatDays(repeatDays);
        reminder.setSoundUri(selectedUri);
        reminder.setSoundLabel(selectedUri.length() == 0 ? "" : labelText.getText().toString());
        // addReminder puts the new alarm id into minutes, which scheduleAlarm uses.
        new DatabaseHelper(this).addReminder(reminder);
        AppUtils.scheduleAlarm(this, reminder);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Row and button taps, wired in the layout.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repeat:
                new RepeatDialog(this, new ReminderDaysCallback(this)).show();
                break;
            case R.id.sound:
                showRingtoneDialog(new ReminderSelectListener(this));
                break;
            case R.id.save:
                saveReminder();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
