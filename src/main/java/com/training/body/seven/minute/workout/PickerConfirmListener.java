package com.training.body.seven.minute.workout;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

/**
 * Event when user confirms a value of a number picker on settings screen
 *
 */
class PickerConfirmListener implements View.OnClickListener {

    /**
     * Screen that owns the dialog.
     */
    final SettingsActivity activity;
    final Dialog dialog;
    final PickerValueCallback callback;
    final NumberPicker picker;

    PickerConfirmListener(SettingsActivity activity, Dialog dialog, PickerValueCallback callback, NumberPicker picker) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the callback runs, so the callback never sees it open.
        dialog.dismiss();

        //Execute the actual behavior
        callback.onValueSelected(picker.getValue());
    }
}
