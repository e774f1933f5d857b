/*
 * Download callback that finishes the DetailsActivity when called and ignores the success flag.
 */
package com.training.body.seven.minute.workout;

import com.training.body.seven.minute.workout.data.DownloadCallback;

class FinishActivityCallback implements DownloadCallback {
    final DetailsActivity activity;

    FinishActivityCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(boolean success) {
        activity.finish();
    }
}
