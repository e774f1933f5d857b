/*
 * Called by LanguageCheckListener after a new language is saved and applied.
 */
package com.training.body.seven.minute.workout.widget;

public interface OnLanguageChangedListener {

	void onLanguageChanged();
}
