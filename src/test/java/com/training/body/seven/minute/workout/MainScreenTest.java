/*
 * Robolectric tests of the main screen: the default and saved settings for circuits and
 * instructor, the navigation drawer and the screens its items start, the back-press prompt, a
 * language switch made in settings, the version prompt, and the readying of voice and ads. Each
 * test builds a fresh MainActivity with start. Started screens are mostly checked through the
 * intents recorded by the activity's shadow; the details and settings tests also build the next
 * screen from that intent. The helpers send taps as touch events through the window, check whether
 * text fits on one line, and step the drawer's slide, since Robolectric does not draw.
 */
package com.training.body.seven.minute.workout;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.data.SettingsPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Default locale captured when the test instance is made. restore puts it back after each test
     * so a language switch does not carry into later tests.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(locale);
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at (x, y) of root, which hands it on as a window does. */
    public static void tap(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart with no meta keys, make a tap that a click
        // listener receives. The one-second idle then lets click handlers and dismissals run.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A tap at the middle of a shown view, through its window. */
    static void tap(View view) {
        // Idles first so pending layout is done before the view's position is read.
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the centre in window coordinates. A view at (20, 300) that is 100 x 40 gets a
        // tap at (70, 320). Unlike performClick, a view drawn over it would take the tap instead.
        tap(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** Whether a shown text, as it shows (e.g. in capitals), fits its view's width on one line. */
    public static boolean oneLine(TextView view) {
        // Measures the text as displayed, for example after an all-caps transformation, and not
        // the raw text.
        CharSequence shown = view.getTransformationMethod() == null ? view.getText()
                : view.getTransformationMethod().getTransformation(view.getText(), view);
        return view.getPaint().measureText(shown.toString())
                <= view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
    }

    /** Nothing draws under Robolectric, so the drawer's slide is stepped here as drawing would. */
    private static void settle(MainActivity main) {
        // Twenty steps of 50 ms cover one second of slide, with computeScroll moving the drawer as
        // a draw pass would.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.drawer.computeScroll();
        }
    }

    @Test
    public void newInstallShowsDefaultWorkoutOneCircuitAndMaleInstructor() {
        MainActivity main = start();
        // Looks the default workout's name up by resource name.
        int name = main.getResources().getIdentifier("workout_full_body_name", "string", main.getPackageName());
        assertEquals(main.getString(name), text(main.getWindow().getDecorView(), R.id.excercise_content));
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.repeat_content));
        assertEquals(main.getString(R.string.male), text(main.getWindow().getDecorView(), R.id.instructor_content));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text widths as a device measures them
    public void circuitsAndInstructorAreSavedShownAndPreselected() {
        MainActivity main = start();
        main.findViewById(R.id.repeat).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker)).setValue(4);
        tap(picker.findViewById(R.id.ok));
        // The dialog's views keep their measured widths after dismissal, so the one-line checks
        // still apply.
        assertTrue(oneLine((TextView) picker.findViewById(R.id.title)));
        assertTrue(oneLine((TextView) picker.findViewById(R.id.cancel)));
        assertFalse(picker.isShowing());
        assertEquals("4", text(main.getWindow().getDecorView(), R.id.repeat_content));

        main.findViewById(R.id.instructor).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.male).isSelected());
        dialog.findViewById(R.id.female).performClick();
        assertFalse(dialog.findViewById(R.id.male).isSelected());
        assertEquals(main.getString(R.string.female), text(main.getWindow().getDecorView(), R.id.instructor_content));
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Choosing the female instructor switches video paths to the _F files.
        assertTrue(AppUtils.getVideoPath(main, 3).endsWith("/videos/3_F.mp4"));

        // A new start shows the saved values and preselects the saved instructor.
        MainActivity again = start();
        assertEquals("4", text(again.getWindow().getDecorView(), R.id.repeat_content));
        assertEquals(main.getString(R.string.female), text(again.getWindow().getDecorView(), R.id.instructor_content));
        again.findViewById(R.id.instructor).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.female).isSelected());
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.male).isSelected());
    }

    @Test
    public void drawerButtonOpensDrawerItemsOpenTheirScreensBackAsksBeforeLeaving() {
        MainActivity main = start();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The toolbar's ImageButton children include the drawer button, and each one found is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(main);
        assertTrue(main.drawer.isDrawerOpen(GravityCompat.START));

        NavigationView nav = main.findViewById(R.id.nav_view);
        int[] ids = {R.id.caculate_bmi, R.id.caculate_fat, R.id.caculate_1mr, R.id.caculate_cal,
                R.id.bulking_diet, R.id.cutting_diet, R.id.supplement, R.id.tips};
        for (int i = 0; i < ids.length; i++) {
            nav.getMenu().performIdentifierAction(ids[i], 0);
            Intent next = shadowOf(main).getNextStartedActivity();
            // The first four items open CaculateActivity with type 1 to 4. The other four open
            // DietActivity with type i % 4 + 1, so cutting_diet, at i = 5, gets type 2.
            assertEquals((i < 4 ? CaculateActivity.class : DietActivity.class).getName(), next.getComponent().getClassName());
            assertEquals(i % 4 + 1, next.getIntExtra("type", 0));
        }
        settle(main);
        assertFalse(main.drawer.isDrawerOpen(GravityCompat.START));
        // The workout item is the screen already shown: nothing starts.
        nav.getMenu().performIdentifierAction(R.id.excercise, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        // currentMenuId records the picked item even when no screen starts.
        assertEquals(R.id.excercise, main.currentMenuId);

        main.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the app open; a second back press with the positive button
        // finishes it.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerOpensEachOfTheFourDetailsWorkouts() {
        MainActivity main = start();
        NavigationView nav = main.findViewById(R.id.nav_view);
        int[] ids = {R.id.classic, R.id.abs, R.id.ass, R.id.legs};
        // Each name serves as the intent's type extra and as the name of the string array whose
        // first entry ends the details title.
        String[] types = {"classic", "abs", "ass", "legs"};
        for (int i = 0; i < ids.length; i++) {
            nav.getMenu().performIdentifierAction(ids[i], 0);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
            DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, next).setup().get();
            // For example, for "abs" the title must read "1/" followed by more text and end with
            // the first entry of the abs array.
            String first = main.getResources().getStringArray(main.getResources().getIdentifier(types[i], "array", main.getPackageName()))[0];
            assertTrue(details.getTitle().toString(), details.getTitle().toString().startsWith("1/") && details.getTitle().toString().endsWith(first));
            details.finish();
        }
    }

    @Test
    public void languageChangedInSettingsRetitlesTheMainScreen() {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), request.intent.getComponent().getClassName());
        ((TextView) main.findViewById(R.id.excercise_title)).setText("");

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, request.intent).setup().get();
        settings.findViewById(R.id.language).performClick();
        // A tap on the second entry, German.
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.language)).getChildAt(1).performClick();
        settings.finish();
        // Hands settings' result code and intent back to the main screen, as the system would
        // after settings finishes.
        shadowOf(main).receiveResult(request.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        NavigationView nav = main.findViewById(R.id.nav_view);
        // The abs item retitled in German shows the menu follows the new language without a
        // restart.
        assertEquals("Bauch", nav.getMenu().findItem(R.id.abs).getTitle().toString());
        assertEquals(main.getString(R.string.workouts), text(main.getWindow().getDecorView(), R.id.excercise_title));
        // A later start shows its title in the saved language too.
        assertEquals("7-Minuten-Training", ((Toolbar) start().findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void newerPublishedVersionPromptsAndOkOpensTheStore() {
        MainActivity main = start();
        VersionCheckTask check = new VersionCheckTask(main);
        // The check on its own, with the looper idled, shows no dialog.
        check.run();
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // A dialog task given a published version of "2.1.0" shows a prompt naming it, and OK
        // dismisses the prompt and starts the store intent.
        new VersionDialogTask(check, "2.1.0").run();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(text(prompt.getWindow().getDecorView(), R.id.text).contains("2.1.0"));
        prompt.findViewById(R.id.ok).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(AppUtils.createMarketIntent(main).getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void startReadiesVoiceAndBanner() {
        // Clearing the shared voice engine makes the next assertion show that start sets it again.
        AppUtils.tts = null;
        MainActivity main = start();
        assertNotNull(AppUtils.tts);
        assertNotNull(main.adHelper);
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        // The view_ad view stays hidden at start.
        assertEquals(View.GONE, main.findViewById(R.id.view_ad).getVisibility());
    }
}
