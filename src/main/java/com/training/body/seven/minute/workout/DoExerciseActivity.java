package com.training.body.seven.minute.workout;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.data.DownloadCallback;
import com.training.body.seven.minute.workout.data.SettingsPrefs;
import com.training.body.seven.minute.workout.database.RealmManager;
import com.training.body.seven.minute.workout.entity.Exercise;
import com.training.body.seven.minute.workout.widget.FinishDialog;
import com.training.body.seven.minute.workout.widget.custom.CircularSeekBar;
import com.training.body.seven.minute.workout.widget.custom.CustomVideoView;

import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Runs the current workout: a get-ready countdown, then each exercise with its video, a rest
 * before the next one, and the circuits chosen in the settings. Every phase is timed in 500 ms
 * steps against exerciseMs; the timer bar counts the seconds left.
 */
public class DoExerciseActivity extends AppCompatActivity implements View.OnClickListener, DownloadCallback {
    int exerciseIndex;
    int roundIndex;
    private int roundCount;
    boolean running;
    int elapsedMillis;
    // Length of the current phase: countdown, exercise or rest.
    int exerciseMs;
    private int countdownMs, workMs, restMs;
    boolean ttsOn, soundOn, languageReady;
    // True before an exercise starts (get-ready countdown or rest), false while it runs.
    boolean startPhase;
    boolean animating;
    private boolean wasPaused;
    TextToSpeech tts;
    MediaPlayer startPlayer, endPlayer;
    CircularSeekBar timerBar;
    View overlayView;
    Timer exerciseTimer;
    private View preparePanel;
    private TextView titleText, roundText, prepareTitle, nextText;
    private ImageView pauseIcon;
    private CustomVideoView videoView;
    private List<Exercise> exercises;

