package com.training.body.seven.minute.workout;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.training.body.seven.minute.workout.adapter.PrepareExerciseAdapter;
import com.training.body.seven.minute.workout.data.AppUtils;
import com.training.body.seven.minute.workout.data.DownloadCallback;
import com.training.body.seven.minute.workout.data.ExerciseDownloader;
import com.training.body.seven.minute.workout.database.DatabaseHelper;
import com.training.body.seven.minute.workout.database.RealmManager;
import com.training.body.seven.minute.workout.entity.Exercise;
import com.training.body.seven.minute.workout.entity.Workout;

import java.util.ArrayList;

/**
 * Shows the exercises of the workout named by the "type" extra, downloading their missing media
 * first. With the "delete" extra, a workout of the user's own (ids from 1000) can be deleted.
 */
public class InstructionsWorkOutActivity extends AppCompatActivity implements View.OnClickListener {
    View rootView;
    /** The id of the workout shown. */
    int workoutId;
    RealmManager realmManager;
    PrepareExerciseAdapter exerciseAdapter;
    final DownloadState downloadState = new DownloadState();

    /**
     * Tracks the download of the missing media; the rows show the lock icon until it succeeds.
     */
    class DownloadState implements DownloadCallback {
        boolean downloading;

        @Override
        public void onFinished(boolean success) {
            downloading = false;
            exerciseAdapter.showLock = !success;
            exerciseAdapter.notifyDataSetChanged();
            if (!success) {
                Snackbar.make(rootView, R.string.download_fails, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions_workout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rootView = findViewById(R.id.root);
        workoutId = getIntent().getIntExtra("type", 1);
        realmManager = new RealmManager(this);
        Workout workout = realmManager.getWorkoutById(workoutId);
        setTitle(AppUtils.getLocalizedString(this, workout.getName()));

        exerciseAdapter = new PrepareExerciseAdapter(this, workout.getExercises());
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(exerciseAdapter);
        listView.setOnItemClickListener(new InstructionItemClickListener(this));

        if (getIntent().getBooleanExtra("delete", false) && workoutId >= 1000) {
            View deleteButton = findViewById(R.id.btnDelete);
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(this);
        }

        DatabaseHelper db = new DatabaseHelper(this);
        ArrayList<Integer> missing = new ArrayList<>();
        for (Exercise exercise : workout.getExercises()) {
            if (!db.isExerciseDownloaded(exercise.getId())) {
                missing.add(exercise.getId());
            }
        }
        if (!missing.isEmpty()) {
            downloadState.downloading = true;
            exerciseAdapter.showLock = true;
            ExerciseDownloader downloader = new ExerciseDownloader(this, missing);
            downloader.setCallback(downloadState);
            downloader.executeOnExecutor(AppUtils.createThreadPool());
        }
    }

    /**
     * The delete button asks for confirmation first.
     */
    @Override
    public void onClick(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.list_delete_confirm)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new SelectDefaultWorkoutListener(this, dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DismissDialogListener(this, dialog));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
