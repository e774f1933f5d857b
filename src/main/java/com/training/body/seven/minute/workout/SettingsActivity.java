/*
 * Settings screen for workout timing, language, reminders and the sound, keep-screen and voice
 * switches; every value is read from and written to SettingsPrefs. Row clicks arrive in onClick.
 * Timing rows open a number picker dialog whose callback saves the value and rewrites the row's
 * label. Switch rows flip their switch so its change listener saves the new state, and the
 * language row opens a dialog that calls refreshTexts. refreshTexts is the only place that sets
 * settingsChanged, and finish turns that flag into the result returned to the caller.
 */
package com.training.body.seven.minute.workout;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.data.SettingsPrefs;
import com.training.body.seven.minute.workout.widget.LanguageDialog;

import java.util.Locale;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stays false unless a language change has run refreshTexts; finish reports RESULT_OK when it
     * is true and RESULT_CANCELED otherwise.
     */
    private boolean settingsChanged = false;

    /**
     * These labels are package-private so the picker callbacks can rewrite them directly.
     */
    TextView repeatText;
    TextView exerciseTimeText;
    TextView restTimeText;
    TextView countdownText;
    private TextView languageText;

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.setting);
    }

    /**
     * Builds a dialog with no title around a NumberPicker limited to min..max and starting at
     * value. The OK button hands the picker and callback to PickerConfirmListener; cancel only
     * dismisses the dialog.
     */
    private void showNumberPicker(int title, int value, final int max, final int min, final PickerValueCallback callback) {
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = this.getLayoutInflater().inflate(R.layout.set_time_popup, null);
        NumberPicker np = (NumberPicker) v.findViewById(R.id.picker);
        np.setMaxValue(max);
        np.setMinValue(min);
        np.setValue(value);
        AppUtils.setDividerColor(np, getResources().getColor(R.color.color_common));
        TextView titleView = (TextView) v.findViewById(R.id.title);
        titleView.setText(title);
        Button set = (Button) v.findViewById(R.id.ok);
        Button cancel = (Button) v.findViewById(R.id.cancel);
        set.setOnClickListener(new PickerConfirmListener(this, d, callback, np));
        cancel.setOnClickListener(new SettingsDialogDismissListener(this, d));
        d.setContentView(v);
        d.show();
    }

    private void initViews() {
        repeatText = (TextView) findViewById(R.id.repeat_content);
        exerciseTimeText = (TextView) findViewById(R.id.time_exercise_content);
        restTimeText = (TextView) findViewById(R.id.time_rest_content);
        countdownText = (TextView) findViewById(R.id.time_countdown_content);
        languageText = (TextView) findViewById(R.id.language_content);

        // Each label is the stored number plus a unit word; for example, a stored exercise time of
        // 30 reads "30" followed by the unit_secs string.
        repeatText.setText(SettingsPrefs.getTimesRepeat(this) + " " + getString(R.string.unit_times));
        exerciseTimeText.setText(SettingsPrefs.getTimeExercise(this) + " " + getString(R.string.unit_secs));
        restTimeText.setText(SettingsPrefs.getTimeRest(this) + " " + getString(R.string.unit_secs));
        countdownText.setText(SettingsPrefs.getTimeCountdown(this) + " " + getString(R.string.unit_secs));
        // Shows the default locale's language name as rendered by Locale.getDisplayLanguage.
        languageText.setText(Locale.getDefault().getDisplayLanguage());

        // Each switch row contains a view with the same id, swich, so the lookup is scoped to the
        // row first.
        SwitchCompat keepScreen = (SwitchCompat) findViewById(R.id.keep_screen).findViewById(R.id.swich);
        // The stored state is applied before the listener is attached, so filling in the screen
        // does not write back to the preferences.
        keepScreen.setChecked(SettingsPrefs.isKeepScreen(this));
        keepScreen.setOnCheckedChangeListener(new KeepScreenCheckListener(this));
        SwitchCompat sound = (SwitchCompat) findViewById(R.id.sound).findViewById(R.id.swich);
        sound.setChecked(SettingsPrefs.isSoundControl(this));
        sound.setOnCheckedChangeListener(new SoundCheckListener(this));
        SwitchCompat tts = (SwitchCompat) findViewById(R.id.tts).findViewById(R.id.swich);
        tts.setChecked(SettingsPrefs.isTtsControl(this));
        tts.setOnCheckedChangeListener(new TtsCheckListener(this));

    }

    /**
     * Called after a language change. It marks the settings as changed and re-reads every value,
     * row title and the screen title from resources, so they appear in the newly chosen language.
     */
    final void refreshTexts() {
        settingsChanged = true;
        repeatText.setText(SettingsPrefs.getTimesRepeat(this) + " " + getString(R.string.unit_times));
        exerciseTimeText.setText(SettingsPrefs.getTimeExercise(this) + " " + getString(R.string.unit_secs));
        restTimeText.setText(SettingsPrefs.getTimeRest(this) + " " + getString(R.string.unit_secs));
        countdownText.setText(SettingsPrefs.getTimeCountdown(this) + " " + getString(R.string.unit_secs));
        languageText.setText(Locale.getDefault().getDisplayLanguage());
        ((TextView) findViewById(R.id.repeat_title)).setText(R.string.repeat_circuit);
        ((TextView) findViewById(R.id.exercise_title)).setText(R.string.exercise_time);
        ((TextView) findViewById(R.id.rest_title)).setText(R.string.rest_time);
        ((TextView) findViewById(R.id.count_down_title)).setText(R.string.countdown_time);
        ((TextView) findViewById(R.id.language_title)).setText(R.string.language_txt);
        ((TextView) findViewById(R.id.reminder_title)).setText(R.string.remind_time_setting);
        ((TextView) findViewById(R.id.sound_title)).setText(R.string.sound);
        ((TextView) findViewById(R.id.keep_screen_title)).setText(R.string.screen_on);
        ((TextView) findViewById(R.id.tts_title)).setText(R.string.tts_voice);
        setTitle(R.string.setting);
    }

    @Override
    public void finish() {
        // Tells the caller whether a language change happened during this visit.
        setResult(settingsChanged ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the slide_out_down exit animation applies to the closing screen.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.language:
                LanguageDialog languageDialog = new LanguageDialog(this);
                languageDialog.setListener(new LanguageChangeCallback(this));
                languageDialog.show();
                break;
            case R.id.repeat:
                // The repeat count ranges from 1 to 6; below, exercise time ranges from 10 to 60,
                // rest from 5 to 30 and countdown from 5 to 15 seconds.
                showNumberPicker(R.string.set_times_tip
                        , SettingsPrefs.getTimesRepeat(this), 6, 1, new RepeatValueCallback(this));
                break;
            case R.id.sound:
            case R.id.keep_screen:
            case R.id.tts:
                // Flipping the switch fires its OnCheckedChangeListener, so tapping anywhere on
                // the row saves the new state just as tapping the switch does.
                SwitchCompat switchCompat = (SwitchCompat) v.findViewById(R.id.swich);
                switchCompat.setChecked(!switchCompat.isChecked());
                break;
            case R.id.time_exercise:
                showNumberPicker(R.string.set_duration_tip
                        , SettingsPrefs.getTimeExercise(this), 60, 10, new ExerciseTimeValueCallback(this));
                break;
            case R.id.time_rest:
                showNumberPicker(R.string.set_duration_tip
                        , SettingsPrefs.getTimeRest(this), 30, 5, new RestTimeValueCallback(this));
                break;
            case R.id.time_countdown:
                showNumberPicker(R.string.set_duration_tip
                        , SettingsPrefs.getTimeCountdown(this), 15, 5, new CountdownTimeValueCallback(this));
                break;
            case R.id.reminder:
                startActivity(new Intent(SettingsActivity.this, ReminderActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the layout is inflated after the saved
        // language has been applied.
        AppUtils.applySavedLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        setupToolbar();

        initViews();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it gets the same exit animation as
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
