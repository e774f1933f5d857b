/*
 * Builds one WorkoutState per entry of R.array.week, numbers them from 1, and lists them as
 * checkbox rows. Tapping a row or its box toggles that day's done flag. OK passes the checked days
 * to the listener through OkClickListener, while Cancel only dismisses. The listener and items
 * fields are read by those click listeners.
 */
package com.training.body.seven.minute.workout.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.model.WorkoutState;

import java.util.ArrayList;

public class RepeatDialog extends Dialog {

	ArrayList items;
	OnRepeatSelectedListener listener;

	public RepeatDialog(Context context, OnRepeatSelectedListener listener) {
		super(context);
		this.listener = listener;
		initViews();
	}

	private void initViews() {
		String[] array;
		WorkoutState day;

		// Must come before setContentView at the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A touch outside does not close the dialog.
		setCanceledOnTouchOutside(false);

		items = new ArrayList();

		array = getContext().getResources().getStringArray(R.array.week);

		// The switch sets position to index plus one, so the first entry gets 1 and the seventh
		// gets 7; any eighth entry keeps WorkoutState's default.
		for (int i = 0; i < array.length; i++) {
			day = new WorkoutState(array[i]);
			switch (i) {
				case 0:
					day.position = 1;
					break;
				case 1:
					day.position = 2;
					break;
				case 2:
					day.position = 3;
					break;
				case 3:
					day.position = 4;
					break;
				case 4:
					day.position = 5;
					break;
				case 5:
					day.position = 6;
					break;
				case 6:
					day.position = 7;
					break;
			}
			items.add(day);
		}
		View view = getLayoutInflater().inflate(R.layout.choose_repeat_popup_layout, null);

		ListView listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(new RepeatAdapter(this, getContext(), 1, items));
		// A tap anywhere on a row toggles that row's checkbox through RepeatItemClickListener.
		listView.setOnItemClickListener(new RepeatItemClickListener(this));

		view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
		view.findViewById(R.id.ok).setOnClickListener(new OkClickListener(this));

		setContentView(view);

	}
}
