package com.training.body.seven.minute.workout.widget;

import android.app.Activity;
import android.view.View;

import com.training.body.seven.minute.workout.ListExcerciseActivity;
import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.SelectExercisesActivity;
import com.training.body.seven.minute.workout.database.DatabaseHelper;
import com.training.body.seven.minute.workout.database.RealmManager;
import com.training.body.seven.minute.workout.entity.Workout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.training.body.seven.minute.workout.MainScreenTest.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * Which section header the workout list pins at its top as it scrolls (rows: built-in header 0,
 * workouts 1-7, the user's header 8, then the user's workouts).
 */
@RunWith(RobolectricTestRunner.class)
public class ListPinnedSectionTest {

    private static void scrollTo(PinnedSectionListView listView, int position, int y) {
        listView.setSelectionFromTop(position, y);
        listView.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(listView.getHeight(), View.MeasureSpec.EXACTLY));
        listView.layout(listView.getLeft(), listView.getTop(), listView.getRight(), listView.getBottom());
    }

    private final RealmManager realm = new RealmManager(RuntimeEnvironment.getApplication());
    private Workout firstOfMine;

    private PinnedSectionListView openList() {
        for (int i = 0; i < 8; i++) {
            Workout workout = realm.addWorkout("Mine " + i, Arrays.asList(realm.getExerciseById(1)));
            firstOfMine = i == 0 ? workout : firstOfMine;
        }
        ListExcerciseActivity activity = Robolectric.buildActivity(ListExcerciseActivity.class).setup().visible().get();
        return (PinnedSectionListView) activity.findViewById(R.id.listView);
    }

    @Test
    public void headerAboveTheFirstRowIsPinnedAndPushedUpByTheNext() {
        PinnedSectionListView listView = openList();

        // A header that is itself at the top needs no pinned copy.
        scrollTo(listView, 0, 0);
        assertNull(listView.pinnedSection);

        // Inside the built-in section its header is pinned, in place.
        scrollTo(listView, 3, 0);
        assertEquals(0, listView.pinnedSection.position);
        assertEquals(0, listView.translateY);
        // at the header's own height, though its add button is gone
        assertEquals(48 * listView.getResources().getDisplayMetrics().density, listView.pinnedSection.view.getHeight(), 0.5);

        // The user's header, 20 px below the top, pushes the pinned one up by the overlap.
        int headerHeight = listView.pinnedSection.view.getHeight();
        scrollTo(listView, 8, 20);
        assertEquals(0, listView.pinnedSection.position);
        assertEquals(20 - headerHeight, listView.translateY);

        // Once partly scrolled off, the user's header is the one pinned.
        scrollTo(listView, 8, -10);
        assertEquals(8, listView.pinnedSection.position);
        assertEquals(0, listView.translateY);
    }

    @Test
    public void tapsOnThePinnedHeaderReachItNotTheRowUnderIt() {
        PinnedSectionListView listView = openList();
        int current = new DatabaseHelper(listView.getContext()).getCurrentWorkout().workoutId;
        scrollTo(listView, 9, 0);
        assertEquals(8, listView.pinnedSection.position);
        View add = listView.pinnedSection.view.findViewById(R.id.btnAdd);

        // Its title selects nothing; its add button starts a workout of the user's own.
        tap(listView, 20, add.getHeight() / 2f);
        assertEquals(current, new DatabaseHelper(listView.getContext()).getCurrentWorkout().workoutId);
        tap(listView, add.getLeft() + add.getWidth() / 2f, add.getHeight() / 2f);
        assertEquals(SelectExercisesActivity.class.getName(),
                shadowOf((Activity) listView.getContext()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf((Activity) listView.getContext()).getNextStartedActivity());

        // Below it, a tap on the row it partly covers makes that workout current.
        tap(listView, 20, listView.getChildAt(0).getBottom() - 5);
        assertEquals(firstOfMine.getId(), new DatabaseHelper(listView.getContext()).getCurrentWorkout().workoutId);
    }
}
