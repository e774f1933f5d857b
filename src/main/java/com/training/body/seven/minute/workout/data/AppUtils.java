/*
 * Groups helpers used across the app for formatting numbers and weekday lists, resolving resources
 * by name, choosing the language, handling media and scheduling reminders. Weekdays travel as
 * comma-separated 1-based codes. weekdayCodesToString builds them from WorkoutState positions,
 * weekdayNamesFromCodes turns them back into names, and scheduleAlarm hands them to AlarmReceiver
 * as the "repeat" extra. scheduleAlarm and cancelAlarm must be given the same alarm id, because it
 * is the PendingIntent request code. applySavedLanguage changes the default Locale, which
 * getAppLanguage and isSupportedLanguage read on later calls.
 */
package com.training.body.seven.minute.workout.data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.NumberPicker;

import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.model.TextEntry;
import com.training.body.seven.minute.workout.model.WorkoutInfo;
import com.training.body.seven.minute.workout.model.WorkoutState;
import com.training.body.seven.minute.workout.receiver.AlarmReceiver;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers shared across screens; tts and adsEnabled are process-wide state.
 */
public class AppUtils {

    /**
     * Null until initTts runs; each initTts call replaces it.
     */
    public static TextToSpeech tts;
    public static boolean adsEnabled = false;

    /**
     * Looks up a raw resource by name, so an unknown name yields id 0; MediaPlayer.create returns
     * null when it cannot build a player, and callers must handle that.
     */
    public static MediaPlayer createPlayer(Context context, String resName)
    {
        Resources res = context.getResources();
        return MediaPlayer.create(
                context,
                res.getIdentifier(resName, "raw", context.getPackageName()));
    }

    /**
     * Returns the device language code when isSupportedLanguage accepts it, e.g. "de", and "en"
     * for anything else, e.g. "ja".
     */
    public static String getAppLanguage() {
        String lang = Locale.getDefault().getLanguage();
        if (!isSupportedLanguage())
            lang = "en";    // use English by default
        return lang;
    }

    // return string without decimal point if value is integral.

    public static String formatNumber(double n) {
        String val;
        // n % 1 is 0 only for whole values, so 3.0 becomes "3" and -2.0 becomes "-2".
        if (n % 1 == 0) {
            val = "" + (int)n;
        } else {
            // cut number of digits after decimal point
            String[] parts = String.valueOf(n).split("\\.");
            // More than five fraction digits are rounded to five, e.g. 0.1234567 gives "0.12346",
            // while 2.5 stays "2.5". DecimalFormat uses the default locale, so the separator may
            // not be a dot.
            if ((parts != null) && (parts.length > 1) && parts[1].length() > 5) {
                DecimalFormat fmt = new DecimalFormat("#0.00000");
                val = fmt.format(n);
            } else {
                val = "" + n;
            }
        }
        return val;
    }

    public static String getMonthName(Context context) {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based (January is 0), so R.array.month must list twelve names
        // starting with January.
        int month = cal.get(Calendar.MONTH);
        String[] monthNames = context.getResources().getStringArray(R.array.month);
        return monthNames[month];
    }

    // convert a comma-separated list of weekday numbers (starting from 1) into a list of day names

    public static String weekdayNamesFromCodes(String codes, Context context)
    {
        // Example: "1,3" gives the first and third names of R.array.week_simple. A part that is
        // not a number or is out of range is skipped, but its separating comma is still written.
        // An empty input appends nothing, so the result is the "never" string.
        StringBuffer sb = new StringBuffer();
        String[] dayNames = context.getResources().getStringArray(R.array.week_simple);
        String[] parts = codes.split(",");
        for (int i = 0; i < parts.length; i++) {
            String s = parts[i];
            try {
                int n = Integer.parseInt(s);
                String dayName = dayNames[n-1];
                sb.append(dayName);
            } catch (Exception e) {}
            if (i < parts.length - 1)
                sb.append(",");
        }
        if (sb.length() == 0)
            sb.append(context.getResources().getString(R.string.never));
        return sb.toString();
    }

    // convert a list of days into a formatted string of short day names

