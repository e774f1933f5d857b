/*
 * Dialog button handler that starts a new round on the details screen: it dismisses the dialog,
 * rewinds to the first exercise, shows it and then increments roundIndex.
 */
package com.training.body.seven.minute.workout;

import android.content.DialogInterface;

class RestartRoundListener implements DialogInterface.OnClickListener {

    final DetailsActivity activity;

    RestartRoundListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        activity.exerciseIndex = 0;
        activity.showExercise();

        activity.roundIndex++;
    }
}
