/*
 * SQLite store behind the app, with three tables: one row for the current workout, a set of
 * downloaded exercise ids, and the reminders, whose row ids are also their alarm ids. onCreate
 * seeds the current workout row and marks the exercises of workout 1 as downloaded, reading them
 * from RealmManager. Each query opens its own cursor and closes it before returning.
 */
package com.training.body.seven.minute.workout.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.training.body.seven.minute.workout.entity.Exercise;
import com.training.body.seven.minute.workout.model.ExerciseInfo;
import com.training.body.seven.minute.workout.model.WorkoutInfo;

import java.util.ArrayList;

/**
 * SQLite store of the current workout, the ids of exercises whose media is on the device, and the
 * reminders. A new install starts with workout 1 as current and its exercises downloaded, since
 * they ship in assets/exercises_default.zip.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;

    public DatabaseHelper(Context context) {
        // Schema version 1, which onUpgrade does not handle.
        super(context, "workout.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE current_workout (id INTEGER PRIMARY KEY, workout_id INTEGER, name TEXT)");
        db.execSQL("CREATE TABLE downloaded (exercise_id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE reminders (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, enabled INTEGER,"
                + " repeat_days TEXT, sound_uri TEXT, sound_label TEXT)");
        // Row id 1 is the only row that getCurrentWorkout and updateCurrentWorkout ever read or
        // write. The name stored is a string resource name.
        db.execSQL("INSERT INTO current_workout (id, workout_id, name) VALUES (1, ?, ?)",
                new Object[]{1, "workout_full_body_name"});
        for (Exercise exercise : new RealmManager(context).getWorkoutById(1).getExercises()) {
            db.execSQL("INSERT INTO downloaded (exercise_id) VALUES (?)", new Object[]{exercise.getId()});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ExerciseInfo getCurrentWorkout() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT workout_id, name FROM current_workout WHERE id = 1", null);
        ExerciseInfo info = new ExerciseInfo();
        // With no row, the ExerciseInfo is returned with its field defaults.
        if (cursor.moveToFirst()) {
            info.workoutId = cursor.getInt(0);
            info.name = cursor.getString(1);
        }
        cursor.close();
        return info;
    }

    public void updateCurrentWorkout(ExerciseInfo info) {
        getWritableDatabase().execSQL("UPDATE current_workout SET workout_id = ?, name = ? WHERE id = 1",
                new Object[]{info.workoutId, info.name});
    }

    public boolean isExerciseDownloaded(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM downloaded WHERE exercise_id = ?",
                new String[]{String.valueOf(id)});
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public void markExerciseDownloaded(Integer id) {
        // exercise_id is the primary key, so marking an id twice is a no-op instead of an error.
        getWritableDatabase().execSQL("INSERT OR IGNORE INTO downloaded (exercise_id) VALUES (?)", new Object[]{id});
    }

    /** ArrayList of Integer, in id order. */
    public ArrayList getDownloadedExerciseIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT exercise_id FROM downloaded ORDER BY exercise_id", null);
        // An empty table gives an empty list, never null.
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
        }
        cursor.close();
        return ids;
    }

    /**
     * ArrayList of WorkoutInfo in id order, each with its alarm id, time "H:mm", status (1 on, 0
     * off), repeat day codes, sound URI and sound label.
     */
    public ArrayList getReminders() {
        ArrayList<WorkoutInfo> reminders = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, time, enabled, repeat_days, sound_uri, sound_label"
                + " FROM reminders ORDER BY id", null);
        while (cursor.moveToNext()) {
            WorkoutInfo reminder = new WorkoutInfo();
            reminder.setId(cursor.getInt(0));
            reminder.setTime(cursor.getString(1));
            reminder.setStatus(cursor.getInt(2));
            reminder.setRepeatDays(cursor.getString(3));
            reminder.setSoundUri(cursor.getString(4));
            reminder.setSoundLabel(cursor.getString(5));
            reminders.add(reminder);
        }
        cursor.close();
        return reminders;
    }

    /**
     * Stores the reminder, sets its new alarm id and returns it.
     */
    public int addReminder(WorkoutInfo reminder) {
        ContentValues values = new ContentValues();
        values.put("time", reminder.getTime());
        values.put("enabled", reminder.getStatus());
        values.put("repeat_days", reminder.getRepeatDays());
        values.put("sound_uri", reminder.getSoundUri());
        values.put("sound_label", reminder.getSoundLabel());
        // insert returns the new row id, or -1 on failure, and either value is cast and stored on
        // the reminder. AUTOINCREMENT means the ids of deleted reminders are not handed out again.
        int id = (int) getWritableDatabase().insert("reminders", null, values);
        reminder.setId(id);
        return id;
    }

    public void deleteReminder(int alarmId) {
        // Deleting an id that is not there changes nothing.
        getWritableDatabase().execSQL("DELETE FROM reminders WHERE id = ?", new Object[]{alarmId});
    }

    public String getSoundUri(int alarmId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT sound_uri FROM reminders WHERE id = ?",
                new String[]{String.valueOf(alarmId)});
        // Gives null when no reminder has that id.
        String uri = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return uri;
    }
}
