/*
 * Click handler for the update dialog's OK button: it closes the dialog, then starts the store
 * intent from the activity it reaches through the task.
 */
package com.training.body.seven.minute.workout;

import android.app.Dialog;
import android.view.View;

import com.training.body.seven.minute.workout.data.AppUtils;

/**
 * Closes the update prompt and opens the app's store page.
 */
class UpdateOkListener implements View.OnClickListener {
    final VersionDialogTask updateTask;
    final Dialog dialog;

    UpdateOkListener(VersionDialogTask updateTask, Dialog dialog) {
        this.updateTask = updateTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The activity is reached through the VersionDialogTask's own task field.
        updateTask.task.activity.startActivity(AppUtils.createMarketIntent(updateTask.task.activity));
    }
}
