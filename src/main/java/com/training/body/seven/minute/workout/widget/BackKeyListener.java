/*
 * Reports a finish to FinishDialog's DownloadCallback when the back key is released, the same call
 * the finish button makes.
 */
package com.training.body.seven.minute.workout.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final FinishDialog finishDialog;

    BackKeyListener(FinishDialog finishDialog) {
        this.finishDialog = finishDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_UP is checked, so one press reports once rather than on both key down and
        // key up.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.finishDialog.listener != null) {
                this.finishDialog.listener.onFinished(true);
            }
        }
        // Returning false leaves the key unconsumed, so the dialog's default back handling still
        // runs after the callback.
        return false;
    }
}
