/*
 * Loads stored reminders from DatabaseHelper on a background thread, then on the main thread
 * passes each one with status 1 to AppUtils.scheduleAlarm. The alarms field carries the list
 * between the two steps.
 */
package com.training.body.seven.minute.workout.receiver;

import android.content.Context;
import android.os.AsyncTask;

import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.database.DatabaseHelper;
import com.training.body.seven.minute.workout.model.WorkoutInfo;

import java.util.ArrayList;

class BootAlarmTask extends AsyncTask {

    final BootReceiver receiver;
    private Context context;
    private ArrayList alarms;

    public BootAlarmTask(BootReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        DatabaseHelper db = new DatabaseHelper(context);
        alarms = db.getReminders();
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (alarms != null) {
            for (WorkoutInfo alarm : (ArrayList<WorkoutInfo>) alarms) {
                // Any value other than 1 counts as disabled here.
                if (alarm.getStatus() != 1) {
                    // disabled
                    continue;
                }
                AppUtils.scheduleAlarm(context, alarm);
            }
        }
        super.onPostExecute(result);
    }
}