    public DoExerciseActivity() {
        super();
        this.exerciseIndex = 0;
        this.roundIndex = 1;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.applySavedLanguage(this);
        if (SettingsPrefs.isKeepScreen(this)) {
            // 128 is FLAG_KEEP_SCREEN_ON.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        this.setContentView(R.layout.activity_do_exercise);
        this.exercises = new RealmManager(this).getWorkoutById(getIntent().getIntExtra("workout_id", 1)).getExercises();
        // show_ads is false when an interstitial covers the screen: the workout then waits paused
        // until onResume.
        this.running = getIntent().getBooleanExtra("show_ads", true);
        this.countdownMs = SettingsPrefs.getTimeCountdown(this) * 1000;
        this.workMs = SettingsPrefs.getTimeExercise(this) * 1000;
        this.restMs = SettingsPrefs.getTimeRest(this) * 1000;
        this.roundCount = SettingsPrefs.getTimesRepeat(this);
        this.soundOn = SettingsPrefs.isSoundControl(this);
        this.ttsOn = SettingsPrefs.isTtsControl(this);
        this.startPlayer = AppUtils.createPlayer(this, "whistle");
        this.endPlayer = AppUtils.createPlayer(this, "ding");
        this.timerBar = findViewById(R.id.timer);
        this.overlayView = findViewById(R.id.overlay);
        this.preparePanel = findViewById(R.id.prepare_panel);
        this.titleText = findViewById(R.id.exercise_title);
        this.roundText = findViewById(R.id.round_title);
        this.prepareTitle = findViewById(R.id.prepare_title);
        this.nextText = findViewById(R.id.next_name);
        this.pauseIcon = findViewById(R.id.imagePlay);
        this.videoView = findViewById(R.id.video);
        findViewById(R.id.btnPlay).setOnClickListener(this);
        this.updatePlayIcon();
        this.initTts();
        this.restartExercise();
    }

    /**
     * Same rule as DetailsActivity: any result other than LANG_NOT_SUPPORTED counts as ready.
     */
    private void initTts() {
        this.tts = AppUtils.tts;
        if (this.tts.isLanguageAvailable(Locale.getDefault()) != TextToSpeech.LANG_NOT_SUPPORTED) {
            this.tts.setLanguage(Locale.getDefault());
            this.languageReady = true;
        } else {
            this.tts.setLanguage(Locale.ENGLISH);
        }
    }

    private String exerciseName() {
        return AppUtils.getLocalizedString(this, this.exercises.get(this.exerciseIndex).getName());
    }

    /**
     * Shows the overlay with a title over the exercise at exerciseIndex, for a phase of
     * exerciseMs that comes before it.
     */
    private void showPanel(int titleId) {
        this.startPhase = true;
        this.elapsedMillis = 0;
        this.titleText.setText(this.exerciseIndex + 1 + "/" + this.exercises.size() + " " + exerciseName());
        this.prepareTitle.setText(titleId);
        this.nextText.setText(exerciseName());
        this.timerBar.setMax(this.exerciseMs / 1000);
        this.timerBar.setProgress(this.exerciseMs / 1000);
        this.overlayView.setVisibility(View.VISIBLE);
        this.preparePanel.setVisibility(View.VISIBLE);
    }

    private void cancelTimer() {
        if (this.exerciseTimer != null) {
            this.exerciseTimer.cancel();
            this.exerciseTimer = null;
        }
    }

    /**
     * Starts the get-ready countdown before the exercise at exerciseIndex; its timer starts when
     * the panel's animation ends. Used for the first round and for each restart.
     */
    final void restartExercise() {
        cancelTimer();
        this.exerciseMs = this.countdownMs;
        showPanel(R.string.ready_go);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        animation.setAnimationListener(new TimerStartAnimationListener(this));
        this.preparePanel.startAnimation(animation);
    }

    /**
     * Runs the exercise at exerciseIndex: its video, round and timer.
     */
    final void startExercise() {
        cancelTimer();
        this.startPhase = false;
        this.exerciseMs = this.workMs;
        this.elapsedMillis = 0;
        this.timerBar.setMax(this.exerciseMs / 1000);
        this.timerBar.setProgress(this.exerciseMs / 1000);
        this.roundText.setText(String.format(getString(R.string.round_tip), this.roundIndex + "", this.roundCount + ""));
        this.videoView.setVideoPath(AppUtils.getVideoPath(this, this.exercises.get(this.exerciseIndex).getId()));
        this.exerciseTimer = new Timer();
        this.exerciseTimer.scheduleAtFixedRate(new ExerciseTimerTask(this), 500, 500);
    }

    /**
     * Called when a phase ends: the countdown or a rest leads into its exercise, an exercise into
     * the rest before the next one, and the last exercise ends the round.
     */
    final void nextExercise() {
        cancelTimer();
        if (this.startPhase) {
            Animation hide = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
            hide.setAnimationListener(new HideViewAnimationListener(this, this.preparePanel));
            this.preparePanel.startAnimation(hide);
            Animation show = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            show.setAnimationListener(new StartExerciseAnimationListener(this));
            this.titleText.startAnimation(show);
        } else if (this.exerciseIndex < this.exercises.size() - 1) {
            this.exerciseIndex++;
            this.exerciseMs = this.restMs;
            showPanel(R.string.have_rest);
            this.preparePanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_in));
            this.exerciseTimer = new Timer();
            this.exerciseTimer.scheduleAtFixedRate(new ExerciseTimerTask(this), 500, 500);
        } else if (this.roundIndex < this.roundCount) {
            Dialog dialog = new Dialog(this);
            // 1 is Window.FEATURE_NO_TITLE.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            View view = getLayoutInflater().inflate(R.layout.restart_popup_layout, null);
            view.findViewById(R.id.ok).setOnClickListener(new ConfirmRestartListener(this, dialog));
            view.findViewById(R.id.cancel).setOnClickListener(new ConfirmRestartListener(this, dialog));
            dialog.setContentView(view);
            dialog.show();
        } else {
            new FinishDialog(this, this).show();
        }
    }

    /**
     * Ends the workout before its last round; the finish dialog closes the screen.
     */
    final void cancelExercise() {
        cancelTimer();
        new FinishDialog(this, this).show();
    }

    /**
     * Spoken at the start of the get-ready countdown. Fallback example: "Ready to go! Start with "
     * plus the name.
     */
    final String buildSpeechText() {
        if (this.languageReady) {
            return getString(R.string.ready_go) + "    " + getString(R.string.start_with) + "    " + exerciseName();
        }
        return "Ready to go! Start with " + exerciseName();
    }

    /**
     * Spoken at the start of a rest; it names the next exercise.
     */
    final String buildStartText() {
        if (this.languageReady) {
            return getString(R.string.have_rest) + "    " + getString(R.string.the_next) + "    " + exerciseName();
        }
        return "Take a rest Next " + exerciseName();
    }

    final String buildGuideText() {
        return (this.languageReady ? getString(R.string.v_do_the_exercise) : "Do the exercise") + "    " + exerciseName();
    }

    private void updatePlayIcon() {
        this.pauseIcon.setImageResource(this.running ? R.mipmap.ic_exercise_pause : R.mipmap.ic_exercise_play);
    }

    /**
     * The play button pauses and resumes; it is ignored while a panel animation runs.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPlay && !this.animating) {
            this.running = !this.running;
            if (this.running) {
                this.videoView.start();
            } else {
                this.videoView.pause();
            }
            updatePlayIcon();
        }
    }

    /**
     * Called by the finish dialog.
     */
    @Override
    public void onFinished(boolean success) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.wasPaused = true;
        this.running = false;
        this.updatePlayIcon();
    }

    /**
     * Resumes only after a real pause, as DetailsActivity does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.wasPaused) {
            this.wasPaused = false;
            this.running = true;
            this.updatePlayIcon();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
        if (this.tts != null) {
            this.tts.stop();
        }
        AppUtils.releasePlayer(this.startPlayer);
        AppUtils.releasePlayer(this.endPlayer);
    }
}
