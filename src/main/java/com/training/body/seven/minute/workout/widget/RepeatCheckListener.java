/*
 * Copies a checkbox's state into its WorkoutState's done flag. It runs for taps on the box and for
 * setChecked calls from RepeatItemClickListener, so both update the day.
 */
package com.training.body.seven.minute.workout.widget;

import android.widget.CompoundButton;

import com.training.body.seven.minute.workout.model.WorkoutState;

class RepeatCheckListener implements CompoundButton.OnCheckedChangeListener {

	final RepeatAdapter adapter;

	final WorkoutState day;

	RepeatCheckListener(RepeatAdapter adapter, WorkoutState day) {
		this.adapter = adapter;
		this.day = day;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		day.done = isChecked;
	}
}
