/*
 * Runs a timed workout screen that steps through a list of exercises. At creation it reads the
 * "type" and "show_ads" intent extras, picks one of four WorkoutData exercise maps and a matching
 * name array, and loads durations, round count and sound and voice switches from SettingsPrefs.
 * showExercise resets the per-exercise state, updates the title and navigation buttons, and calls
 * startTimers. startTimers replaces two java.util.Timer instances whose tasks are built from this
 * activity. The playing flag is shared by the play button, the help button and the pause and
 * resume callbacks. onCreate must call setupToolbar before initViews, because showExercise writes
 * to the toolbar title view.
 */
package com.training.body.seven.minute.workout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.training.body.seven.minute.workout.model.AssetDrawableList;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.data.SettingsPrefs;
import com.training.body.seven.minute.workout.data.WorkoutData;
import com.training.body.seven.minute.workout.widget.FinishDialog;
import com.training.body.seven.minute.workout.widget.custom.CircularSeekBar;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

public class DetailsActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView contentImage;
    private ImageView soundIcon, ttsIcon;
    MediaPlayer dingPlayer, whistlePlayer;
    private Timer countdownTimer, prepareTimer;
    TextView prepareTitle, countdownText;
    CircularSeekBar timerBar;
    /**
     * Index of the chosen workout: 0 for classic, 1 for abs, 2 for ass, 3 for anything else; it is
     * sent as the "id" extra when help is opened.
     */
    private int exerciseType;

    int roundCount;
    boolean playing;
    /**
     * Both values are settings in seconds times 1000; exerciseMs sets the timer bar maximum and
     * the starting countdown text.
     */
    int exerciseMs, restMs;
    /**
     * Reset to 0 for each exercise; the countdown shows |elapsedMillis - exerciseMs| / 1000, so 0
     * against 30000 shows 30''.
     */
    int elapsedMillis;
    /**
     * Selects the wording in buildStartText and becomes true after its first call.
     */
    private boolean restPhase;
    int exerciseIndex;
    /**
     * Frame index into the current exercise; it is reset to 0, and frame 0's duration sets the
     * image timer period.
     */
    int tickCount;
    boolean exerciseDone;
    /**
     * Starts at 1 and is compared with roundCount in showFinishDialog to decide whether the last
     * round is done.
     */
    int roundIndex;
    private TextView titleView;
    AssetDrawableList currentExercise;
    boolean ttsOn;
    /**
     * True only when the shared TTS engine accepts the default locale; otherwise the spoken text
     * uses English literals.
     */
    boolean languageReady;
    boolean soundOn;
    Map exerciseMap;
    TextToSpeech tts;
    private String[] exerciseNames;
    private boolean wasPaused;
    /**
     * Once set it stays set, so every back press after the first one exits.
     */
    private boolean backPressedOnce;

    public DetailsActivity() {
        super();
        this.exerciseIndex = 0;
        this.tickCount = 0;
        this.roundIndex = 1;
        this.exerciseDone = false;
        this.playing = true;
        this.restPhase = false;
        this.backPressedOnce = false;
        this.languageReady = false;
        this.wasPaused = false;
    }

    /**
     * Cancels any running timers before creating new ones, so a switch of exercise never leaves
     * the old tasks firing; a cancelled Timer cannot be reused, which is why fresh instances are
     * built. The image task starts at once with period n ms, and n must be positive or
     * scheduleAtFixedRate throws IllegalArgumentException. The progress task starts after 100 ms
     * and repeats every 100 ms. Both run on Timer background threads, not on the UI thread.
     */
    private void startTimers(final int n) {
        if (this.prepareTimer != null) {
            this.prepareTimer.cancel();
            this.prepareTimer = null;
        }
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
        this.prepareTimer = new Timer();
        this.countdownTimer = new Timer();
        this.prepareTimer.scheduleAtFixedRate(new ImageSlideTimerTask(this), 0L, n);
        this.prepareTitle.setText(R.string.ready_go);
        this.countdownTimer.scheduleAtFixedRate(new ProgressTimerTask(this), 100L, 100L);
    }

    /**
     * Reads the intent, binds views and loads settings, then shows the first exercise. The "type"
     * extra must be present, or equals throws a NullPointerException. Any value other than "abs",
     * "ass" or "classic" falls through to fourthExercises with type 3.
     */
    private void initViews() {
        this.whistlePlayer = AppUtils.createPlayer(this,"whistle");
        this.dingPlayer = AppUtils.createPlayer(this,"ding");
        this.contentImage = findViewById(R.id.imageContent);
        this.timerBar = findViewById(R.id.timer);
        this.prepareTitle = findViewById(R.id.prepare_title);
        this.soundIcon = findViewById(R.id.imgSound);
        this.ttsIcon = findViewById(R.id.imgTTS);
        this.countdownText = findViewById(R.id.count_down_time);
        final String type = this.getIntent().getStringExtra("type");
        this.playing = this.getIntent().getBooleanExtra("show_ads", true);
        this.updatePlayIcon();
        if(type.equals("abs")){
            this.exerciseMap = WorkoutData.secondExercises;
            this.exerciseType  = 1;
        }
        else if(type.equals("ass")){
            this.exerciseMap = WorkoutData.thirdExercises;
            this.exerciseType  = 2;
        }
        else if(type.equals("classic")){
            this.exerciseMap = WorkoutData.mainExercises;
            this.exerciseType  = 0;
        }
        else{
            this.exerciseMap = WorkoutData.fourthExercises;
            this.exerciseType  = 3;
        }
        // The type string also names a string-array resource, for example "abs" resolves to
        // R.array.abs. If no array has that name, getIdentifier returns 0 and getStringArray
        // throws Resources.NotFoundException.
        final int identifier = this.getResources().getIdentifier(type, "array", this.getPackageName());
        this.exerciseNames = this.getResources().getStringArray(identifier);
        // A setting of 30 seconds gives 30000 ms.
        this.exerciseMs = SettingsPrefs.getTimeCountdown(this) * 1000;
        this.restMs = SettingsPrefs.getTimeExercise(this) * 1000;
        this.roundCount = SettingsPrefs.getTimesRepeat(this);
        this.soundOn = SettingsPrefs.isSoundControl(this);
        this.ttsOn=SettingsPrefs.isTtsControl(this);
        //update img
        if(this.soundOn){
            this.soundIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
        }else{

            this.soundIcon.setColorFilter(Color.GRAY);
        }
        if(this.ttsOn){
            this.ttsIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
        }else{

            this.ttsIcon.setColorFilter(Color.GRAY);
        }
        // Runs last because it needs exerciseMap, exerciseNames and exerciseMs set above.
        this.showExercise();
    }
    /**
     * Uses the shared AppUtils.tts engine, which must already exist. Any result other than
     * LANG_NOT_SUPPORTED, including a missing-data result, counts as usable. The English fallback
     * leaves languageReady false.
     */
    private void initTts(){
        this.tts = AppUtils.tts;
        if(this.tts.isLanguageAvailable(Locale.getDefault())!= TextToSpeech.LANG_NOT_SUPPORTED){
            this.tts.setLanguage(Locale.getDefault());
            this.languageReady= true;
            Log.d("thanh","supported:");
        }else{
            this.tts.setLanguage(Locale.ENGLISH);
            Log.d("thanh","not supported:");
        }
    }

    /**
     * An index outside 0..size-1 returns at once and changes nothing. Otherwise it loads the
     * exercise, resets the counters and playing flag, and restarts both timers.
     */
    final void showExercise() {
        if (this.exerciseIndex >= this.exerciseMap.size() || this.exerciseIndex < 0) {
            return;
        }
        // The int index is autoboxed to an Integer for the raw Map lookup, so the map keys must be
        // Integers 0..size-1.
        this.currentExercise = (AssetDrawableList) this.exerciseMap.get(this.exerciseIndex);
        this.currentExercise.loadAll(this);
        this.timerBar.setMax(this.exerciseMs);
        this.tickCount = 0;
        this.exerciseDone = false;
        this.elapsedMillis = 0;
        this.playing = true;
        // Evaluated left to right, so the int addition runs first: index 2 of 12 gives "3/12 "
        // followed by the name.
        this.setTitle(this.exerciseIndex + 1 + "/" + this.exerciseMap.size() + " " + this.exerciseNames[this.exerciseIndex]);
        this.countdownText.setText(Math.abs(this.elapsedMillis - this.exerciseMs) / 1000 + "''");
        // titleView is null if the reflection in setupToolbar failed, and then only setTitle
        // updates the bar.
        if (this.titleView != null) this.titleView.setText(this.exerciseIndex + 1 + "/" + this.exerciseMap.size() + " " + this.exerciseNames[this.exerciseIndex]);
        final ImageView imageView = this.findViewById(R.id.imagePlay);
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.ic_exercise_pause);
        }
        // INVISIBLE keeps the button's space so the layout does not shift.
        if (this.exerciseIndex == 0) {
            this.findViewById(R.id.btnPre).setVisibility(View.INVISIBLE);
        }
        else {
            this.findViewById(R.id.btnPre).setVisibility(View.VISIBLE);
        }
        if (this.exerciseIndex == this.exerciseMap.size() - 1) {
            this.findViewById(R.id.btnNext).setVisibility(View.INVISIBLE);
        }
        else {
            this.findViewById(R.id.btnNext).setVisibility(View.VISIBLE);
        }
        this.startTimers(this.currentExercise.getItem(this.tickCount).getDuration());
        // Both navigation buttons are disabled for 500 ms after every switch.
        this.delayNavButtons();
    }

    /**
     * Builds the spoken announcement and sets restPhase as a side effect. The first call therefore
     * gives, for example, "Ready to go! Start with X", and every later call "Take a rest Next X".
     * The localized path uses the resource name array with four-space separators. The fallback
     * uses the map entry's getName with single spaces.
     */
    final String buildStartText() {
        String opening, leadIn, localName, separator;
        if (this.languageReady) {
            opening = this.getString(this.restPhase ? R.string.have_rest : R.string.ready_go);
            leadIn = this.getString(this.restPhase ? R.string.the_next : R.string.start_with);
            localName = this.exerciseNames[this.exerciseIndex];
            separator = "    ";
        }
        else {
            opening = (this.restPhase ? "Take a rest" : "Ready to go!");
            leadIn = (this.restPhase ? "Next" : "Start with");
            localName = ((AssetDrawableList) this.exerciseMap.get(this.exerciseIndex)).getName();
            separator = " ";
        }
        final String text = opening + separator + leadIn + separator + localName;
        this.restPhase = true;
        return text;
    }

    /**
     * Same language choice as buildStartText, with no change to state.
     */
    final String buildGuideText() {
        return this.languageReady ? (this.getString(R.string.v_do_the_exercise) + "    " + this.exerciseNames[this.exerciseIndex]) : ("Do the exercise    " + ((AssetDrawableList) this.exerciseMap.get(this.exerciseIndex)).getName());
    }

    /**
     * Cancels only the progress timer. When roundIndex equals roundCount it shows FinishDialog.
     * Otherwise it shows a dialog that cannot be cancelled, so the user must choose between
     * restart and finish.
     */
    final void showFinishDialog() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
        if (this.roundIndex == this.roundCount) {
            new FinishDialog(this, new FinishActivityCallback(this)).show();
        }
        else {
            new AlertDialog.Builder(this).setMessage(R.string.choose_next).setPositiveButton(R.string.end_restart_1, new RestartRoundListener(this)).setNegativeButton(R.string.choose_finish, new ExitConfirmListener(this)).setCancelable(false).show();
        }
    }

    /**
     * Needs the support action bar installed first, which onCreate does. It adds the help layout
     * to the toolbar and reads its private mTitleTextView by reflection to turn on a marquee that
     * never stops (repeat limit -1, and the view must be selected). If the field is missing or
     * cannot be read, the exception is swallowed and titleView stays null.
     */
    private void setupToolbar() {
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        final Toolbar toolbar = this.findViewById(R.id.toolbar);
        @SuppressLint("InflateParams") final View helpBar = this.getLayoutInflater().inflate(R.layout.details_actionbar_layout, null);
        // Pins the help button to the right.
        helpBar.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        helpBar.findViewById(R.id.btnHelp).setOnClickListener(this);
        if (toolbar != null) {
            toolbar.addView(helpBar);
        }
        try {
            Field declaredField = toolbar.getClass().getDeclaredField("mTitleTextView");
            declaredField.setAccessible(true);
            this.titleView = (TextView) declaredField.get(toolbar);
            this.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            this.titleView.setFocusable(true);
            this.titleView.setFocusableInTouchMode(true);
            this.titleView.requestFocus();
            this.titleView.setSingleLine(true);
            this.titleView.setSelected(true);
            this.titleView.setMarqueeRepeatLimit(-1);
        }
        catch (NoSuchFieldException ex) {}
        catch (IllegalAccessException ex2) {}
    }

    /**
     * The Handler is created on the UI thread, so the re-enable runnable is posted there 500 ms
     * later.
     */
    private void delayNavButtons() {
        final View nextButton = this.findViewById(R.id.btnNext);
        final View previousButton = this.findViewById(R.id.btnPre);
        nextButton.setEnabled(false);
        previousButton.setEnabled(false);
        new Handler().postDelayed(new EnableViewsRunnable(this, nextButton, previousButton), 500L);
    }

    public void updatePlayIcon() {
        if (this.playing)
            ((ImageView) findViewById(R.id.imagePlay)).setImageResource(R.mipmap.ic_exercise_pause);
        else
            ((ImageView) findViewById(R.id.imagePlay)).setImageResource(R.mipmap.ic_exercise_play);
    }

    /**
     * The first press only shows a toast; a later press finishes with the zoom-out transition.
     */
    public void onBackPressed() {
        if (!this.backPressedOnce) {
            this.backPressedOnce = true;
            Toast.makeText(this, R.string.press_exit, Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
        this.overridePendingTransition(R.anim.stay, R.anim.zoom_out);
    }

    /**
     * Play only toggles the flag and icon, and neither timer is cancelled. Previous and Next move
     * the index and call showExercise, which restarts the timers. The sound and voice toggles are
     * saved to SettingsPrefs at once. Help pauses and opens the instructions. The pause that
     * follows in onPause then sets wasPaused, so onResume turns playing back on after the user
     * returns.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btnPlay) {
            if (this.playing) {
                this.playing = false;
                ((ImageView)view.findViewById(R.id.imagePlay)).setImageResource(R.mipmap.ic_exercise_play);
            }
            else {
                this.playing = true;
                ((ImageView)view.findViewById(R.id.imagePlay)).setImageResource(R.mipmap.ic_exercise_pause);
            }
        }
        else if (view.getId() == R.id.btnPre) {
            --this.exerciseIndex;
            this.showExercise();
        }
        else if (view.getId() == R.id.btnNext) {
            ++this.exerciseIndex;
            this.showExercise();
        }
        else if (view.getId() == R.id.btnSound) {
            if(this.soundOn){
                this.soundOn = false;
                this.soundIcon.setColorFilter(Color.GRAY);
                Toast.makeText(this, R.string.sound_off, Toast.LENGTH_SHORT).show();
            }else{
                this.soundOn = true;
                this.soundIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                Toast.makeText(this, R.string.sound_on, Toast.LENGTH_SHORT).show();
            }
            SettingsPrefs.setSoundControl(this,this.soundOn);
        }
        else if (view.getId() == R.id.btnTTS) {
            if(this.ttsOn){
                this.ttsOn = false;
                this.ttsIcon.setColorFilter(Color.GRAY);
                Toast.makeText(this, R.string.guide_voice_off, Toast.LENGTH_SHORT).show();

            }else{
                this.ttsOn =true;
                Toast.makeText(this, R.string.guide_voice_on, Toast.LENGTH_SHORT).show();

                this.ttsIcon.setColorFilter(getResources().getColor(R.color.colorAccent));

            }
            SettingsPrefs.setTtsControl(this,this.ttsOn);

        }
        else if (view.getId() == R.id.btnHelp) {
            this.playing = false;
            updatePlayIcon();
            final Intent intent = new Intent(this, InstructionsActivity.class);
            intent.putExtra("id", this.exerciseType);//exercise id
            this.startActivity(intent);
            this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
        }
    }

    /**
     * Applies the saved language before inflating the layout. It installs the toolbar before
     * setupToolbar uses getSupportActionBar, and sets up views before TTS.
     */
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.applySavedLanguage(this);
        if (SettingsPrefs.isKeepScreen(this)) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        this.setContentView(R.layout.activity_details);
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        this.setupToolbar();
        this.initViews();
        this.initTts();
    }

    /**
     * Stops any speech on the shared engine without shutting it down. It also cancels both timers
     * so no task runs after destruction, then releases the two players.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.tts != null) {
            this.tts.stop();
        }
        if (this.prepareTimer != null) {
            this.prepareTimer.cancel();
            this.prepareTimer = null;
        }
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
        AppUtils.releasePlayer(dingPlayer);
        AppUtils.releasePlayer(whistlePlayer);
    }

    /**
     * The Up button goes through onBackPressed, so the two-press exit rule applies to it too.
     */
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Sets wasPaused so that onResume restarts playback only after a pause it saw.
     */
    protected void onPause() {
        super.onPause();
        this.wasPaused = true;
        this.playing = false;
        this.updatePlayIcon();
    }


    protected void onResume() {
        super.onResume();
        if (this.wasPaused) {
            this.wasPaused = false;
            this.playing = true;
            this.updatePlayIcon();
        }
    }
}
