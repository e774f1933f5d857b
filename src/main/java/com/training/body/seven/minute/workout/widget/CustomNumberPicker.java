/*
 * A NumberPicker that sets any EditText child added through addView(View) to 19 dp text.
 */
package com.training.body.seven.minute.workout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

public class CustomNumberPicker extends NumberPicker{

	public CustomNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void addView(View child) {
		super.addView(child);
		// Only EditText children are resized; all other children keep their own styling.
		if (child instanceof EditText) {
			((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
		}
	}

}
