/*
 * Keeps only the days marked done in RepeatDialog's items, passes that list to the listener, then
 * closes the dialog.
 */
package com.training.body.seven.minute.workout.widget;

import android.view.View;

import com.training.body.seven.minute.workout.model.WorkoutState;

class OkClickListener implements View.OnClickListener {
    final RepeatDialog repeatDialog;

    OkClickListener(RepeatDialog repeatDialog) {
        this.repeatDialog = repeatDialog;
    }

    @Override
    public void onClick(View v) {
        if (this.repeatDialog.listener != null) {
            // keep only the checked days
            for (int i = this.repeatDialog.items.size() - 1; i >= 0; i--) {
                if (!((WorkoutState) this.repeatDialog.items.get(i)).done) {
                    this.repeatDialog.items.remove(i);
                }
            }
            // The dialog's own list is passed, now shortened in place.
            this.repeatDialog.listener.onRepeatSelected(this.repeatDialog.items);
        }
        this.repeatDialog.dismiss();
    }
}
