/*
 * Click handler for the repeat dialog's Cancel button. It dismisses the dialog without saving the
 * picker's value.
 */
package com.training.body.seven.minute.workout.fragment;

import android.app.Dialog;
import android.view.View;

class TimesCancelListener implements View.OnClickListener {
    final MainWorkoutFragment fragment;
    final Dialog dialog;

    TimesCancelListener(MainWorkoutFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
