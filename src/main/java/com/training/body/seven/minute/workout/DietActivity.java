/*
 * Shows one nutrition page picked by the "type" intent extra. It inflates the matching layout into
 * rootView and sets the page title. The saved language is applied before creation and again on
 * each configuration change delivered to the activity. Back and Up leave with a slide-out-right
 * transition.
 */
package com.training.body.seven.minute.workout;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.training.body.seven.minute.workout.data.AppUtils;

public class DietActivity extends AppCompatActivity {
    /**
     * Any other value, including 0, shows the tips page; a missing extra reads as 1.
     */
    private int dietType = 0; // 1 - bulking; 2 - cutting; 3 - supplement

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Layouts are inflated with no parent, so match-parent layout params are supplied when the
     * view is added to rootView.
     */
    private void showDietContent() {
        FrameLayout rootView = (FrameLayout) findViewById(R.id.rootView);
        View contentView = null;
        if (dietType == 1) {
            contentView = getLayoutInflater().inflate(R.layout.content_bulking_diet, null);
            setTitle(R.string.ActivityNutricionDietaVolumen);
        } else if ( dietType == 2) {
            contentView = getLayoutInflater().inflate(R.layout.content_cutting_diet, null);
            setTitle(R.string.ActivityNutricionDietaDefinicion);
        } else if ( dietType == 3) {
            contentView = getLayoutInflater().inflate(R.layout.content_supplement, null);
            setTitle(R.string.ActivityNutricionSuplementacion);
        } else {
            contentView = getLayoutInflater().inflate(R.layout.content_tips, null);
            setTitle(R.string.ActivityNutricionConsejos);
        }
        if (contentView != null) {
            rootView.addView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils.applySavedLanguage(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the language is applied before layouts
        // and titles are resolved.
        AppUtils.applySavedLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet);
        dietType = getIntent().getIntExtra("type", 1);
        setupActionBar();
        showDietContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