    public static String formatWeekdays(ArrayList list, Context context) {
        StringBuffer sb = new StringBuffer();
        String[] shortWeekdays = context.getResources().getStringArray(R.array.week_simple);
        for (int i = 0; i < list.size(); i++) {
            WorkoutState day = (WorkoutState)list.get(i);
            // position is 1-based like the stored codes. A position past the end of week_simple
            // falls back to the first three characters of the day's title.
            int n = day.position - 1;
            if (n < shortWeekdays.length) {
                sb.append(shortWeekdays[n]);
            } else {
                sb.append(day.title.substring(0,3));
            }
            if (i < list.size() - 1)
                sb.append(",");
        }
        if (sb.length() == 0)
            sb.append(context.getResources().getString(R.string.never));
        return sb.toString();
    }

    public static void cancelAlarm(Context context, int alarmId) {
        // This Intent matches the one scheduleAlarm used by target class and request code, since
        // extras take no part in Intent matching.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    // add a new reminder

    public static void scheduleAlarm(Context context, WorkoutInfo alarm) {

        try {
            // Status 0 means disabled; BootAlarmTask also skips every status other than 1 before
            // calling here.
            if (alarm.getStatus() == 0) {
                // alarm is disabled
                return;
            }
            // The time must be "H:mm" in 24-hour form; a malformed value throws, is only logged,
            // and no alarm is set.
            String[] parts = alarm.getTime().split(":");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
            calendar.set(Calendar.SECOND, 0);

            Intent intent = new Intent(context, AlarmReceiver.class);
            // getId() serves as both alarm id and request code, so rescheduling replaces this
            // alarm and cancelAlarm with the same id removes it.
            intent.putExtra("alarm_id", alarm.getId());
            intent.putExtra("repeat", alarm.getRepeatDays());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarm.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            // An alarm whose start time is already past would fire at once.
            if (Calendar.getInstance().after(calendar)) {
                // add 1 day if time period has passed
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // A non-blank repeat list sets one daily alarm, not one per listed day. AlarmReceiver
            // then posts only when today's weekday number appears in the list. Example: "7:30"
            // scheduled at 08:00 first fires tomorrow at 07:30 and then every 24 hours.
            if (alarm.getRepeatDays() != null && alarm.getRepeatDays().trim().length() >= 1) {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            } else {
                // one shot
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        } catch (Exception e) {
            // Errors are only logged, so the caller cannot tell whether the alarm was set.
            Log.d("jorin", "e1:" + e.toString());
        }
    }

    public static void releasePlayer(MediaPlayer player) {
        // A null player is ignored. Exceptions from isPlaying, stop or release, such as on a
        // player already released, are swallowed.
        if (player != null)
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            }
            catch (Exception e) {}
    }

    // set the color of the selection divider through reflection

    public static void setDividerColor(NumberPicker picker, int color) {
        // Uses reflection on NumberPicker's private mSelectionDivider field. If no field has that
        // name, the loop finds nothing and the picker keeps its divider.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    // add instructor code to name of video file

    public static String getVideoPath(Context context, int id) {
        Log.d("jorin", "id:" + id);
        // Example: id 12 with the male instructor gives ".../data_content/videos/12_M.mp4"; any
        // other instructor setting selects the "_F" file.
        String path = "/data/data/" + context.getPackageName() + "/data_content/videos/";
        if (SettingsPrefs.getInstructor(context) == R.string.male)
            path += "" + id + "_M.mp4";
        else
            path += "" + id + "_F.mp4";
        return (new File(path)).getAbsolutePath();
    }

    // convert a string resource name into its localized string

    public static String getLocalizedString(Context context, String name) {
        String destStr;
        if (name == null) {
            destStr = "";
        } else {
            try {
                // An unknown name makes getIdentifier return 0 and getString throw, so the name
                // itself is returned. A null name gives an empty string.
                int nameId = context.getResources().getIdentifier(name, "string", context.getPackageName());
                destStr = context.getString(nameId);
            } catch (Exception e) {
                 destStr = name;
            }
        }
        return destStr;
    }

    // convert a list of days into comma-separated day numbers

    public static String weekdayCodesToString(ArrayList list, Context context) {
        // Produces the input format of weekdayNamesFromCodes: positions 1, 3 and 5 give "1,3,5",
        // and an empty list gives an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            WorkoutState day = (WorkoutState)list.get(i);
            int n = day.position;
            sb.append("" + n);
            if (i < list.size() - 1)
                sb.append(",");
        }
        return sb.toString();
    }

    // get a list of monthly days from res/value/*.xml

    public static ArrayList getMonthlyDays(Context context) {

        // Holds Integer values read from resources.
        ArrayList list = new ArrayList();

        try {
            Resources res = context.getResources();
            TypedArray monthArray;
            int n;

            Calendar calendar = Calendar.getInstance();
            int monthNo = calendar.get(Calendar.MONTH);
            // The data is nested typed arrays. The current month's entry in R.array.monthly points
            // to an array whose element 1 points to a list of arrays, and the first int of each
            // (default 1) is collected. A missing resource stops the walk and returns what was
            // collected so far, possibly nothing.
            TypedArray monList = res.obtainTypedArray(R.array.monthly);
            n = monList.getResourceId(monthNo, 0);
            monList.recycle();

            monList = res.obtainTypedArray(n);
            n = monList.getResourceId(1, 0);
            monList.recycle();

            monList = res.obtainTypedArray(n);
            for (int i = 0; i < monList.length(); i++) {
                n = monList.getResourceId(i, 0);
                monthArray = res.obtainTypedArray(n);
                n = monthArray.getInt(0, 1);
                list.add(n);
                monthArray.recycle();
            }
            monList.recycle();

        } catch (Exception e) {}

        return list;
    }

    public static boolean isSupportedLanguage()
    {
        // Only the language code is compared, so "pt" covers any country variant such as pt-BR,
        // and "zh" covers every Chinese variant.
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("en"))
            return true;
        if (lang.equals("de"))
            return true;
        if (lang.equals("es"))
            return true;
        if (lang.equals("fr"))
            return true;
        if (lang.equals("it"))
            return true;
        if (lang.equals("pt"))
            return true;
        if (lang.equals("ru"))
            return true;
        if (lang.equals("zh"))
            return true;
        return false;
    }

    public static int getDrawableId(Context context, String name)
    {
        // An unknown name makes getIdentifier return 0, so ic_default is returned.
        int n = R.drawable.ic_default;
        try {
            Resources r = context.getResources();
            int id = r.getIdentifier(name, "drawable", context.getPackageName());
            if (id != 0) n = id;
        } catch (Exception e) {}
        return n;
    }

    public static Executor createThreadPool()
    {
        // Tasks start new threads until 200 exist. Up to 200 more then wait in the queue, and
        // after that the pool grows to 500 threads. A task beyond that is rejected with
        // RejectedExecutionException. Threads above 200 stop after 10 idle seconds.
        int minPoolSize = 200, maxPoolSize = 500;
        int keepAliveTime = 10;
        BlockingQueue queue = new LinkedBlockingQueue(minPoolSize);
        Executor threadPool = new ThreadPoolExecutor(minPoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, queue);
        return threadPool;
    }

    public static void initTts(Context context) {
        // The engine initializes asynchronously and TtsInitListener only logs the result, so tts
        // may not be ready when this returns.
        tts = new TextToSpeech(context, new TtsInitListener());
    }

    public static void applySavedLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        // Read from the SharedPreferences file named after the package. With no saved "language",
        // getAppLanguage supplies the device language or "en".
        String value = prefs.getString("language", null);
        if (value == null) {
            value = AppUtils.getAppLanguage();
        }
        Locale locale = new Locale(value);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static String[] getStringArrayByName(Context context, String arrayName) {
        // If no array has that name, the result is this single-element array holding an empty
        // string.
        String[] stringArray = new String[]{""};
        try {
            Resources res = context.getResources();
            int arrayId = res.getIdentifier(arrayName, "array", context.getPackageName());
            stringArray = res.getStringArray(arrayId);
            return stringArray;
        } catch (Exception e) {
        }
        return stringArray;
    }

    public static Intent createMarketIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        return intent;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected.
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    // retrieve all available ringtones on device

    public static ArrayList getRingtones(Context context) {

        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(RingtoneManager.TYPE_RINGTONE);
        // The cursor's columns 0, 1 and 2 are RingtoneManager's id, title and base URI, so each
        // entry's uri is the base URI, then "/", then the id.
        Cursor cursor = manager.getCursor();

        ArrayList ringtoneList = new ArrayList();

        // Entry 0 stands for no sound and carries an empty URI.
        TextEntry none = new TextEntry();
        none.label = context.getResources().getString(R.string.none);
        none.uri = "";
        ringtoneList.add(none);

        while (cursor.moveToNext()) {
            TextEntry ringtone = new TextEntry();
            ringtone.label = cursor.getString(1);
            ringtone.uri = cursor.getString(2) + "/" + cursor.getString(0);
            ringtoneList.add(ringtone);
        }
        return ringtoneList;
    }

}
