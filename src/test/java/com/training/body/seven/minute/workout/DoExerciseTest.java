package com.training.body.seven.minute.workout;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.data.SettingsPrefs;
import com.training.body.seven.minute.workout.database.DatabaseHelper;
import com.training.body.seven.minute.workout.database.RealmManager;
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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoExerciseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String content = "/data/data/" + app.getPackageName() + "/data_content/";
    private DoExerciseActivity a;

    @Before
    public void setUp() {
        for (int raw : new int[]{R.raw.whistle, R.raw.ding}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        new File(content).mkdirs();
    }

    private int workout(Integer... ids) {
        RealmManager realm = new RealmManager(app);
        com.training.body.seven.minute.workout.entity.Exercise[] list = new com.training.body.seven.minute.workout.entity.Exercise[ids.length];
        for (int i = 0; i < ids.length; i++) {
            list[i] = realm.getExerciseById(ids[i]);
        }
        return realm.addWorkout("Mine", Arrays.asList(list)).getId();
    }

    private MainActivity mainWith(int workoutId) {
        ExerciseInfo info = new ExerciseInfo();
        info.name = "Mine";
        info.workoutId = workoutId;
        new DatabaseHelper(app).updateCurrentWorkout(info);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Idles until the download ends in a started screen or the given text. */
    private Intent awaitDownload(MainActivity main, String failText) throws Exception {
        View root = main.getWindow().getDecorView();
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null || shows(root, failText)) {
                return next;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("download did not end");
    }

    @Test
    public void mainStartDownloadsMissingExercisesThenOpensWorkout() throws Exception {
        File video = new File(content + "videos/7_M.mp4");
        video.delete();
        int id = workout(1, 7);
        MainActivity main = mainWith(id);
        main.findViewById(R.id.btnStart).performClick();
        Intent next = awaitDownload(main, "-");
        assertEquals(DoExerciseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("workout_id", 0));
        assertTrue(next.hasExtra("show_ads"));
        assertTrue(new DatabaseHelper(app).isExerciseDownloaded(7));
        assertTrue(video.length() > 0);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.stt).getRootView();
        assertTrue(shows(dialog, "1/1") && shows(dialog, "100%"));
        // Everything is downloaded now: Start opens the workout at once.
        ShadowDialog.reset();
        main.findViewById(R.id.btnStart).performClick();
        assertEquals(id, shadowOf(main).getNextStartedActivity().getIntExtra("workout_id", 0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void mainStartWithoutNetworkOrWithMissingKeyStartsNothing() throws Exception {
        MainActivity main = mainWith(workout(7, 8));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.btnStart).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shows(main.getWindow().getDecorView(), app.getString(R.string.conn)));
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(network);
        File bucket = Files.createTempDirectory("s3").toFile();
        new File(bucket, "seven-android-v2").mkdirs();
        Files.copy(new File("stubs/s3/seven-android-v2/exercise_7.zip").toPath(),
                new File(bucket, "seven-android-v2/exercise_7.zip").toPath());
        String folder = System.getProperty("s3.folder");
        System.setProperty("s3.folder", bucket.getPath());
        try {
            main.findViewById(R.id.btnStart).performClick();
            assertNull(awaitDownload(main, app.getString(R.string.download_fails)));
        } finally {
            System.setProperty("s3.folder", folder);
        }
        assertTrue(new DatabaseHelper(app).isExerciseDownloaded(7));
        assertFalse(new DatabaseHelper(app).isExerciseDownloaded(8));
    }

    private DoExerciseActivity start(int rounds, boolean sound, boolean voice) {
        AppUtils.initTts(app);
        SettingsPrefs.setTimeCountdown(app, 2);
        SettingsPrefs.setTimeExercise(app, 4);
        SettingsPrefs.setTimeRest(app, 2);
        SettingsPrefs.setTimesRepeat(app, rounds);
        SettingsPrefs.setSoundControl(app, sound);
        SettingsPrefs.setTtsControl(app, voice);
        // show_ads false: the screen waits paused, so no real timer thread posts a tick.
        Intent intent = new Intent(app, DoExerciseActivity.class).putExtra("workout_id", workout(1, 2, 3)).putExtra("show_ads", false);
        a = Robolectric.buildActivity(DoExerciseActivity.class, intent).setup().visible().get();
        animate();
        return a;
    }

    private void animate() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int progress() {
        return ((CircularSeekBar) a.findViewById(R.id.timer)).getProgress();
    }

    /** Steps the get-ready countdown (2 s) to its end; returns what was spoken. */
    private List<String> countdown() {
        shadowOf(a.tts).clearLastSpokenText();
        int before = shadowOf(a.tts).getSpokenTextList().size();
        for (int i = 0; i < 5; i++) {
            new ExerciseStartTickRunnable(new ExerciseStartTimerTask(new TimerStartAnimationListener(a))).run();
        }
        animate();
        List<String> spoken = shadowOf(a.tts).getSpokenTextList();
        return spoken.subList(before, spoken.size());
    }

    /** Steps an exercise (4 s) or rest (2 s) phase to its end; returns what was spoken. */
    private List<String> phase(int seconds) {
        int before = shadowOf(a.tts).getSpokenTextList().size();
        for (int i = 0; i < seconds * 2 + 1; i++) {
            new ExerciseTickRunnable(new ExerciseTimerTask(a)).run();
        }
        animate();
        List<String> spoken = shadowOf(a.tts).getSpokenTextList();
        return spoken.subList(before, spoken.size());
    }

    @Test
    public void workoutRunsItsExercisesAndRoundsThenFinishes() {
        start(2, true, true);
        assertEquals("1/3 " + app.getString(R.string.ex_jumping_jacks), text(R.id.exercise_title));
        assertEquals(app.getString(R.string.ready_go), text(R.id.prepare_title));
        assertEquals(2, progress());
        assertEquals(Arrays.asList(a.buildSpeechText(), a.languageReady ? app.getString(R.string.v_half_time) : "Half the time"), countdown());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.startPlayer).getState());
        assertFalse(a.startPhase);
        assertEquals(AppUtils.getVideoPath(a, 1), shadowOf((android.widget.VideoView) a.findViewById(R.id.video)).getVideoPath());
        assertEquals(app.getString(R.string.round_tip, "1", "2"), text(R.id.round_title));
        assertEquals(4, progress());
        assertEquals(Arrays.asList(a.buildGuideText(), "3", "2", "1"), phase(4));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.endPlayer).getState());
        // Rest before exercise 2 announces it.
        assertEquals("2/3 " + app.getString(R.string.ex_wall_sit), text(R.id.exercise_title));
        assertEquals(app.getString(R.string.have_rest), text(R.id.prepare_title));
        assertEquals(View.VISIBLE, a.overlayView.getVisibility());
        assertEquals(2, progress());
        assertEquals(a.buildStartText(), phase(2).get(0));
        assertEquals(a.buildGuideText(), phase(4).get(0));
        phase(2);
        phase(4);
        assertEquals("3/3 " + app.getString(R.string.ex_push_up), text(R.id.exercise_title));
        Dialog restart = ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        restart.findViewById(R.id.ok).performClick();
        animate();
        assertEquals(2, a.roundIndex);
        assertEquals("1/3 " + app.getString(R.string.ex_jumping_jacks), text(R.id.exercise_title));
        assertEquals(app.getString(R.string.ready_go), text(R.id.prepare_title));
        countdown();
        assertEquals(app.getString(R.string.round_tip, "2", "2"), text(R.id.round_title));
        for (int i = 0; i < 2; i++) {
            phase(4);
            phase(2);
        }
        phase(4);
        Dialog finish = ShadowDialog.getLatestDialog();
        assertNotSame(restart, finish);
        finish.findViewById(R.id.btnFinish).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tickRules() {
        start(2, false, false);
        countdown();
        // Paused: the timer task posts nothing; the play button resumes.
        new ExerciseTimerTask(a).run();
        ShadowLooper.idleMainLooper();
        assertEquals(0, a.elapsedMillis);
        a.findViewById(R.id.btnPlay).performClick();
        assertTrue(a.running);
        new ExerciseTimerTask(a).run();
        ShadowLooper.idleMainLooper();
        assertEquals(500, a.elapsedMillis);
        a.findViewById(R.id.btnPlay).performClick();
        // Sound and voice off: nothing spoken, no end sound, but the phase still ends on time.
        for (int i = 1; i < 8; i++) {
            new ExerciseTickRunnable(new ExerciseTimerTask(a)).run();
            if (i == 3) {
                assertEquals(2, progress());
            }
        }
        assertFalse(a.startPhase);
        assertTrue(shadowOf(a.tts).getSpokenTextList().isEmpty());
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.endPlayer).getState());
        new ExerciseTickRunnable(new ExerciseTimerTask(a)).run();
        assertTrue(a.startPhase);
        assertEquals(1, a.exerciseIndex);
        // The last exercise of a round that is not the last asks; Finish ends the workout.
        phase(2);
        phase(4);
        phase(2);
        phase(4);
        Dialog restart = ShadowDialog.getLatestDialog();
        restart.findViewById(R.id.cancel).performClick();
        assertFalse(restart.isShowing());
        assertEquals(1, a.roundIndex);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFinish).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circularSeekBarDrawsItsArc() {
        CircularSeekBar bar = new CircularSeekBar(app);
        bar.layout(0, 0, 100, 100);
        bar.setMax(4);
        bar.setProgress(1);
        int accent = app.getResources().getColor(R.color.colorAccent);
        // The ring's middle runs 46 px from the centre; a quarter covers twelve to three o'clock.
        assertEquals(accent, pixel(bar, 82, 18));
        assertNotEquals(accent, pixel(bar, 4, 50));
        bar.updateProgress(4, false);
        assertEquals(accent, pixel(bar, 4, 50));
    }

    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
