/*
 * Timer task that, while the DetailsActivity is playing, posts an ImageSlideUpdater to the UI
 * thread so the next frame is shown.
 */
package com.training.body.seven.minute.workout;

import java.util.TimerTask;

class ImageSlideTimerTask extends TimerTask {

    final DetailsActivity activity;

    ImageSlideTimerTask(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.playing) {
            // Exceptions from posting are swallowed, because an uncaught exception in a TimerTask
            // would stop its Timer.
            try {
                activity.runOnUiThread(new ImageSlideUpdater(this));
            } catch (Exception ex) {
                //Ignore on timer errors
            }
        }
    }
}
