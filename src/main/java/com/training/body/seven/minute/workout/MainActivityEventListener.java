/*
 * Click listener that forwards a click on its view to MainActivity's onEventButtonClick, whichever
 * view was clicked.
 */
package com.training.body.seven.minute.workout;

import android.view.View;

class MainActivityEventListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onEventButtonClick();
    }
}
