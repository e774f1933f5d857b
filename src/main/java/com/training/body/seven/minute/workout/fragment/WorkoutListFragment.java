/*
 * Fragment that lists workouts in a ListView through WorkoutListAdapter. The "name" argument picks
 * either the user's own workouts or one built-in workout, and the item-click and scroll listeners
 * are attached to the list.
 */
package com.training.body.seven.minute.workout.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.adapter.WorkoutListAdapter;
import com.training.body.seven.minute.workout.database.RealmManager;

import java.util.ArrayList;
import java.util.Arrays;

public class WorkoutListFragment extends Fragment {

    private View rootView;
    /**
     * Read from the "name" argument. The default 1000 selects the custom-workout list.
     */
    private int workoutId;
    private ListView listView;
    private RealmManager database;
    WorkoutListAdapter adapter;
    /**
     * Raw list handed to WorkoutListAdapter. It holds either all custom workouts or a single
     * workout wrapped in a one-item list.
     */
    private ArrayList workouts;

    private void setupViews() {

        database = new RealmManager(getActivity());
        // Page 1000 lists the user's own workouts, any other page the built-in workout of that id.
        workouts = workoutId == 1000 ? database.getCustomWorkouts()
                : new ArrayList(Arrays.asList(database.getWorkoutById(workoutId)));
        this.listView = (ListView) this.rootView.findViewById(R.id.listView);
        this.listView.setOnItemClickListener(new WorkoutListItemClickListener(this));
        this.listView.setOnScrollListener(new WorkoutListScrollListener(this));
        this.adapter = new WorkoutListAdapter(getActivity(), workouts);
        this.listView.setAdapter(this.adapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Bundle args = getArguments();
        // getArguments() must not be null, because getInt is called on it directly; a missing
        // "name" key falls back to 1000.
        this.workoutId = args.getInt("name", 1000);
        this.rootView = inflater.inflate(R.layout.content_workout_layout, container, false);
        // Runs after inflation because setupViews looks up the ListView in rootView.
        setupViews();
        return this.rootView;
    }


}
