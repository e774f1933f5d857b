package com.training.body.seven.minute.workout;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.training.body.seven.minute.workout.data.AppUtils;

/**
 * One calculator picked by the "type" extra: 1 body-mass index, 2 body fat percentage,
 * 3 one-rep maximum, 4 daily calories. Weights are in kg, heights in cm.
 */
public class CaculateActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int[] TITLES = {R.string.calc_bmi_title, R.string.calc_fat_title,
            R.string.calc_1rm_title, R.string.calc_cal_title};
    private static final int[] RESULTS = {R.string.calc_bmi_result, R.string.calc_fat_result,
            R.string.calc_1rm_result, R.string.calc_cal_result};

    private int type = 1;
    /** Activity factor for men; ActivityLevelListener sets it, "no activity" is checked first. */
    double activityLevel = 1.0;
    /** Activity factor for women. */
    double activityFactor = 1.0;
    private EditText weightEdit, heightEdit, ageEdit, repsEdit;
    private RadioGroup sexGroup;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.applySavedLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caculate);
        type = getIntent().getIntExtra("type", 1);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(TITLES[type - 1]);

        weightEdit = (EditText) findViewById(R.id.edit_weight);
        heightEdit = (EditText) findViewById(R.id.edit_height);
        ageEdit = (EditText) findViewById(R.id.edit_age);
        repsEdit = (EditText) findViewById(R.id.edit_reps);
        sexGroup = (RadioGroup) findViewById(R.id.radio_sex);
        resultText = (TextView) findViewById(R.id.txt_result);
        RadioGroup activityGroup = (RadioGroup) findViewById(R.id.radio_activity);
        activityGroup.setOnCheckedChangeListener(new ActivityLevelListener(this));
        findViewById(R.id.btn_calculate).setOnClickListener(this);

        // Only the inputs the chosen formula needs are shown.
        heightEdit.setVisibility(type != 3 ? View.VISIBLE : View.GONE);
        repsEdit.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        ageEdit.setVisibility(type == 2 || type == 4 ? View.VISIBLE : View.GONE);
        sexGroup.setVisibility(ageEdit.getVisibility());
        activityGroup.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
    }

    /** Returns the typed number, 0 when empty or not a number. */
    private static double readNumber(EditText edit) {
        try {
            return Double.parseDouble(edit.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        for (EditText edit : new EditText[]{weightEdit, heightEdit, ageEdit, repsEdit}) {
            if (edit.getVisibility() == View.VISIBLE && readNumber(edit) <= 0) {
                resultText.setText(R.string.calc_enter_values);
                return;
            }
        }
        double weight = readNumber(weightEdit);
        double height = readNumber(heightEdit);
        double age = readNumber(ageEdit);
        boolean male = sexGroup.getCheckedRadioButtonId() == R.id.radio_male;
        double bmi = weight / (height / 100 * height / 100);
        double result;
        if (type == 1) {
            // Body-mass index (Quetelet): weight in kg over the square of height in m.
            result = bmi;
        } else if (type == 2) {
            // Deurenberg formula (1991): fat % = 1.2 * BMI + 0.23 * age - 10.8 * sex - 5.4,
            // sex 1 for men, 0 for women.
            result = 1.2 * bmi + 0.23 * age - (male ? 10.8 : 0) - 5.4;
        } else if (type == 3) {
            // Epley formula: 1RM = weight * (1 + repetitions / 30).
            result = weight * (1 + readNumber(repsEdit) / 30);
        } else {
            // Mifflin-St Jeor resting energy, 10 * weight + 6.25 * height - 5 * age + 5 for men
            // (- 161 for women), times the activity factor.
            double rest = 10 * weight + 6.25 * height - 5 * age;
            result = male ? (rest + 5) * activityLevel : (rest - 161) * activityFactor;
        }
        resultText.setText(getString(RESULTS[type - 1],
                AppUtils.formatNumber(Math.round(result * 10) / 10.0)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
