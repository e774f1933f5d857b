/*
 * Calls FinishDialog's callback with true when the finish button is tapped; it does not close the
 * dialog, and a null listener makes the tap do nothing.
 */
package com.training.body.seven.minute.workout.widget;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final FinishDialog finishDialog;

    FinishClickListener(FinishDialog finishDialog) {
        this.finishDialog = finishDialog;
    }

    @Override
    public void onClick(View view) {
        if (finishDialog.listener != null) {
            finishDialog.listener.onFinished(true);
        }
    }
}
