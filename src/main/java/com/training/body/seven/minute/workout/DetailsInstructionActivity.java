/*
 * Shows the written steps and video for one exercise, chosen by the "id" intent extra (default 1).
 * The Exercise record is loaded through RealmManager. Its name, instruction and video fields are
 * resource names resolved through AppUtils into the title, a bulleted list and a video path. Any
 * click, the Up button or Back closes the screen.
 */
package com.training.body.seven.minute.workout;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.training.body.seven.minute.workout.database.RealmManager;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.entity.Exercise;
import com.training.body.seven.minute.workout.widget.custom.CustomVideoView;

import java.lang.reflect.Field;

public class DetailsInstructionActivity extends AppCompatActivity implements View.OnClickListener {
    private int exerciseId;
    private Exercise exercise;

    /**
     * The instructions field names a string-array resource, and the name and video fields name
     * string resources.
     */
    private void loadExercise() {
        this.exerciseId = this.getIntent().getIntExtra("id", 1);
        this.exercise = new RealmManager(this).getExerciseById(exerciseId);
        this.setTitle(AppUtils.getLocalizedString(this, this.exercise.getName()));
        final TextView contentView = (TextView)this.findViewById(R.id.excercise_content);
        final String[] steps = AppUtils.getStringArrayByName(this, this.exercise.getInstructions());
        // one bullet per step, separated by line breaks
        String content = "";
        // For steps ["A", "B"] this builds "• A\n• B" with no trailing newline; an empty array
        // leaves the text empty.
        for (int i = 0; i < steps.length; i++) {
            content = content.concat("\u2022 " + steps[i]);
            if (i < steps.length - 1) {
                content = content.concat("\n");
            }
        }
        contentView.setText(content);
        ((CustomVideoView)this.findViewById(R.id.imageContent)).setVideoPath(AppUtils.getLocalizedString(this,this.exercise.getVideo()));
        // Reads the toolbar's private title view by reflection to turn on an endless marquee and
        // set the localized name. If reflection fails, the title from setTitle above remains.
        try
        {
            final Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
            final Field declaredField = toolbar.getClass().getDeclaredField("mTitleTextView");
            declaredField.setAccessible(true);
            final TextView textView = (TextView)declaredField.get(toolbar);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
            textView.requestFocus();
            textView.setSingleLine(true);
            textView.setSelected(true);
            textView.setMarqueeRepeatLimit(-1);
            textView.setText(AppUtils.getLocalizedString(this, this.exercise.getName()));
        }
        catch (NoSuchFieldException ex) {}
        catch (IllegalAccessException ex2) {}
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Every view wired to this listener acts as Back.
     */
    public void onClick(View view) {
        this.onBackPressed();
    }

    /**
     * Installs the toolbar before getSupportActionBar is called, and only then loads the exercise.
     */
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_rest);
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.loadExercise();
    }

    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
