/*
 * Runnable that re-enables two views when run; because it touches views, it has to run on the UI
 * thread.
 */
package com.training.body.seven.minute.workout;

import android.view.View;

class EnableViewsRunnable implements Runnable {

    final DetailsActivity activity;
    final View firstView;
    final View secondView;

    EnableViewsRunnable(DetailsActivity activity, View firstView, View secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void run() {
        firstView.setEnabled(true);
        secondView.setEnabled(true);
    }
}
