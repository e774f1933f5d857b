/*
 * Marks the tapped row's name view as selected, then opens DetailsInstructionActivity for that
 * exercise, or shows a short snackbar instead while the exercises are still downloading.
 */
package com.training.body.seven.minute.workout;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.AdapterView;

import com.training.body.seven.minute.workout.entity.Exercise;

/**
 * Listener for when a specific exercise instructions is clicked
 *
 */
class InstructionItemClickListener implements AdapterView.OnItemClickListener {
    final InstructionsWorkOutActivity activity;

    InstructionItemClickListener(InstructionsWorkOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        final View nameText = view.findViewById(R.id.name);

        // findViewById returns null when the row has no view with this id, so rows without a name
        // are skipped.
        if (nameText != null) {
            nameText.setSelected(true);
        }

        if (!activity.downloadState.downloading) {
            final Intent viewExerciseIntent = new Intent(activity.getBaseContext(), DetailsInstructionActivity.class);
            // The adapter item at the tapped position is cast to Exercise, and only its id is
            // passed, under the extra key "id".
            viewExerciseIntent.putExtra("id", ((Exercise) activity.exerciseAdapter.getItem(position)).getId());
            activity.startActivity(viewExerciseIntent);
        } else {
            Snackbar.make(activity.rootView, R.string.exercises_still_downloading, Snackbar.LENGTH_SHORT).show();
        }
    }
}
