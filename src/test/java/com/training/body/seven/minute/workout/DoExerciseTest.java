/*
 * Robolectric tests of the workout flow: pressing Start on the main screen downloads missing
 * exercise files and then opens the workout screen, and that screen steps through countdown,
 * exercise and rest phases over rounds. Each test creates its workout through RealmManager, and
 * tests that begin on the main screen first make it current through DatabaseHelper. Downloads are
 * waited on by awaitDownload, which idles the main looper in a loop. The phase timer is instead
 * driven by hand: the test runs the same tick runnables the timer would, half a second per tick,
 * and reads what was spoken from the voice engine's shadow. A last test renders CircularSeekBar
 * into a bitmap to check its arc.
 */
package com.training.body.seven.minute.workout;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.data.SettingsPrefs;
import com.training.body.seven.minute.workout.database.DatabaseHelper;
import com.training.body.seven.minute.workout.database.RealmManager;
import com.training.body.seven.minute.workout.entity.Exercise;
import com.training.body.seven.minute.workout.model.ExerciseInfo;
import com.training.body.seven.minute.workout.widget.custom.CircularSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoExerciseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder under the app's data directory that holds downloaded exercise content, such as
     * videos/7_M.mp4.
     */
    private final String content = "/data/data/" + app.getPackageName() + "/data_content/";
    private DoExerciseActivity a;

    @Before
    public void setUp() {
        for (int raw : new int[]{R.raw.whistle, R.raw.ding}) {
            // Registers the whistle and ding raw sounds with ShadowMediaPlayer, with a 60000 ms
            // duration and no preparation delay. The shadow player needs this to prepare and start
            // these sources.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // Creates the content folder up front so the video checks have a directory to look in.
        new File(content).mkdirs();
    }

    /**
     * Looks up each exercise id, keeping the given order, adds a workout named "Mine" holding
     * them, and returns the new workout's id. For example, workout(1, 7) gives a two-exercise
     * workout.
     */
    private int workout(int... ids) {
        RealmManager realm = new RealmManager(app);
        List<Exercise> list = new ArrayList<>();
        for (int id : ids) {
            list.add(realm.getExerciseById(id));
        }
        return realm.addWorkout("Mine", list).getId();
    }

    /**
     * Saves the workout as the current one before MainActivity is built, so the screen starts with
     * it selected.
     */
    private MainActivity mainWith(int workoutId) {
        ExerciseInfo info = new ExerciseInfo();
        info.name = "Mine";
        info.workoutId = workoutId;
        new DatabaseHelper(app).updateCurrentWorkout(info);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text exactly.
     * The !found check in the loop stops at the first match, and non-group views are checked only
     * themselves.
     */
    private static boolean shows(View view, String text) {
        boolean found = view instanceof TextView && text.equals(((TextView) view).getText().toString());
        for (int i = 0; !found && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /** Idles until a screen starts or failText shows. */
    private Intent awaitDownload(MainActivity main, String failText) throws Exception {
        for (int i = 0; i < 400; i++, Thread.sleep(25)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null || shows(main.getWindow().getDecorView(), failText)) {
                return next;
            }
        }
        throw new AssertionError("download did not end");
    }

    @Test
    public void mainStartDownloadsMissingExercisesThenOpensWorkout() throws Exception {
        File video = new File(content + "videos/7_M.mp4");
        // Deleting the video of exercise 7 for the male instructor, the default, makes exercise 7
        // missing so Start must download it.
        video.delete();
        int id = workout(1, 7);
        MainActivity main = mainWith(id);
        main.findViewById(R.id.btnStart).performClick();
        // The dash is used as a fail text the test does not expect to see, so this waits for a
        // started screen.
        Intent next = awaitDownload(main, "-");
        assertEquals(DoExerciseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("workout_id", 0));
        assertTrue(next.hasExtra("show_ads"));
        assertTrue(new DatabaseHelper(app).isExerciseDownloaded(7) && video.length() > 0);
        // Finds the download dialog through its stt view and searches the whole dialog from that
        // view's root. "1/1" expects a single exercise to be fetched here, exercise 7.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.stt).getRootView();
        assertTrue(shows(dialog, "1/1") && shows(dialog, "100%"));
        // Everything is downloaded now: Start opens the workout at once, with no download.
        main.findViewById(R.id.btnStart).performClick();
        assertEquals(id, shadowOf(main).getNextStartedActivity().getIntExtra("workout_id", 0));
    }

    @Test
    public void mainStartWithoutNetworkOrWithMissingKeyStartsNothing() throws Exception {
        MainActivity main = mainWith(workout(7, 8));
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Keeps the current network so it can be restored for the second half of the test.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network stands for being offline, and the screen is expected to show its
        // conn message and start nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.btnStart).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shows(main.getWindow().getDecorView(), app.getString(R.string.conn)));
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(network);
        // A bucket folder that holds exercise 7 but not 8.
        File bucket = Files.createTempDirectory("s3").toFile(), zip = new File(bucket, "seven-android-v2/exercise_7.zip");
        zip.getParentFile().mkdirs();
        // Saves the property's folder so it can be put back in finally. Exercise 7's zip is copied
        // from that folder into the temp bucket, which lacks exercise 8.
        String folder = System.getProperty("s3.folder");
        Files.copy(new File(folder, "seven-android-v2/exercise_7.zip").toPath(), zip.toPath());
        System.setProperty("s3.folder", bucket.getPath());
        try {
            main.findViewById(R.id.btnStart).performClick();
            // Null here means no screen started and the download_fails text showed.
            assertNull(awaitDownload(main, app.getString(R.string.download_fails)));
        } finally {
            System.setProperty("s3.folder", folder);
        }
        DatabaseHelper db = new DatabaseHelper(app);
        // A partial failure keeps what did arrive: 7 is marked downloaded, 8 is not.
        assertTrue(db.isExerciseDownloaded(7) && !db.isExerciseDownloaded(8));
    }

    /**
     * Short settings keep the phases small: a 2 s countdown, 4 s exercises, 2 s rests and 2 rounds
     * over exercises 1, 2 and 3. The sound and voice flags switch the end sound and the spoken
     * lines on or off.
     */
    private void start(boolean sound, boolean voice) {
        // Readies AppUtils' voice engine, which MainActivity otherwise sets up at start, since
        // this test builds the workout screen directly.
        AppUtils.initTts(app);
        SettingsPrefs.setTimeCountdown(app, 2);
        SettingsPrefs.setTimeExercise(app, 4);
        SettingsPrefs.setTimeRest(app, 2);
        SettingsPrefs.setTimesRepeat(app, 2);
        SettingsPrefs.setSoundControl(app, sound);
        SettingsPrefs.setTtsControl(app, voice);
        // show_ads false: the screen waits paused, so no real timer thread posts ticks.
        Intent intent = new Intent(app, DoExerciseActivity.class).putExtra("workout_id", workout(1, 2, 3)).putExtra("show_ads", false);
        // visible() attaches the window so views are laid out and findViewById returns shown
        // views.
        a = Robolectric.buildActivity(DoExerciseActivity.class, intent).setup().visible().get();
        animate();
    }

    private void animate() {
        // Advances the main looper by one second, so posted and delayed work such as animations
        // and dialogs runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int progress() {
        return ((CircularSeekBar) a.findViewById(R.id.timer)).getProgress();
    }

    /** Steps n ticks of the countdown or of a phase; returns what was spoken. */
    private List<String> ticks(int n, boolean countdown) {
        // Records how many lines were spoken before, so only the lines from these ticks are
        // returned.
        int before = shadowOf(a.tts).getSpokenTextList().size();
        for (int i = 0; i < n; i++) {
            (countdown ? new ExerciseStartTickRunnable(new ExerciseStartTimerTask(new TimerStartAnimationListener(a)))
                    : new ExerciseTickRunnable(new ExerciseTimerTask(a))).run();
        }
        animate();
        List<String> spoken = shadowOf(a.tts).getSpokenTextList();
        return spoken.subList(before, spoken.size());
    }

    private List<String> phase(int seconds) {
        // One tick is half a second and a phase ends one tick after its time. So a 4 s phase takes
        // 4 * 2 + 1 = 9 ticks, and a 2 s rest takes 5.
        return ticks(seconds * 2 + 1, false);
    }

    @Test
    public void workoutRunsItsExercisesAndRoundsThenFinishes() {
        start(true, true);
        assertEquals("1/3 " + app.getString(R.string.ex_jumping_jacks), text(R.id.exercise_title));
        assertEquals(app.getString(R.string.ready_go), text(R.id.prepare_title));
        // The ring starts at the countdown's seconds, 2; after the countdown it shows the
        // exercise's 4.
        assertEquals(2, progress());
        // Five countdown ticks are the 2 s countdown plus the ending tick. The expected half-time
        // phrase falls back to English when languageReady is false.
        assertEquals(Arrays.asList(a.buildSpeechText(), a.languageReady ? app.getString(R.string.v_half_time) : "Half the time"), ticks(5, true));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.startPlayer).getState());
        assertEquals(AppUtils.getVideoPath(a, 1), shadowOf((VideoView) a.findViewById(R.id.video)).getVideoPath());
        assertEquals(4, progress());
        // A 4 s exercise speaks its guide text, then counts down 3, 2, 1.
        assertEquals(Arrays.asList(a.buildGuideText(), "3", "2", "1"), phase(4));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.endPlayer).getState());
        // Rest before exercise 2 announces it.
        assertEquals("2/3 " + app.getString(R.string.ex_wall_sit), text(R.id.exercise_title));
        assertEquals(app.getString(R.string.have_rest), text(R.id.prepare_title));
        String rest = phase(2).get(0);
        assertTrue(rest.equals(a.buildStartText()) && rest.endsWith(text(R.id.next_name)));
        assertEquals(a.buildGuideText(), phase(4).get(0));
        // This rest leads to exercise 3, then a 4 s exercise 3 ends round 1 of 2, and the round
        // dialog's OK starts round 2 with a new countdown.
        phase(2);
        phase(4);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        animate();
        assertEquals("1/3 " + app.getString(R.string.ex_jumping_jacks), text(R.id.exercise_title));
        ticks(5, true);
        assertEquals(app.getString(R.string.round_tip, "2", "2"), text(R.id.round_title));
        // Round 2 runs exercise, rest, exercise, rest, exercise, which is 4, 2, 4, 2, 4 seconds,
        // before the finish dialog.
        for (int i = 0; i < 5; i++) {
            phase(i % 2 == 0 ? 4 : 2);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFinish).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tickRules() {
        start(false, false);
        ticks(5, true);
        // Paused: the timer task posts nothing; the play button resumes.
        a.exerciseTimer.cancel();
        new ExerciseTimerTask(a).run();
        assertEquals(0, a.elapsedMillis);
        a.findViewById(R.id.btnPlay).performClick();
        new ExerciseTimerTask(a).run();
        // One timer-task run while playing adds 500 ms; the second click on play pauses again.
        assertEquals(500, a.elapsedMillis);
        a.findViewById(R.id.btnPlay).performClick();
        // Sound and voice off: nothing spoken, no end sound; the bar shows the seconds left.
        ticks(3, false);
        // 500 ms from the task plus three ticks is 2000 ms of the 4 s exercise, so 2 seconds are
        // left.
        assertEquals(2, progress());
        ticks(4, false);
        // Eight ticks in all reach 4000 ms, yet the phase has not ended.
        assertFalse(a.startPhase);
        assertTrue(shadowOf(a.tts).getSpokenTextList().isEmpty());
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.endPlayer).getState());
        // The phase ends one tick after its time.
        ticks(1, false);
        assertTrue(a.startPhase);
        assertEquals(1, a.exerciseIndex);
        // The last exercise of a round that is not the last asks; Finish ends the workout.
        for (int i = 0; i < 4; i++) {
            // Rest, exercise 2, rest, exercise 3 end round 1, which brings up the round dialog.
            phase(i % 2 == 0 ? 2 : 4);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(1, a.roundIndex);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFinish).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circularSeekBarDrawsItsArc() {
        CircularSeekBar bar = new CircularSeekBar(app, null);
        bar.layout(0, 0, 100, 100);
        bar.setMax(4);
        bar.setProgress(1);
        int accent = app.getColor(R.color.colorAccent);
        // The ring runs 46 px from the centre; a quarter covers twelve to three o'clock.
        assertEquals(accent, pixel(bar, 82, 18));
        assertNotEquals(accent, pixel(bar, 4, 50));
        bar.updateProgress(4, false);
        assertEquals(accent, pixel(bar, 4, 50));
    }

    private static int pixel(View view, int x, int y) {
        // The bitmap matches the 100 x 100 layout, so view coordinates map straight to pixels.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
