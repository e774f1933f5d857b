/*
 * Robolectric tests for the workout list reached from the main screen. Setup opens MainActivity,
 * taps its workout row and keeps the started intent; each test builds ListExcerciseActivity from
 * that intent and can hand results back to main with it. Custom workouts are added through
 * RealmManager before the list is built, so they show in the user's own section from row 9. The
 * tests follow list to instructions to details, a selection into DatabaseHelper's current workout,
 * the guard while media downloads, and a confirmed delete.
 */
package com.training.body.seven.minute.workout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.training.body.seven.minute.workout.database.DatabaseHelper;
import com.training.body.seven.minute.workout.database.RealmManager;
import com.training.body.seven.minute.workout.entity.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The workout list opened from the main screen: choosing a workout, its exercises and their
 * details, and deleting a workout of the user's own.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutListScreenTest {
    private RealmManager realm;
    private MainActivity main;
    private Intent toList;

    @Before
    public void openList() {
        // Writes through the same store the screens read from, so workouts added here show in the
        // list.
        realm = new RealmManager(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.excercise).performClick();
        // Kept so every test can open the list and return results to main under the same intent.
        toList = shadowOf(main).getNextStartedActivity();
    }

    private Workout add(String name, Integer... exerciseIds) {
        // Exercises are looked up in the order given, which is the order the workout keeps.
        ArrayList list = new ArrayList();
        for (int id : exerciseIds) {
            list.add(realm.getExerciseById(id));
        }
        return realm.addWorkout(name, list);
    }

    private static View row(ListView listView, int position) {
        // Builds a fresh row from the adapter on each call, so it reflects the adapter's current
        // state rather than a view on screen.
        return listView.getAdapter().getView(position, null, listView);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** From the main screen's help on the list's row 9 (the first workout of the user's own). */
    private ShadowActivity.IntentForResult openHelpOfOwnWorkout() {
        // Row 9 exists only once at least one custom workout has been added.
        ListExcerciseActivity list = Robolectric.buildActivity(ListExcerciseActivity.class, toList).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.listView);
        row(listView, 9).findViewById(R.id.btnHelp).performClick();
        return shadowOf(list).getNextStartedActivityForResult();
    }

    @Test
    public void tappedWorkoutBecomesCurrentAndShowsOnMainScreen() {
        Workout mine = add("My legs", 5, 7);
        ActivityController<ListExcerciseActivity> controller = Robolectric.buildActivity(ListExcerciseActivity.class, toList).setup();
        ListView listView = (ListView) controller.get().findViewById(R.id.listView);

        // Layout: row 0 is the built-in header without an add button, rows 1 to 7 are the built-in
        // workouts, row 8 is the own header, and own workouts start at row 9.
        assertEquals("Workouts", text(row(listView, 0), R.id.text));
        assertEquals(View.GONE, row(listView, 0).findViewById(R.id.btnAdd).getVisibility());
        assertEquals("Full body", text(row(listView, 1), R.id.txtText));
        assertEquals("My workouts", text(row(listView, 8), R.id.text));
        assertEquals("My legs", text(row(listView, 9), R.id.txtText));
        // The check mark follows the current workout, which is Full body, id 1, on a new install.
        assertEquals(View.VISIBLE, row(listView, 1).findViewById(R.id.imgSelected).getVisibility());
        assertEquals(View.GONE, row(listView, 9).findViewById(R.id.imgSelected).getVisibility());

        // A header row is no workout: tapping it changes nothing.
        shadowOf(listView).performItemClick(8);
        // The current workout is still id 1 after the header tap.
        assertEquals(1, new DatabaseHelper(main).getCurrentWorkout().workoutId);

        shadowOf(listView).performItemClick(9);
        assertEquals(mine.getId(), new DatabaseHelper(main).getCurrentWorkout().workoutId);
        // Selecting a row moves the single check mark.
        assertEquals(View.GONE, row(listView, 1).findViewById(R.id.imgSelected).getVisibility());
        assertEquals(View.VISIBLE, row(listView, 9).findViewById(R.id.imgSelected).getVisibility());

        // The add button of the user's own section starts a new workout.
        row(listView, 8).findViewById(R.id.btnAdd).performClick();
        assertEquals(SelectExercisesActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        controller.get().finish();
        // Main refreshes the current workout's name even when the list returns RESULT_CANCELED.
        shadowOf(main).receiveResult(toList, Activity.RESULT_CANCELED, null);
        assertEquals("My legs", ((TextView) main.findViewById(R.id.excercise_content)).getText().toString());
    }

    @Test
    public void helpListsExercisesAndOpensTheirDetails() {
        // Exercises 1 and 3 belong to workout 1, whose media ships with the app.
        Workout mine = add("Warm up", 1, 3);
        ShadowActivity.IntentForResult help = openHelpOfOwnWorkout();
        // Help starts the instructions screen for result with request code 1122, and the "type"
        // extra holds the workout id.
        assertEquals(1122, help.requestCode);
        assertEquals(mine.getId(), help.intent.getIntExtra("type", 0));

        InstructionsWorkOutActivity instructions = Robolectric.buildActivity(InstructionsWorkOutActivity.class, help.intent).setup().get();
        ListView listView = (ListView) instructions.findViewById(R.id.listView);
        assertEquals(2, listView.getAdapter().getCount());
        // Row 1 is exercise 3, the second id given to add.
        assertEquals("Push up", text(row(listView, 1), R.id.name));

        shadowOf(listView).performItemClick(1);
        Intent toDetails = shadowOf(instructions).getNextStartedActivity();
        // A tapped exercise's id is passed to the details screen under the "id" extra.
        assertEquals(3, toDetails.getIntExtra("id", 0));
        DetailsInstructionActivity details = Robolectric.buildActivity(DetailsInstructionActivity.class, toDetails).setup().get();
        assertEquals("Push up", details.getTitle().toString());
        // The steps show one per line, each with a bullet, joined by newlines.
        assertEquals("\u2022 Place your hands under your shoulders, body straight.\n"
                        + "\u2022 Lower your chest to the floor.\n\u2022 Push back up.",
                text(details.getWindow().getDecorView(), R.id.excercise_content));
    }

    @Test
    public void tapWhileMediaDownloadsOnlyShowsMessage() {
        // Exercise 1 is marked downloaded while exercise 12 is not, so the workout has one
        // exercise still missing.
        new DatabaseHelper(main).markExerciseDownloaded(1);
        // Exercise 12 is outside workout 1, so its media is missing and gets downloaded first.
        add("Core", 1, 12);
        // Discards every AsyncTask, so the download never finishes and the screen stays in its
        // downloading state.
        ShadowPausedAsyncTask.overrideExecutor(runnable -> { });
        InstructionsWorkOutActivity instructions = Robolectric.buildActivity(InstructionsWorkOutActivity.class,
                openHelpOfOwnWorkout().intent).setup().get();
        // Drops activities started during setup, so the null check below sees only what the tap
        // starts.
        shadowOf(instructions).clearNextStartedActivities();

        // Even row 0, whose media is present, opens nothing while the download is still running.
        shadowOf((ListView) instructions.findViewById(R.id.listView)).performItemClick(0);
        // Lets the snackbar be posted and shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(instructions).getNextStartedActivity());
        assertEquals("Exercises are still downloading",
                text(instructions.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
    }

    @Test
    public void ownWorkoutCanBeDeletedAfterConfirmation() {
        Workout mine = add("Temp", 1, 2);
        ActivityController<ListExcerciseActivity> list = Robolectric.buildActivity(ListExcerciseActivity.class, toList).setup();
        ListView listView = (ListView) list.get().findViewById(R.id.listView);
        shadowOf(listView).performItemClick(9);
        row(listView, 9).findViewById(R.id.btnHelp).performClick();
        Intent toInstructions = shadowOf(list.get()).getNextStartedActivityForResult().intent;

        // A built-in workout offers no delete, even with the "delete" extra.
        Intent builtIn = new Intent(toInstructions).putExtra("type", 2);
        assertEquals(View.GONE, Robolectric.buildActivity(InstructionsWorkOutActivity.class, builtIn).setup().get()
                .findViewById(R.id.btnDelete).getVisibility());

        InstructionsWorkOutActivity instructions = Robolectric.buildActivity(InstructionsWorkOutActivity.class, toInstructions).setup().get();
        View delete = instructions.findViewById(R.id.btnDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and keeps both the screen and the workout.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(instructions.isFinishing());
        assertNotNull(realm.getWorkoutById(mine.getId()));

        delete.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(instructions.isFinishing());
        assertNull(realm.getWorkoutById(mine.getId()));
        // Deleting the current workout resets the current one to Full body, id 1, under its name
        // resource key.
        assertEquals(1, new DatabaseHelper(main).getCurrentWorkout().workoutId);
        assertEquals("workout_full_body_name", new DatabaseHelper(main).getCurrentWorkout().name);

        // Pausing and resuming makes the list reload; it then has 10 rows, and Full body is marked
        // again.
        list.pause().resume();
        assertEquals(10, listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, row(listView, 1).findViewById(R.id.imgSelected).getVisibility());
    }
}
