/*
 * Click handler for the instructor dialog's Cancel button. It only dismisses the dialog, so the
 * saved instructor and the fragment's labels stay as they were.
 */
package com.training.body.seven.minute.workout.fragment;

import android.app.Dialog;
import android.view.View;

class InstructorCancelListener implements View.OnClickListener {
    final MainWorkoutFragment fragment;
    final Dialog dialog;

    InstructorCancelListener(MainWorkoutFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
