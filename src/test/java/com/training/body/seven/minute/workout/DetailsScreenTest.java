/*
 * Tests DetailsActivity, the timed run of a workout type, and InstructionsActivity, its help
 * pages. Every activity is built through a controller kept in a list and destroyed after the test.
 * open presses play once after setup. The test builds ProgressTimerTask, ProgressUpdater and
 * ImageSlideTimerTask itself to step the countdown and the pictures, and it idles the main looper
 * for posted delays. SettingsPrefs values written before open set the timings and the round count.
 */
package com.training.body.seven.minute.workout;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.data.SettingsPrefs;
import com.training.body.seven.minute.workout.database.RealmManager;
import com.training.body.seven.minute.workout.entity.Workout;
import com.training.body.seven.minute.workout.widget.FinishDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's workout runs and their help pages. Pausing idles the real Timer threads; the test
 * runs the timers' steps itself.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsScreenTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        // MediaPlayer.create then opens the raw whistle and ding.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Sets up text to speech, so spoken() can read back what the activity's tts said.
        AppUtils.initTts(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Destroys every activity the test built, so none of them outlives its test.
        controllers.forEach(ActivityController::destroy);
    }

    @Test
    public void eachDrawerTypeRunsItsExercises() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        int[] items = {R.id.classic, R.id.abs, R.id.ass, R.id.legs};
        // Titles show the position over the exercise count, e.g. 13 exercises for the classic
        // type.
        String[] titles = {"1/13 Jumping Jacks", "1/14 Jumping Squats", "1/12 Squats", "1/13 Calf Raises"};
        // The expected spoken names keep the exact case each type speaks them in.
        String[] names = {"jumping jacks", "JUMPING SQUATS", "SQUATS", "CALF RAISES"};
        for (int i = 0; i < items.length; i++) {
            // Acts as a drawer tap; each of these items must start DetailsActivity.
            nav.getMenu().performIdentifierAction(items[i], 0);
            DetailsActivity details = open(shadowOf(main).getNextStartedActivity());
            assertEquals(titles[i], details.getTitle().toString());
            assertEquals("10''", details.countdownText.getText().toString());
            tickTo(details, false, 1000);
            // With 1000 ms gone from the 10-second countdown, 9 seconds are shown.
            assertEquals("9''", details.countdownText.getText().toString());
            assertEquals("Ready to go! Start with " + names[i], spoken(details));
            // Each step shows the next frame, then the first again.
            Set<Drawable> frames = new HashSet<>();
            // With size + 1 runs every frame appears and one repeats, so the set must hold exactly
            // size entries, none of them null.
            for (int step = 0; step <= details.currentExercise.getSize(); step++) {
                new ImageSlideUpdater(new ImageSlideTimerTask(details)).run();
                frames.add(details.contentImage.getDrawable());
            }
            assertFalse(frames.contains(null));
            assertEquals(details.currentExercise.getSize(), frames.size());
        }
    }

    @Test
    public void exerciseTimelineSpeaksSoundsAndMovesOn() {
        DetailsActivity details = open(typeIntent("classic"));
        tickTo(details, false, 7000);
        // "3" is spoken at 7000 ms, when 3 of the 10 seconds are left.
        assertEquals("3", spoken(details));
        // The bar shows 6900 while elapsedMillis is 7000, one 100 ms step behind.
        assertEquals(6900, details.timerBar.getProgress());
        tickTo(details, false, 9000);
        assertEquals("1", spoken(details));
        tickTo(details, false, 9500);
        // The whistle plays at 9.5 of the 10 seconds.
        assertTrue(details.whistlePlayer.isPlaying());
        // Steps until exerciseDone turns true with elapsed back at 0; the 30-second exercise phase
        // has then started.
        tickTo(details, true, 0);
        assertEquals("Round 1 of 1", details.prepareTitle.getText().toString());
        assertEquals("30''", details.countdownText.getText().toString());
        tickTo(details, true, 500);
        assertEquals("Do the exercise    jumping jacks", spoken(details));
        tickTo(details, true, 15000);
        // Spoken at 15 of the 30 seconds.
        assertEquals("Half the time", spoken(details));
        tickTo(details, true, 29500);
        // The ding plays at 29.5 of the 30 seconds.
        assertTrue(details.dingPlayer.isPlaying());
        // The flag then drops back to false and the run moves to the second exercise.
        tickTo(details, false, 0);
        assertEquals("2/13 Wall Sit", details.getTitle().toString());
        details.findViewById(R.id.btnPlay).performClick();
        tickTo(details, false, 100);
        // After play is pressed again, one step speaks the rest line naming the next exercise.
        assertEquals("Take a rest Next wall sit", spoken(details));
    }

    @Test
    public void aCountdownLongerThanTheExerciseRunsToItsEnd() {
        SettingsPrefs.setTimeCountdown(RuntimeEnvironment.getApplication(), 15);
        // The countdown of 15 seconds is set longer than the 10-second exercise.
        SettingsPrefs.setTimeExercise(RuntimeEnvironment.getApplication(), 10);
        DetailsActivity details = open(typeIntent("classic"));
        // The 15-second countdown still ends and starts the first exercise.
        tickTo(details, true, 0);
        assertEquals("1/13 Jumping Jacks", details.getTitle().toString());
        // The 10-second exercise then ends and leads to exercise 2.
        tickTo(details, false, 0);
        assertEquals("2/13 Wall Sit", details.getTitle().toString());
    }

    @Test
    public void controlsSwitchPauseToggleAndLeave() {
        DetailsActivity details = open(typeIntent("abs"));
        View next = details.findViewById(R.id.btnNext);
        // On the first exercise the previous button is invisible.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.btnPre).getVisibility());
        // Waits out the button lock that follows opening.
        idle(500);
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals("2/14 Reverse Crunches", details.getTitle().toString());
        // Switching locks both buttons for 500 ms.
        assertFalse(next.isEnabled());
        idle(500);
        assertTrue(next.isEnabled());
        // Pause: play icon; the timer's ticks change nothing.
        details.findViewById(R.id.btnPlay).performClick();
        assertEquals(R.mipmap.ic_exercise_play,
                shadowOf(((ImageView) details.findViewById(R.id.imagePlay)).getDrawable()).getCreatedFromResId());
        idle(0);
        int elapsed = details.elapsedMillis;
        // A manual timer step while paused must leave elapsedMillis unchanged; the idles around it
        // run anything it posts.
        new ProgressTimerTask(details).run();
        idle(0);
        assertEquals(elapsed, details.elapsedMillis);
        // Goes back from exercise 2 to exercise 1.
        details.findViewById(R.id.btnPre).performClick();
        assertEquals("1/14 Jumping Squats", details.getTitle().toString());
        // Toggles are saved.
        details.findViewById(R.id.btnSound).performClick();
        assertFalse(SettingsPrefs.isSoundControl(details));
        details.findViewById(R.id.btnTTS).performClick();
        assertFalse(SettingsPrefs.isTtsControl(details));
        // Back asks once, then leaves.
        details.onBackPressed();
        // The first back only shows a toast.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }

    @Test
    public void lastExerciseOffersNextRoundThenFinishes() {
        // With two rounds, the end of the first round asks whether to start another.
        SettingsPrefs.setTimesRepeat(RuntimeEnvironment.getApplication(), 2);
        DetailsActivity details = open(typeIntent("ass"));
        toLastExerciseEnd(details);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Round finished. Start the next round?",
                text(dialog.getWindow().getDecorView(), android.R.id.message));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button restarts at the first exercise once the looper runs.
        idle(0);
        assertEquals("1/12 Squats", details.getTitle().toString());
        toLastExerciseEnd(details);
        // After the last round a FinishDialog shows instead of the round question.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FinishDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFinish).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void helpOpensWorkoutPagesAtTheTypePage() {
        RealmManager realm = new RealmManager(RuntimeEnvironment.getApplication());
        // Adds a custom workout, so the help has a "My workouts" page; its page is found below by
        // id 1000.
        realm.addWorkout("Mine", realm.getWorkoutById(1).getExercises());
        DetailsActivity details = open(typeIntent("ass"));
        details.findViewById(R.id.btnHelp).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), intent.getComponent().getClassName());
        InstructionsActivity pages = start(InstructionsActivity.class, intent);
        TabLayout tabs = pages.findViewById(R.id.tabs);
        ViewPager pager = pages.findViewById(R.id.pager);
        // The "ass" type opens the help at page 2, whose list shows workout 3.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getSelectedTabPosition());
        // Tabs 0 to 6 are built-in workouts 1 to 7 under their localized names.
        for (int i = 0; i < 7; i++) {
            assertEquals(AppUtils.getLocalizedString(pages, realm.getWorkoutById(i + 1).getName()),
                    tabs.getTabAt(i).getText().toString());
        }
        assertEquals("My workouts", tabs.getTabAt(7).getText().toString());
        // The open page lists workout 3 with its name, description and picture.
        View row = row(pages, 3);
        Workout w = realm.getWorkoutById(3);
        assertEquals(AppUtils.getLocalizedString(pages, w.getName()), text(row, R.id.txtText));
        assertEquals(AppUtils.getLocalizedString(pages, w.getDescription()), text(row, R.id.txtDes));
        assertEquals(AppUtils.getDrawableId(pages, w.getImage()),
                shadowOf(((ImageView) row.findViewById(R.id.imgBook)).getDrawable()).getCreatedFromResId());
        // Tabs and pager follow each other.
        tabs.getTabAt(7).select();
        // The tab selection reaches the pager through the main looper.
        idle(0);
        assertEquals(7, pager.getCurrentItem());
        assertEquals("Mine", text(row(pages, 1000), R.id.txtText));
        pager.setCurrentItem(5);
        // A pager change selects the matching tab without idling.
        assertEquals(5, tabs.getSelectedTabPosition());
    }

    private DetailsActivity open(Intent intent) {
        DetailsActivity details = start(DetailsActivity.class, intent);
        // Every run test starts from the state after this one press of play.
        details.findViewById(R.id.btnPlay).performClick();
        return details;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // Keeps the controller so that tearDown destroys its activity.
        controllers.add(Robolectric.buildActivity(type, intent).setup());
        return type.cast(controllers.get(controllers.size() - 1).get());
    }

    private static Intent typeIntent(String type) {
        return new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("type", type);
    }

    /** Runs 100 ms countdown steps until the phase (rest when done) is at the given time. */
    private static void tickTo(DetailsActivity details, boolean done, int millis) {
        // The 500-step cap equals 50 seconds of countdown, so a phase that never reaches the
        // target ends in the failing assert instead of looping forever.
        for (int i = 0; i < 500 && (details.exerciseDone != done || details.elapsedMillis != millis); i++) {
            new ProgressUpdater(new ProgressTimerTask(details)).run();
        }
        assertEquals(millis, details.elapsedMillis);
    }

    /** Goes to the last exercise with the next button and runs it to the end of its rest. */
    private static void toLastExerciseEnd(DetailsActivity details) {
        // Moves forward one exercise at a time, waiting out the 500 ms button lock before each
        // press.
        while (details.exerciseIndex < details.exerciseMap.size() - 1) {
            idle(500);
            details.findViewById(R.id.btnNext).performClick();
        }
        details.findViewById(R.id.btnPlay).performClick();
        // One step short of the 30-second end; the single step after it finishes the exercise and
        // brings up the round-end dialog.
        tickTo(details, true, 29900);
        new ProgressUpdater(new ProgressTimerTask(details)).run();
    }

    private static View row(InstructionsActivity activity, int workoutId) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Matches the page whose "name" argument is the workout id; every fragment must have
            // arguments and, for the match, a view.
            if (fragment.getArguments().getInt("name") == workoutId) {
                ListView list = fragment.getView().findViewById(R.id.listView);
                // Builds the page's first row fresh through its adapter instead of reading a
                // laid-out child.
                return list.getAdapter().getView(0, null, list);
            }
        }
        // No page shows that workout.
        throw new AssertionError(workoutId);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String spoken(DetailsActivity details) {
        // Reads the last text that the activity's TextToSpeech was asked to speak.
        return shadowOf(details.tts).getLastSpokenText();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
