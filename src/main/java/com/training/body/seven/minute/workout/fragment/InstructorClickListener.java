/*
 * Handles taps on the male and female options of the instructor dialog. It keeps one option
 * selected, saves the choice through SettingsPrefs and shows it in the fragment's instructor text.
 */
package com.training.body.seven.minute.workout.fragment;

import android.view.View;

import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.data.SettingsPrefs;

class InstructorClickListener implements View.OnClickListener {
    final MainWorkoutFragment fragment;
    final View femaleView;
    final View maleView;

    InstructorClickListener(MainWorkoutFragment fragment, View femaleView, View maleView) {
        this.fragment = fragment;
        this.femaleView = femaleView;
        this.maleView = maleView;
    }

    @Override
    public void onClick(View view) {
        view.setSelected(true);
        if (view.getId() == R.id.male) {
            this.femaleView.setSelected(false);
            SettingsPrefs.setInstructor(this.fragment.getActivity(), R.string.male);
            this.fragment.instructorContent.setText(R.string.male);
            return;
        }
        // Any view other than R.id.male counts as the female option, which is why one listener can
        // serve both buttons.
        this.maleView.setSelected(false);
        SettingsPrefs.setInstructor(this.fragment.getActivity(), R.string.female);
        this.fragment.instructorContent.setText(R.string.female);
    }
}
