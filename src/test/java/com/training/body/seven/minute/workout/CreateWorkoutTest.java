/*
 * Walks through making a custom workout. From MainActivity it goes to the workout list, then into
 * SelectExercisesActivity to pick exercises with and without a search. In the order step it drags,
 * opens, moves and swipes rows, then saves the workout, reads it back, makes it current and starts
 * it. AsyncTasks run inline, and the main looper is idled after each step that posts work, so
 * every check sees finished results. Two further tests check that an empty choice is refused and
 * that the adapter's filter reorders, highlights and restores its list.
 */
package com.training.body.seven.minute.workout;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.training.body.seven.minute.workout.adapter.DragViewHolder;
import com.training.body.seven.minute.workout.adapter.FilterableEntryAdapter;
import com.training.body.seven.minute.workout.database.DatabaseHelper;
import com.training.body.seven.minute.workout.database.RealmManager;
import com.training.body.seven.minute.workout.entity.Exercise;
import com.training.body.seven.minute.workout.entity.Workout;
import com.training.body.seven.minute.workout.helper.ItemTouchHelperAdapter;
import com.training.body.seven.minute.workout.helper.ItemTouchHelperCallback;
import com.training.body.seven.minute.workout.model.WorkoutSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A workout of the user's own, made from the main screen's workout list.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateWorkoutTest {

    @Before
    public void setUp() {
        // AsyncTask work then runs on the calling thread, so background loads finish inside
        // execute.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        // Runs everything posted to the main looper, such as filter results and adapter updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SelectExercisesActivity open(Intent intent) {
        SelectExercisesActivity activity = Robolectric.buildActivity(SelectExercisesActivity.class, intent)
                .setup().get();
        idle();
        return activity;
    }

    private static void tap(SelectExercisesActivity activity, int position) {
        ListView list = activity.listView;
        // The position is passed as both list position and id, and the view is the child at that
        // index, so this assumes the list is not scrolled.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static String count(SelectExercisesActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtCount)).getText().toString();
    }

    private static DragViewHolder row(RecyclerView list, int position) {
        return (DragViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void createsOrdersSavesAndStartsWorkout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The click must start ListExcerciseActivity; its intent is reused later as the request
        // passed to receiveResult.
        main.findViewById(R.id.excercise).performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        ActivityController<ListExcerciseActivity> listController =
                Robolectric.buildActivity(ListExcerciseActivity.class, toList).setup();
        ListView workouts = (ListView) listController.get().findViewById(R.id.listView);
        // Row 8 heads the user's section (after the header and the 7 built-in workouts).
        workouts.getAdapter().getView(8, null, workouts).findViewById(R.id.btnAdd).performClick();
        // The add button must start SelectExercisesActivity.
        SelectExercisesActivity create = open(shadowOf(listController.get()).getNextStartedActivity());
        assertEquals("0 selected", count(create));

        // The search keeps only "Push up"; after it is cleared the list is back in id order.
        ((SearchView) create.findViewById(R.id.searchView)).setQuery("pu", false);
        idle();
        assertEquals(1, create.listView.getAdapter().getCount());
        // Picks "Push up" while it is the only row left.
        tap(create, 0);
        ((SearchView) create.findViewById(R.id.searchView)).setQuery("", false);
        idle();
        // With the search cleared, rows 0 and 4 are picked as well, which makes three with "Push
        // up".
        tap(create, 0);
        tap(create, 4);
        assertEquals("3 selected", count(create));

        create.findViewById(R.id.btnNext).performClick();
        idle();
        RecyclerView list = (RecyclerView) create.findViewById(R.id.recyclerView);
        // Row 0 is exercise 1, as the details intent shows below, so the rows follow id order 1,
        // 3, 5.
        assertEquals(3, list.getAdapter().getItemCount());
        // Touching a row's handle starts its drag.
        View handle = row(list, 2).handle;
        long now = SystemClock.uptimeMillis();
        // A down event on the handle must start a drag, which turns that row's background light
        // grey.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(Color.LTGRAY, ((ColorDrawable) row(list, 2).itemView.getBackground()).getColor());
        // A row tap opens its details.
        row(list, 0).itemView.performClick();
        Intent details = shadowOf(create).getNextStartedActivity();
        assertEquals(DetailsInstructionActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("id", 0));

        // Calls the callback directly instead of simulating a drag gesture.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback((ItemTouchHelperAdapter) list.getAdapter());
        // Moving row 2 onto row 1 turns the order 1, 3, 5 into 1, 5, 3.
        callback.onMove(list, row(list, 2), row(list, 1));
        idle();
        // Swiping row 0 removes exercise 1, which leaves 5, 3 and drops the counter to two.
        callback.onSwiped(row(list, 0), 0);
        idle();
        assertEquals("2 selected", count(create));
        ((EditText) create.findViewById(R.id.edtName)).setText("Legs");
        create.findViewById(R.id.btnSave).performClick();
        assertTrue(create.isFinishing());

        // Kept for a new RealmManager, as after a restart: squat (5) before push up (3).
        ArrayList<Workout> customs = new RealmManager(create).getCustomWorkouts();
        Workout saved = customs.get(customs.size() - 1);
        // Saved custom workouts get ids of 1000 or more, which keeps them apart from the built-in
        // ones.
        assertTrue(saved.getId() >= 1000);
        assertEquals("Legs", saved.getName());
        assertEquals(5, saved.getExercises().get(0).getId());
        assertEquals(3, saved.getExercises().get(1).getId());

        // Back in the list, the user's section shows it; a tap makes it current; main starts it.
        listController.pause().resume();
        idle();
        ListExcerciseActivity listActivity = listController.get();
        // The new workout is the last row of the list.
        int position = listActivity.items.size() - 1;
        // A null view is passed; the click handler must need only the position.
        workouts.performItemClick(null, position, position);
        assertEquals(saved.getId(), new DatabaseHelper(listActivity).getCurrentWorkout().workoutId);
        // Hands main an OK result for its list request, as if the list activity had returned, so
        // main can use the current workout.
        shadowOf(main).receiveResult(toList, ListExcerciseActivity.RESULT_OK, null);
        main.findViewById(R.id.btnStart).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(DoExerciseActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(saved.getId(), start.getIntExtra("workout_id", 0));
    }

    @Test
    public void savingWithoutExercisesIsRefused() {
        // A null intent builds the picker with Robolectric's default intent.
        SelectExercisesActivity create = open(null);
        create.findViewById(R.id.btnNext).performClick();
        assertEquals("Choose at least one exercise", ShadowToast.getTextOfLatestToast());
        // The order step stays hidden while nothing is chosen.
        assertEquals(View.GONE, create.findViewById(R.id.stepOrder).getVisibility());

        // Swiping away the only chosen exercise leaves nothing to save.
        tap(create, 0);
        create.findViewById(R.id.btnNext).performClick();
        idle();
        RecyclerView list = (RecyclerView) create.findViewById(R.id.recyclerView);
        new ItemTouchHelperCallback((ItemTouchHelperAdapter) list.getAdapter()).onSwiped(row(list, 0), 0);
        // Clears earlier toasts so the check below sees only the one from this save.
        ShadowToast.reset();
        create.findViewById(R.id.btnSave).performClick();
        assertEquals("Choose at least one exercise", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new RealmManager(create).getCustomWorkouts().size());
    }

    @Test
    public void filterPutsPrefixMatchesFirstHighlightsAndRestoresOrder() {
        SelectExercisesActivity activity = open(null);
        RealmManager store = new RealmManager(activity);
        ArrayList<WorkoutSession> sessions = new ArrayList<>();
        for (String title : Arrays.asList("Side push", "Push up", "Squat")) {
            WorkoutSession session = new WorkoutSession();
            // The sessions get exercises 1, 2 and 3 in list order.
            session.setExercise(store.getExerciseById(sessions.size() + 1));
            session.setTitle(title);
            sessions.add(session);
        }
        FilterableEntryAdapter adapter = new FilterableEntryAdapter(activity, sessions);

        // The match ignores case: "PU" starts "Push up", occurs inside "Side push", and does not
        // occur in "Squat".
        adapter.filter("PU");
        assertEquals(2, adapter.getCount());
        // Prefix matches come first, and the filter reorders the given list itself.
        assertEquals("Push up", sessions.get(0).getTitle());
        assertEquals("Side push", sessions.get(1).getTitle());
        TextView title = (TextView) adapter.getView(1, null, activity.listView).findViewById(R.id.txtText);
        Spanned text = (Spanned) title.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        // The red span covers "pu" in "Side push", from character 5 up to, but not including, 7.
        assertEquals(5, text.getSpanStart(spans[0]));
        assertEquals(7, text.getSpanEnd(spans[0]));

        // An empty filter brings back all three sessions in their first order.
        adapter.filter("");
        assertEquals("Side push", sessions.get(0).getTitle());
        assertEquals("Push up", sessions.get(1).getTitle());
        assertEquals("Squat", sessions.get(2).getTitle());
    }
}
