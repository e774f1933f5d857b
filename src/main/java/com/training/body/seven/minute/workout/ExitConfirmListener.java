package com.training.body.seven.minute.workout;

import android.content.DialogInterface;

import com.training.body.seven.minute.workout.widget.FinishDialog;

/**
 * Dismisses the dialog and shows the finish dialog, which then closes the screen
 *
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

    final DetailsActivity activity;

    ExitConfirmListener(DetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * The screen is closed later by the finish dialog's callback, not here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        FinishDialog finishDialog = new FinishDialog(activity, new ExitFinishCallback(this));
        finishDialog.show();
    }
}
