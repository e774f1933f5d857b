/*
 * Click handler that only dismisses the dialog it was given, whichever view was clicked.
 */
package com.training.body.seven.minute.workout;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final InstructionsWorkOutActivity activity;
    final Dialog dialog;

    DismissDialogListener(InstructionsWorkOutActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
