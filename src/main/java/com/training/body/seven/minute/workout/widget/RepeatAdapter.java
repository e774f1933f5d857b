/*
 * Shows each WorkoutState of RepeatDialog as a checkbox row titled with the day's name. The box
 * starts from the day's done flag, and RepeatCheckListener writes each change back into that same
 * object.
 */
package com.training.body.seven.minute.workout.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.model.WorkoutState;

import java.util.ArrayList;

class RepeatAdapter extends ArrayAdapter {

	private ArrayList items;
	private Context context;
	final RepeatDialog dialog;

	public RepeatAdapter(RepeatDialog dialog, Context context, int textViewResourceId, ArrayList objects) {
		super(context, textViewResourceId, objects);
		this.dialog = dialog;
		this.context = context;
		// The same list is given to ArrayAdapter and RepeatDialog, so flags written here are what
		// OkClickListener later filters.
		this.items = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so each row gets a
		// new checkbox and listener.
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.repeat_item_layout, parent, false);

		WorkoutState day = (WorkoutState) items.get(position);

		AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);

		// The checkbox shows and writes straight into its WorkoutState, and OK later filters on that
		// flag.
		checkBox.setChecked(day.done);
		// The listener is attached after setChecked, so setting the initial state does not go
		// through it.
		checkBox.setOnCheckedChangeListener(new RepeatCheckListener(this, day));

		checkBox.setText(day.title);
		return view;
	}
}
