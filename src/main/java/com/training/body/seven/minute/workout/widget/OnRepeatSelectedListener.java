/*
 * Receives the WorkoutState days left checked when RepeatDialog's OK button is pressed.
 */
package com.training.body.seven.minute.workout.widget;

import java.util.ArrayList;

public interface OnRepeatSelectedListener {

	void onRepeatSelected(ArrayList days);
}
