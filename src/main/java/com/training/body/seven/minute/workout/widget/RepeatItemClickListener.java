/*
 * Lets a tap anywhere on a row toggle its checkbox; setChecked fires the box's
 * RepeatCheckListener, so the day's done flag follows.
 */
package com.training.body.seven.minute.workout.widget;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.AdapterView;

import com.training.body.seven.minute.workout.R;

class RepeatItemClickListener implements AdapterView.OnItemClickListener {
    final RepeatDialog repeatDialog;

    RepeatItemClickListener(RepeatDialog repeatDialog) {
        this.repeatDialog = repeatDialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
        // A row without a view with that checkbox id is ignored.
        if (checkBox != null) {
            checkBox.setChecked(!checkBox.isChecked());
        }
    }
}
