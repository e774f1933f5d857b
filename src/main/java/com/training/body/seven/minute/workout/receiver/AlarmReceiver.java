/*
 * Posts the reminder notification when an alarm set by AppUtils.scheduleAlarm fires. It reads the
 * alarm id and repeat codes from the intent, checks whether today qualifies, builds a notification
 * that opens MainActivity, and looks up that alarm's sound through DatabaseHelper.
 */
package com.training.body.seven.minute.workout.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.training.body.seven.minute.workout.MainActivity;
import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.database.DatabaseHelper;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * A static counter gives each notification a new id within one process, so earlier
	 * notifications stay visible; it restarts at 0 whenever the class is loaded again.
	 */
	private static int notificationId;

	@Override
	public void onReceive(Context context, Intent intent) {

		int alarmId = intent.getIntExtra("alarm_id", 0);
		String repeatDays = intent.getStringExtra("repeat");

		Calendar c = Calendar.getInstance();
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

		// Posts when the id is positive and the repeat list contains today's DAY_OF_WEEK number (1
		// is Sunday), or when the list is null or blank, whatever the id. The match is on text, so
		// "2,4" passes on days 2 and 4.
		if ((alarmId > 0) && (repeatDays != null) && repeatDays.contains("" + dayOfWeek)
				|| (repeatDays == null) || (repeatDays != null && repeatDays.trim().length() < 1)) {

			long when = System.currentTimeMillis();

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			Intent intent2 = new Intent(context, MainActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The alarm id as request code keeps one content PendingIntent per alarm, and
			// FLAG_UPDATE_CURRENT reuses it.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, alarmId, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setContentTitle(context.getResources().getString(R.string.app_name))
					.setContentText(context.getResources().getString(R.string.content_reminder))
					.setAutoCancel(true)
					.setWhen(when)
					.setContentIntent(pendingIntent);

			// set custom sound for this alarm

			DatabaseHelper db = new DatabaseHelper(context);
			String uri = db.getSoundUri(alarmId);
			// An empty or missing URI, as stored for the "none" ringtone entry, leaves the
			// notification without a custom sound.
			if ((uri != null) && !uri.equals(""))
				builder.setSound(Uri.parse(uri));

			notificationManager.notify(notificationId, builder.build());
			notificationId++;
		}
	}

}
