/*
 * Robolectric tests for the two data stores. DatabaseHelper holds the current workout, the
 * downloaded exercise ids and the reminders. RealmManager holds built-in and custom workouts and
 * their exercises. Each test writes through one instance and reads back through a new one, so the
 * values must persist beyond the instance that wrote them. It also checks that the resource names
 * of the built-in workouts and exercises resolve, and that each exercise's media is either in the
 * default zip or in a per-exercise zip.
 */
package com.training.body.seven.minute.workout.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import com.training.body.seven.minute.workout.entity.Exercise;
import com.training.body.seven.minute.workout.entity.Workout;
import com.training.body.seven.minute.workout.model.ExerciseInfo;
import com.training.body.seven.minute.workout.model.WorkoutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Keeps list order, so two lists of ids compare equal only when their order matches.
     */
    private static List<Integer> ids(List<Exercise> exercises) {
        List<Integer> ids = new ArrayList<>();
        for (Exercise e : exercises) {
            ids.add(e.getId());
        }
        return ids;
    }

    @Test
    public void newInstallStartsWithFullBodyAndItsExercisesDownloaded() {
        DatabaseHelper db = new DatabaseHelper(context);
        ExerciseInfo current = db.getCurrentWorkout();
        assertEquals(1, current.workoutId);
        assertEquals("workout_full_body_name", current.name);
        List<Integer> fullBody = ids(new RealmManager(context).getWorkoutById(1).getExercises());
        // On a new install the downloaded ids equal Full body's exercise ids, in the same order,
        // since the two are compared as lists.
        assertEquals(fullBody, db.getDownloadedExerciseIds());
        assertFalse(db.isExerciseDownloaded(7));

        db.markExerciseDownloaded(7);
        // Marking the same exercise twice still adds it once, which is why the count below grows
        // by exactly one.
        db.markExerciseDownloaded(7);
        current.workoutId = 3;
        current.name = "workout_butt_name";
        // Both the workout id and its name key are saved.
        db.updateCurrentWorkout(current);

        DatabaseHelper again = new DatabaseHelper(context);
        assertTrue(again.isExerciseDownloaded(7));
        assertEquals(fullBody.size() + 1, again.getDownloadedExerciseIds().size());
        assertEquals(3, again.getCurrentWorkout().workoutId);
        assertEquals("workout_butt_name", again.getCurrentWorkout().name);
    }

    @Test
    public void builtInWorkoutsNameTheirResourcesAndMedia() throws Exception {
        RealmManager realm = new RealmManager(context);
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        List<Workout> workouts = realm.getDefaultWorkouts();
        // The seven built-in workouts have ids 1 to 7, with type equal to id; name, description,
        // icon and image are resource names, and getIdentifier returning 0 would mean the resource
        // is missing.
        assertEquals(7, workouts.size());
        for (int i = 0; i < 7; i++) {
            Workout w = workouts.get(i);
            assertEquals(i + 1, w.getId());
            assertEquals(w.getId(), w.getType());
            assertTrue(w.getExercises().size() >= 4 && w.getExercises().size() <= 6);
            assertNotEquals(0, res.getIdentifier(w.getName(), "string", pkg));
            assertNotEquals(0, res.getIdentifier(w.getDescription(), "string", pkg));
            assertNotEquals(0, res.getIdentifier(w.getIcon(), "drawable", pkg));
            assertNotEquals(0, res.getIdentifier(w.getImage(), "drawable", pkg));
        }
        assertNull(realm.getWorkoutById(8));

        // Workout 1's media ships in the default zip; every other exercise in the S3 stand-in.
        List<Integer> fullBody = ids(realm.getWorkoutById(1).getExercises());
        Set<String> entries = new HashSet<>();
        ZipInputStream zip = new ZipInputStream(context.getAssets().open("exercises_default.zip"));
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            entries.add(e.getName());
        }
        zip.close();
        File bucket = new File(System.getProperty("s3.folder"), "seven-android-v2");
        for (int id = 1; id <= 12; id++) {
            Exercise e = realm.getExerciseById(id);
            assertNotEquals(0, res.getIdentifier(e.getName(), "string", pkg));
            // The instructions name a string-array resource with 2 to 4 steps.
            int steps = res.getStringArray(res.getIdentifier(e.getInstructions(), "array", pkg)).length;
            assertTrue(steps >= 2 && steps <= 4);
            // The video path ends in the exercise id with either an _M or an _F suffix.
            assertTrue(e.getVideo().endsWith("/data_content/videos/" + e.getId() + "_M.mp4")
                    || e.getVideo().endsWith("/data_content/videos/" + e.getId() + "_F.mp4"));
            if (fullBody.contains(e.getId())) {
                for (String name : Arrays.asList("images/%d_M.png", "images/%d_F.png", "videos/%d_M.mp4", "videos/%d_F.mp4")) {
                    assertTrue(name, entries.contains(String.format(name, e.getId())));
                }
            } else {
                assertTrue(new File(bucket, "exercise_" + e.getId() + ".zip").isFile());
            }
        }
        // The zip holds exactly four entries for each Full body exercise and nothing else.
        assertEquals(fullBody.size() * 4, entries.size());
    }

    @Test
    public void customWorkoutsTakeIdsFrom1000AndPersist() {
        RealmManager realm = new RealmManager(context);
        List<Exercise> chosen = Arrays.asList(realm.getExerciseById(3), realm.getExerciseById(7));
        Workout first = realm.addWorkout("Morning", chosen);
        Workout second = realm.addWorkout("Evening", chosen.subList(0, 1));
        // Custom ids start at 1000 and rise by one, and the type equals the id, as it does for
        // built-in workouts.
        assertEquals(1000, first.getId());
        assertEquals(1001, second.getId());
        assertEquals(first.getId(), first.getType());

        RealmManager restarted = new RealmManager(context);
        Workout loaded = restarted.getWorkoutById(1000);
        assertEquals("Morning", loaded.getName());
        // The chosen exercises come back in the order they were added.
        assertEquals(Arrays.asList(3, 7), ids(loaded.getExercises()));
        assertEquals(2, restarted.getCustomWorkouts().size());
        assertEquals(7, restarted.getDefaultWorkouts().size());

        // Inside a transaction a delete is seen by this instance only until the commit.
        restarted.beginTransaction();
        restarted.deleteWorkout(1000);
        assertNull(restarted.getWorkoutById(1000));
        assertNotNull(new RealmManager(context).getWorkoutById(1000));
        restarted.commitTransaction();
        assertNull(new RealmManager(context).getWorkoutById(1000));

        // Outside a transaction, a delete is seen at once by a new instance.
        realm.deleteWorkout(1001);
        assertTrue(new RealmManager(context).getCustomWorkouts().isEmpty());
    }

    @Test
    public void remindersAreAddedReadAndDeleted() {
        DatabaseHelper db = new DatabaseHelper(context);
        WorkoutInfo first = new WorkoutInfo();
        first.setTime("7:05");
        first.setStatus(1);
        first.setRepeatDays("2,4");
        first.setSoundUri("content://media/internal/audio/media/12");
        first.setSoundLabel("Bell");
        WorkoutInfo second = new WorkoutInfo();
        second.setTime("18:30");
        second.setStatus(0);
        second.setRepeatDays("");
        second.setSoundUri("");
        second.setSoundLabel("None");

        // addReminder returns the new row id and also sets it on the object passed in.
        int firstId = db.addReminder(first);
        int secondId = db.addReminder(second);
        assertTrue(firstId > 0);
        assertEquals(firstId, first.getId());
        assertNotEquals(firstId, secondId);

        // Reminders are read back in the order they were added.
        ArrayList<WorkoutInfo> reminders = new DatabaseHelper(context).getReminders();
        assertEquals(2, reminders.size());
        WorkoutInfo read = reminders.get(0);
        assertEquals(firstId, read.getId());
        assertEquals("7:05", read.getTime());
        assertEquals(1, read.getStatus());
        assertEquals("2,4", read.getRepeatDays());
        assertEquals("Bell", read.getSoundLabel());
        assertEquals("content://media/internal/audio/media/12", db.getSoundUri(firstId));
        // An empty sound URI is stored and read back as empty, while the id of a deleted reminder
        // gives null.
        assertEquals("", db.getSoundUri(secondId));

        db.deleteReminder(firstId);
        reminders = db.getReminders();
        assertEquals(1, reminders.size());
        assertEquals(secondId, reminders.get(0).getId());
        assertNull(db.getSoundUri(firstId));
    }
}
