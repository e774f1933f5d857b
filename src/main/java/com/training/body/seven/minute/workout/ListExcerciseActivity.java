package com.training.body.seven.minute.workout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.training.body.seven.minute.workout.adapter.ExerciseHeaderAdapter;
import com.training.body.seven.minute.workout.database.DatabaseHelper;
import com.training.body.seven.minute.workout.database.RealmManager;
import com.training.body.seven.minute.workout.entity.Workout;
import com.training.body.seven.minute.workout.model.ExerciseInfo;
import com.training.body.seven.minute.workout.model.WorkoutRecord;
import com.training.body.seven.minute.workout.widget.PinnedSectionListView;

import java.util.ArrayList;

/**
 * Lists the built-in workouts and the user's own in two sections, marks the current one and
 * makes a tapped one current. The header's add button starts a new workout of the user's own.
 */
public class ListExcerciseActivity extends AppCompatActivity implements View.OnClickListener {
    /** WorkoutRecord rows: view type 1 is a section header, whose workout name is the header text. */
    ArrayList items = new ArrayList();
    ExerciseInfo currentWorkout;
    DatabaseHelper db;
    ExerciseHeaderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_excercise);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        db = new DatabaseHelper(this);
        adapter = new ExerciseHeaderAdapter(this, items);
        PinnedSectionListView listView = (PinnedSectionListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ExerciseItemClickListener(this));
    }

    /**
     * Reloads the sections and the current workout, which the edit and create screens may have
     * changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RealmManager realmManager = new RealmManager(this);
        currentWorkout = db.getCurrentWorkout();
        items.clear();
        addSection("list_header_default", realmManager.getDefaultWorkouts());
        addSection("list_header_custom", realmManager.getCustomWorkouts());
        adapter.selectedId = currentWorkout.workoutId;
        adapter.notifyDataSetChanged();
    }

    private void addSection(String title, ArrayList<Workout> workouts) {
        WorkoutRecord header = new WorkoutRecord();
        header.viewType = 1;
        header.workout = new Workout(0, title, null, null, null, null);
        items.add(header);
        for (Workout workout : workouts) {
            WorkoutRecord record = new WorkoutRecord();
            record.workout = workout;
            items.add(record);
        }
    }

    /**
     * The add button of the user's section.
     */
    @Override
    public void onClick(View view) {
        startActivity(new Intent(this, SelectExercisesActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
