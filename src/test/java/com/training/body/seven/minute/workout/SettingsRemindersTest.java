/*
 * Robolectric tests that drive the settings screen and the reminder flow end to end. Number
 * pickers and switches are saved to SettingsPrefs and shown again on a fresh visit. The language
 * dialog stores a code and changes the default locale. Reminders go from ReminderActivity through
 * AddReminderActivity into DatabaseHelper, with one alarm per reminder on the shadow AlarmManager,
 * and AppUtils' scheduling and weekday formatting are also checked directly. Every test shares the
 * application instance. Background tasks run inline, and the main looper is idled after steps that
 * post work, so results are in place before each assertion.
 */
package com.training.body.seven.minute.workout;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.data.SettingsPrefs;
import com.training.body.seven.minute.workout.database.DatabaseHelper;
import com.training.body.seven.minute.workout.model.WorkoutInfo;
import com.training.body.seven.minute.workout.model.WorkoutState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static android.content.Context.ALARM_SERVICE;
import static android.content.Context.NOTIFICATION_SERVICE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsRemindersTest {

    /**
     * System services fetched from this application are Robolectric shadows, so scheduled alarms
     * and posted notifications can be read back from them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInPlace() {
        // Runs each AsyncTask body at once on the calling thread, so database loads started by the
        // activities finish before the next line; with the paused executor left in place, their
        // results would not appear until it was drained.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static Dialog dialog() {
        // Only the most recently shown dialog is returned, so a caller must open its dialog just
        // before calling this.
        return ShadowDialog.getLatestDialog();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(ALARM_SERVICE));
    }

    private int alarmId(int index) {
        // Reads the "alarm_id" extra from the PendingIntent of the alarm at the given index in
        // getScheduledAlarms order; a missing extra reads as 0.
        return shadowOf(alarms().getScheduledAlarms().get(index).operation).getSavedIntent().getIntExtra("alarm_id", 0);
    }

    private SettingsActivity openSettings() {
        // The main screen's settings menu item sends this intent.
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
    }

    private static String text(Object root, int id) {
        // Accepts a View or an Activity, and anything else fails the cast; an Activity is searched
        // from its decor view, so views outside the content layout are found too.
        View v = root instanceof View ? (View) root : ((Activity) root).getWindow().getDecorView();
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Taps a settings row, checks the bounds of its NumberPicker dialog, sets the value, presses
     * OK and requires the dialog to close; for example pick(a, R.id.repeat, 1, 6, 4) expects a
     * range of 1 to 6 and leaves "4 times" on the row.
     */
    private static void pick(Activity a, int row, int min, int max, int value) {
        a.findViewById(row).performClick();
        Dialog d = dialog();
        NumberPicker picker = (NumberPicker) d.findViewById(R.id.picker);
        assertEquals(min, picker.getMinValue());
        assertEquals(max, picker.getMaxValue());
        picker.setValue(value);
        MainScreenTest.tap(d.findViewById(R.id.ok));
        assertFalse(d.isShowing());
    }

    private static SwitchCompat switchOf(Activity a, int row) {
        // The switch is looked up inside the row, because the row and the switch are separate
        // click targets.
        return (SwitchCompat) a.findViewById(row).findViewById(R.id.swich);
    }

    @Test
    public void pickersAndSwitchesAreSavedAndShown() {
        SettingsActivity a = openSettings();
        pick(a, R.id.repeat, 1, 6, 4);
        pick(a, R.id.time_exercise, 10, 60, 45);
        pick(a, R.id.time_rest, 5, 30, 20);
        pick(a, R.id.time_countdown, 5, 15, 7);
        // Each row shows its value with a unit; the countdown value is checked only after
        // reopening the screen.
        assertEquals("4 times", text(a, R.id.repeat_content));
        assertEquals("45 secs", text(a, R.id.time_exercise_content));

        // a row tap and a tap on the switch itself both save
        a.findViewById(R.id.keep_screen).performClick();
        switchOf(a, R.id.sound).performClick();
        a.findViewById(R.id.tts).performClick();
        // A single tap on each of these three turns it off, which shows that all three start on.
        assertFalse(SettingsPrefs.isKeepScreen(app));
        assertFalse(SettingsPrefs.isSoundControl(app));
        assertFalse(SettingsPrefs.isTtsControl(app));

        // a new visit shows what was saved
        SettingsActivity again = openSettings();
        assertEquals("7 secs", text(again, R.id.time_countdown_content));
        assertFalse(switchOf(again, R.id.keep_screen).isChecked());
        // A second tap on the same row turns text-to-speech back on, so the row toggles rather
        // than only clearing.
        again.findViewById(R.id.tts).performClick();
        assertTrue(SettingsPrefs.isTtsControl(app));
        again.finish();
        // No language was changed on this visit, so finishing reports RESULT_CANCELED, unlike the
        // language test below.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text widths as a device measures them
    public void languageChoiceIsSavedAppliedAndShown() {
        SettingsActivity a = openSettings();
        ((TextView) a.findViewById(R.id.repeat_title)).setText("stale");
        a.findViewById(R.id.language).performClick();
        Dialog d = dialog();
        RadioGroup group = (RadioGroup) d.findViewById(R.id.language);
        assertEquals(8, group.getChildCount());
        // each name reads on one line
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 8; i++) {
            assertTrue(MainScreenTest.oneLine((RadioButton) group.getChildAt(i)));
        }

        // Row index 1 is German: the tap stores "de" in the preferences file named after the
        // package.
        MainScreenTest.tap(group.getChildAt(1));
        assertEquals("de", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("language", null));
        // The process default locale changes too, so strings resolved from here on come in the new
        // language.
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("Deutsch", text(a, R.id.language_content));
        assertEquals(a.getString(R.string.repeat_circuit), text(a, R.id.repeat_title));
        a.finish();
        // A changed language makes the screen finish with RESULT_OK, so the caller can tell its
        // texts need to be reloaded.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // the saved language is checked next time
        openSettings().findViewById(R.id.language).performClick();
        RadioGroup next = (RadioGroup) dialog().findViewById(R.id.language);
        // The dialog opens with the stored language's row checked.
        assertTrue(((RadioButton) next.getChildAt(1)).isChecked());
    }

    /**
     * Runs the whole add flow: tap add on the list, build AddReminderActivity from the started
     * intent, set the time, tick days in the repeat dialog, choose a sound by list position, save,
     * then return the result to the list and idle the looper so the list reloads. dayRows are rows
     * of the day dialog, and an empty array ticks none. In the test below, sound position 0 gives
     * "None" and position 1 gives the inserted ringtone.
     */
    private static void addReminder(ReminderActivity list, int hour, int minute, int[] dayRows, int sound) {
        list.findViewById(R.id.add).performClick();
        Intent sent = shadowOf(list).getNextStartedActivity();
        AddReminderActivity add = Robolectric.buildActivity(AddReminderActivity.class, sent).setup().get();
        TimePicker picker = (TimePicker) add.findViewById(R.id.timePicker);
        picker.setHour(hour);
        picker.setMinute(minute);

        add.findViewById(R.id.repeat).performClick();
        Dialog days = dialog();
        ListView rows = (ListView) days.findViewById(R.id.listView);
        for (int row : dayRows) {
            // Clicks a freshly built row view, passing the row as both position and id.
            rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        }
        // a row laid out again shows its day still ticked
        for (int row : dayRows) {
            // Building the view again from the adapter makes the tick come from the adapter's own
            // state rather than from the view that was clicked.
            assertTrue(((CompoundButton) rows.getAdapter().getView(row, null, rows).findViewById(R.id.checkbox)).isChecked());
        }
        days.findViewById(R.id.ok).performClick();

        add.findViewById(R.id.sound).performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, sound, sound);
        add.findViewById(R.id.save).performClick();
        assertTrue(add.isFinishing());
        // The two activities are built separately, so the saved result is handed back to the list
        // here.
        shadowOf(list).receiveResult(sent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void remindersAreAddedListedAndRemoved() {
        // Puts one ringtone titled Bell into the shadow MediaStore, so the sound dialog lists it
        // right after the "None" entry.
        ContentValues ringtone = new ContentValues();
        ringtone.put("title", "Bell");
        ringtone.put("title_key", "bell");
        ringtone.put("is_ringtone", 1);
        ringtone.put("mime_type", "audio/ogg");
        Uri bell = app.getContentResolver().insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, ringtone);

        SettingsActivity a = openSettings();
        a.findViewById(R.id.reminder).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        ReminderActivity list = Robolectric.buildActivity(ReminderActivity.class, sent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());

        // Day rows 1 and 3 later read "Mon,Wed", so row 0 of the day dialog is Sunday; the second
        // reminder has no days and no sound.
        addReminder(list, 7, 5, new int[]{1, 3}, 1);
        addReminder(list, 18, 30, new int[]{}, 0);
        ListView listView = (ListView) list.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, listView.getVisibility());
        assertEquals(2, listView.getAdapter().getCount());
        View first = listView.getAdapter().getView(0, null, listView);
        // The hour has no leading zero, while the minute is padded to two digits.
        assertEquals("7:05", text(first, R.id.time));
        assertEquals("Mon,Wed", text(first, R.id.days));
        assertEquals("Bell", text(first, R.id.sound));
        assertEquals("None", text(listView.getAdapter().getView(1, null, listView), R.id.sound));

        ArrayList<WorkoutInfo> saved = new DatabaseHelper(app).getReminders();
        // The list shows the ringtone's title, while the database keeps the URI returned by the
        // insert.
        assertEquals(bell.toString(), saved.get(0).getSoundUri());
        // Each saved reminder gets its own alarm, including the one with no repeat days.
        assertEquals(2, alarms().getScheduledAlarms().size());

        // Removing row 0 deletes the 7:05 reminder and cancels its alarm; the one alarm left
        // carries the id of the 18:30 reminder.
        first.findViewById(R.id.remove).performClick();
        assertEquals(1, listView.getAdapter().getCount());
        saved = new DatabaseHelper(app).getReminders();
        assertEquals("18:30", saved.get(0).getTime());
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(saved.get(0).getId(), alarmId(0));
    }

    /**
     * Builds an unsaved reminder with no id and no sound label; status 1 marks it as on.
     */
    private static WorkoutInfo reminder(String time, int on, String days, String sound) {
        WorkoutInfo r = new WorkoutInfo();
        r.setTime(time);
        r.setStatus(on);
        r.setRepeatDays(days);
        r.setSoundUri(sound);
        return r;
    }

    @Test
    public void alarmNotifiesOnlyOnTheReminderDays() {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, the same coding the repeat days
        // use.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        DatabaseHelper db = new DatabaseHelper(app);
        WorkoutInfo due = reminder("8:00", 1, "" + today, "s://due");
        // today % 7 + 1 is the following day and wraps Saturday to Sunday: 3 gives 4, and 7 gives
        // 1.
        WorkoutInfo other = reminder("9:00", 1, "" + (today % 7 + 1), "s://other");
        db.addReminder(due);
        db.addReminder(other);
        AppUtils.scheduleAlarm(app, due);
        AppUtils.scheduleAlarm(app, other);
        // Both alarms fire now, whatever their trigger time, so the receiver itself must compare
        // today with the repeat days; only the due reminder posts a notification.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            alarms().fireAlarm(alarm);
        }
        ShadowLooper.idleMainLooper();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        // The notification's sound is the reminder's stored sound URI.
        assertEquals("s://due", String.valueOf(shown.get(0).sound));
    }

    @Test
    public void bootReschedulesTheRemindersThatAreOn() {
        DatabaseHelper db = new DatabaseHelper(app);
        // An off reminder with a day set is skipped on boot, while an on reminder with no days is
        // scheduled; its alarm carries the id that addReminder returned.
        db.addReminder(reminder("8:00", 0, "2", ""));
        int on = db.addReminder(reminder("9:00", 1, "", ""));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the boot broadcast to the app's receiver before alarms are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(on, alarmId(0));
    }

    @Test
    public void weekdayCodesRunFromSunday() {
        ArrayList<WorkoutState> days = new ArrayList<>();
        // Each position is the weekday code itself, so 1, 4 and 7 read as Sun, Wed and Sat.
        for (int position : new int[]{1, 4, 7}) {
            WorkoutState day = new WorkoutState("x");
            day.position = position;
            days.add(day);
        }
        assertEquals("1,4,7", AppUtils.weekdayCodesToString(days, app));
        assertEquals("Sun,Wed,Sat", AppUtils.formatWeekdays(days, app));
        assertEquals("Sun,Wed,Sat", AppUtils.weekdayNamesFromCodes("1,4,7", app));
        // An empty code string reads as "Never".
        assertEquals("Never", AppUtils.weekdayNamesFromCodes("", app));
    }

    @Test
    public void scheduleAlarmMovesPastTimesToTomorrowAndFiresOnceWithoutDays() {
        // Midnight at the start of today, which has always passed by the time the alarm is
        // scheduled.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);

        // A time of 0:00 is already past, so it is scheduled for the next midnight; with a repeat
        // day set, the alarm repeats every day and the day is checked when it fires.
        AppUtils.scheduleAlarm(app, reminder("0:00", 1, "3", ""));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        // The trigger time is cut to whole seconds before it is compared with midnight.
        assertEquals(midnight.getTimeInMillis(), alarm.triggerAtTime / 1000 * 1000);

        AppUtils.scheduleAlarm(app, reminder("0:00", 1, "", ""));
        alarm = alarms().getNextScheduledAlarm();
        // With no repeat days the interval is 0, so the alarm fires only once.
        assertEquals(0, alarm.interval);
        assertEquals(midnight.getTimeInMillis(), alarm.triggerAtTime / 1000 * 1000);
    }
}
