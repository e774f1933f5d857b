/*
 * Click handler for the repeat dialog's OK button. It saves the picked circuit count and shows it
 * in the fragment before closing the dialog.
 */
package com.training.body.seven.minute.workout.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.training.body.seven.minute.workout.data.SettingsPrefs;

class TimesPickerClickListener implements View.OnClickListener {
    final MainWorkoutFragment fragment;
    final NumberPicker picker;
    final Dialog dialog;

    TimesPickerClickListener(MainWorkoutFragment fragment, NumberPicker picker, Dialog dialog) {
        this.fragment = fragment;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Saves first, so the label and the stored setting hold the same 1 to 6 value.
        SettingsPrefs.setTimesRepeat(this.fragment.getActivity(), this.picker.getValue());
        this.fragment.repeatContent.setText(this.picker.getValue() + "");
        this.dialog.dismiss();
    }
}
