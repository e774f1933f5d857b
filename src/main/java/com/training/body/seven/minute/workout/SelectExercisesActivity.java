/*
 * Builds a user workout in two screens of one layout. In the first, downloaded exercises loaded by
 * ExerciseLoadTask are ticked in a searchable list. showOrderStep then gathers the ticked ones
 * into chosen and shows them in a RecyclerView, where handle drags and swipes go through
 * ItemTouchHelper. onClick saves chosen under the typed name through RealmManager. The list
 * adapter must exist, or nothing is gathered.
 */
package com.training.body.seven.minute.workout;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.training.body.seven.minute.workout.adapter.DragViewHolder;
import com.training.body.seven.minute.workout.adapter.FilterableEntryAdapter;
import com.training.body.seven.minute.workout.adapter.ReorderableExerciseAdapter;
import com.training.body.seven.minute.workout.database.RealmManager;
import com.training.body.seven.minute.workout.helper.DragHelper;
import com.training.body.seven.minute.workout.helper.ItemTouchHelperCallback;
import com.training.body.seven.minute.workout.model.WorkoutSession;

import java.util.ArrayList;

/**
 * Creates a user's own workout in two steps: tick downloaded exercises (searchable), then put the
 * chosen ones in order by their handles, swipe away the unwanted, name the workout and save it.
 */
public class SelectExercisesActivity extends AppCompatActivity implements DragHelper, View.OnClickListener
{
    /**
     * The number shown by updateSelectedCount; in the order step onListChanged keeps it equal to
     * chosen.size().
     */
    int selectedCount;
    ArrayList exercises;
    RealmManager exerciseStore;
    FilterableEntryAdapter adapter;
    ListView listView;
    ProgressBar progressBar;
    private TextView countText;
    private EditText nameText;
    private RecyclerView recyclerView;
    private ItemTouchHelper touchHelper;
    /**
     * Filled only by showOrderStep. This same list is given to the reorderable adapter and later
     * saved by onClick.
     */
    private ArrayList chosen = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_exercises);
        exerciseStore = new RealmManager(this);
        countText = (TextView) findViewById(R.id.txtCount);
        nameText = (EditText) findViewById(R.id.edtName);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        listView = (ListView) findViewById(R.id.listView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listView.setOnItemClickListener(new ExerciseCheckItemClickListener(this));
        listView.setOnScrollListener(new ExerciseScrollListener(this));
        ((SearchView) findViewById(R.id.searchView)).setOnQueryTextListener(new ExerciseQueryTextListener(this));
        findViewById(R.id.btnNext).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        // Shows the starting count of 0 before anything is ticked.
        updateSelectedCount();
        new ExerciseLoadTask(this).execute();
    }

    void updateSelectedCount()
    {
        countText.setText(getString(R.string.create_selected, selectedCount));
    }

    @Override
    public void onClick(View v)
    {
        // Only btnNext and btnSave use this listener, so any other id is taken as the save button.
        if (v.getId() == R.id.btnNext)
        {
            showOrderStep();
        }
        else if (!chosen.isEmpty())
        {
            String name = nameText.getText().toString().trim();
            // A blank name falls back to the default; for example "  " trims to "", whose length
            // is 0, so create_default_name is used.
            exerciseStore.addWorkout(name.length() == 0 ? getString(R.string.create_default_name) : name, chosen);
            finish();
        }
        else
        {
            Toast.makeText(this, R.string.create_no_exercise, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Collects the ticked exercises in list order (the filter is cleared first, so hidden ones
     * count too) and shows them in the reorderable list.
     */
    private void showOrderStep()
    {
        // adapter is null until the load task has set it, in which case chosen stays empty and the
        // toast below is shown.
        if (adapter != null)
        {
            // Clearing the filter first means exercises ticked but hidden by the search are still
            // collected.
            adapter.filter("");
            for (WorkoutSession session : (ArrayList<WorkoutSession>) exercises)
            {
                if (session.isChecked())
                {
                    chosen.add(session.getExercise());
                }
            }
        }
        if (chosen.isEmpty())
        {
            Toast.makeText(this, R.string.create_no_exercise, Toast.LENGTH_SHORT).show();
            return;
        }
        // The adapter gets this activity twice, as the Context and as the DragHelper that starts
        // handle drags and hears of removals.
        ReorderableExerciseAdapter orderAdapter = new ReorderableExerciseAdapter(this, this, chosen);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderAdapter);
        // touchHelper must be set before any row asks for a drag, since onStartDrag uses it
        // directly.
        touchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(orderAdapter));
        touchHelper.attachToRecyclerView(recyclerView);
        // Switches from the selection screen to the order screen inside the same activity.
        findViewById(R.id.stepSelect).setVisibility(View.GONE);
        findViewById(R.id.stepOrder).setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartDrag(DragViewHolder holder)
    {
        touchHelper.startDrag(holder);
    }

    @Override
    public void onListChanged()
    {
        // Recounts after a row is swiped away, so the label follows the list.
        selectedCount = chosen.size();
        updateSelectedCount();
    }
}
