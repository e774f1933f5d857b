/*
 * Holds all exercises and workouts in memory, built from res/raw/workouts.json in the constructor,
 * so that exercises are parsed before the workouts that list them by id. The user's workouts live
 * in custom_workouts.json, are read again by customs on each query and are rewritten in full by
 * save. Between beginTransaction and commitTransaction, customs hands back the pending list and
 * save does nothing, so changes pile up in memory until the commit writes them once.
 */
package com.training.body.seven.minute.workout.database;

import android.content.Context;

import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.entity.Exercise;
import com.training.body.seven.minute.workout.entity.Workout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The exercises and workouts. Built-in workouts 1 to 7 come from res/raw/workouts.json; the
 * user's own workouts (ids from 1000) are kept in a file and read again on every query, so every
 * instance sees the latest ones.
 */
public class RealmManager {
    private static final String CUSTOM_FILE = "custom_workouts.json";
    private final Context context;
    /**
     * Keyed by exercise id, so lookups from the id arrays in the JSON are direct.
     */
    private final TreeMap<Integer, Exercise> exercises = new TreeMap<>();
    private final ArrayList<Workout> defaults = new ArrayList<>();
    /** The user's workouts while a transaction is open (saved on commit), null otherwise. */
    private ArrayList<Workout> pending;

    public RealmManager(Context context) {
        this.context = context;
        try {
            // Any read or parse error here becomes a RuntimeException, so a bad resource fails the
            // constructor itself.
            JSONObject data = new JSONObject(read(context.getResources().openRawResource(R.raw.workouts)));
            JSONArray list = data.getJSONArray("exercises");
            for (int i = 0; i < list.length(); i++) {
                JSONObject e = list.getJSONObject(i);
                int id = e.getInt("id");
                exercises.put(id, new Exercise(id, e.getString("name"), e.getString("instructions"),
                        AppUtils.getVideoPath(context, id)));
            }
            list = data.getJSONArray("workouts");
            for (int i = 0; i < list.length(); i++) {
                JSONObject w = list.getJSONObject(i);
                // exercisesOf needs the exercises map filled, which is why the exercises array is
                // read before the workouts array.
                defaults.add(new Workout(w.getInt("id"), w.getString("name"), w.getString("description"),
                        w.getString("icon"), w.getString("image"), exercisesOf(w.getJSONArray("exercises"))));
            }
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        // Decodes the whole stream as UTF-8 after closing it.
        return out.toString("UTF-8");
    }

    private ArrayList<Exercise> exercisesOf(JSONArray ids) throws JSONException {
        ArrayList<Exercise> list = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            // An id missing from the map puts null into the list instead of failing.
            list.add(exercises.get(ids.getInt(i)));
        }
        return list;
    }

    /**
     * Outside a transaction each call returns a new list, freshly read from the file, or an empty
     * list if the file does not exist yet.
     */
    private ArrayList<Workout> customs() {
        if (pending != null) {
            return pending;
        }
        ArrayList<Workout> list = new ArrayList<>();
        File file = new File(context.getFilesDir(), CUSTOM_FILE);
        if (!file.exists()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(read(new FileInputStream(file)));
            for (int i = 0; i < array.length(); i++) {
                JSONObject w = array.getJSONObject(i);
                list.add(newCustom(w.getInt("id"), w.getString("name"), exercisesOf(w.getJSONArray("exercises"))));
            }
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private void save(ArrayList<Workout> list) {
        // Skipped while a transaction is open; commitTransaction clears pending first so that its
        // own save goes through.
        if (pending != null) {
            return;
        }
        try {
            JSONArray array = new JSONArray();
            for (Workout w : list) {
                JSONArray ids = new JSONArray();
                for (Exercise e : w.getExercises()) {
                    ids.put(e.getId());
                }
                // Only id, name and exercise ids are written; newCustom restores the fixed
                // description, icon and image on reading.
                array.put(new JSONObject().put("id", w.getId()).put("name", w.getName()).put("exercises", ids));
            }
            FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), CUSTOM_FILE));
            out.write(array.toString().getBytes("UTF-8"));
            out.close();
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private static Workout newCustom(int id, String name, List<Exercise> exercises) {
        return new Workout(id, name, "workout_custom_description", "ic_workout_custom", "img_workout_custom",
                new ArrayList<>(exercises));
    }

    public Workout getWorkoutById(int id) {
        // Built-in workouts are searched first, then the user's, and null is returned if neither
        // has the id.
        for (Workout w : defaults) {
            if (w.getId() == id) {
                return w;
            }
        }
        for (Workout w : customs()) {
            if (w.getId() == id) {
                return w;
            }
        }
        return null;
    }

    public Exercise getExerciseById(int id) {
        return exercises.get(id);
    }

    public ArrayList<Workout> getDefaultWorkouts() {
        // The list is a copy, but the Workout objects in it are the shared ones.
        return new ArrayList<>(defaults);
    }

    public ArrayList<Workout> getCustomWorkouts() {
        return customs();
    }

    /**
     * Saves a new workout of the user under the next free id from 1000.
     */
    public Workout addWorkout(String name, List<Exercise> exercises) {
        ArrayList<Workout> list = customs();
        // The new id is the largest present id plus one, or 1000 for none; for example, ids 1000
        // and 1003 give 1004.
        int id = 1000;
        for (Workout w : list) {
            id = Math.max(id, w.getId() + 1);
        }
        Workout workout = newCustom(id, name, exercises);
        list.add(workout);
        save(list);
        return workout;
    }

    public void deleteWorkout(int id) {
        ArrayList<Workout> list = customs();
        // Removes the first match only; an unknown id still rewrites the file unchanged.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                list.remove(i);
                break;
            }
        }
        save(list);
    }

    /**
     * Until commitTransaction, writes (and changes made to the user's workouts got meanwhile,
     * such as their exercise lists) are kept here and saved together on commit.
     */
    public void beginTransaction() {
        // If a transaction is already open, customs returns pending itself, so this keeps the same
        // list.
        pending = customs();
    }

    public void commitTransaction() {
        ArrayList<Workout> list = pending;
        // pending is cleared before save, since save returns early while it is set.
        pending = null;
        save(list);
    }
}
