package com.training.body.seven.minute.workout;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.training.body.seven.minute.workout.adapter.WorkoutPagerAdapter;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.database.RealmManager;
import com.training.body.seven.minute.workout.entity.Workout;

/**
 * Shows the workouts page by page: one tab per built-in workout and a last one for the user's own
 * workouts. It opens at the page the "id" extra names.
 */
public class InstructionsActivity extends AppCompatActivity {

    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_instructions);
        final TabLayout tabLayout = this.findViewById(R.id.tabs);
        final ViewPager pager = this.findViewById(R.id.pager);
        // The tabs follow the pager's pages: workouts 1 to 7, then the user's own (id 1000).
        for (Workout workout : new RealmManager(this).getDefaultWorkouts()) {
            tabLayout.addTab(tabLayout.newTab().setText(AppUtils.getLocalizedString(this, workout.getName())));
        }
        tabLayout.addTab(tabLayout.newTab().setText(R.string.details_my_workouts));
        pager.setAdapter(new WorkoutPagerAdapter(this.getSupportFragmentManager()));
        // Swiping selects the tab, and TabSelectionSync moves the pager to a chosen tab.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabSelectionSync(this, pager));
        pager.setCurrentItem(this.getIntent().getIntExtra("id", 0));
    }
}
