/*
 * Cancel handler for the settings number picker dialog; it dismisses the dialog without calling
 * the value callback, so the stored setting stays unchanged.
 */
package com.training.body.seven.minute.workout;

import android.app.Dialog;
import android.view.View;

class SettingsDialogDismissListener implements View.OnClickListener {
    final SettingsActivity activity;
    final Dialog dialog;

    SettingsDialogDismissListener(SettingsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
