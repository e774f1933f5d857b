/*
 * Toggles the checkbox in a tapped exercise row and keeps the activity's selected count in step
 * with it, then asks the activity to refresh its count display.
 */
package com.training.body.seven.minute.workout;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.AdapterView;

class ExerciseCheckItemClickListener implements AdapterView.OnItemClickListener
{
    final SelectExercisesActivity activity;

    ExerciseCheckItemClickListener(SelectExercisesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        AppCompatCheckBox checked = (AppCompatCheckBox) view.findViewById(R.id.btnChecked);
        if (checked != null)
        {
            checked.setChecked(!checked.isChecked());
        }
        // The state is read after the toggle, so a box going from unchecked to checked adds one
        // and the reverse subtracts one.
        if (checked.isChecked())
        {
            activity.selectedCount++;
        }
        else
        {
            activity.selectedCount--;
        }
        activity.updateSelectedCount();
    }
}
