/*
 * Closes RepeatDialog from its cancel button without calling its listener, so no day selection is
 * reported.
 */
package com.training.body.seven.minute.workout.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final RepeatDialog repeatDialog;

    CancelClickListener(RepeatDialog repeatDialog) {
        this.repeatDialog = repeatDialog;
    }

    @Override
    public void onClick(View v) {
        this.repeatDialog.dismiss();
    }
}
