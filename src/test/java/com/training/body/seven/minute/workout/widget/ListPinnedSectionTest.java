package com.training.body.seven.minute.workout.widget;

import android.view.View;

import com.training.body.seven.minute.workout.ListExcerciseActivity;
import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.database.RealmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

    @Test
    public void headerAboveTheFirstRowIsPinnedAndPushedUpByTheNext() {
        RealmManager realm = new RealmManager(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 8; i++) {
            realm.addWorkout("Mine " + i, Arrays.asList(realm.getExerciseById(1)));
        }
        ListExcerciseActivity activity = Robolectric.buildActivity(ListExcerciseActivity.class).setup().visible().get();
        PinnedSectionListView listView = (PinnedSectionListView) activity.findViewById(R.id.listView);

        // A header that is itself at the top needs no pinned copy.
        scrollTo(listView, 0, 0);
        assertNull(listView.pinnedSection);

        // Inside the built-in section its header is pinned, in place.
        scrollTo(listView, 3, 0);
        assertEquals(0, listView.pinnedSection.position);
        assertEquals(0, listView.translateY);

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
}
