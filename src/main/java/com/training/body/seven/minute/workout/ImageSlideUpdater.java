/*
 * Shows the next image of the current exercise on each run, cycling through the exercise's items
 * by tickCount.
 */
package com.training.body.seven.minute.workout;

import android.graphics.drawable.Drawable;

class ImageSlideUpdater implements Runnable {

    final ImageSlideTimerTask task;

    ImageSlideUpdater(ImageSlideTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Wraps to 0 once tickCount reaches the item count, so with 3 items it shows 0, 1, 2, 0
        // and so on.
        if (task.activity.tickCount == task.activity.currentExercise.getSize()) {
            task.activity.tickCount = 0;
        }

        final Drawable nextDrawable = task.activity.currentExercise.getItem(task.activity.tickCount).getDrawable();

        // A null drawable leaves both the image and the counter unchanged, so the same item is
        // tried again on the next run.
        if (nextDrawable != null) {
            task.activity.contentImage.setImageDrawable(nextDrawable);
            task.activity.tickCount++;
        }
    }

}
