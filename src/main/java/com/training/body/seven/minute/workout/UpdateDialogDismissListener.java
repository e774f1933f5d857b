/*
 * Cancel button handler for the update notice dialog; it only dismisses the dialog, and it keeps a
 * reference to the dialog task that created it.
 */
package com.training.body.seven.minute.workout;

import android.app.Dialog;
import android.view.View;

class UpdateDialogDismissListener implements View.OnClickListener {
    final VersionDialogTask updateTask;
    final Dialog dialog;

    UpdateDialogDismissListener(VersionDialogTask updateTask, Dialog dialog) {
        this.updateTask = updateTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
