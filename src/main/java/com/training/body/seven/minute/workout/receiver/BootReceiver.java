package com.training.body.seven.minute.workout.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reschedules the saved reminders after a reboot, since alarms do not survive it.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new BootAlarmTask(this, context).execute();
    }
}
