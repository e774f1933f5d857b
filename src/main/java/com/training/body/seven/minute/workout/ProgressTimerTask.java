/*
 * Timer task that posts a ProgressUpdater to the UI thread on each run while the DetailsActivity
 * is playing.
 */
package com.training.body.seven.minute.workout;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final DetailsActivity activity;

    ProgressTimerTask(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.playing) {
            activity.runOnUiThread(new ProgressUpdater(this));
        }
    }
}
