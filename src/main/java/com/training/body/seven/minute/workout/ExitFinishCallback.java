/*
 * Download callback that closes the DetailsActivity held by its ExitConfirmListener when notified,
 * whatever the success flag says.
 */
package com.training.body.seven.minute.workout;

import com.training.body.seven.minute.workout.data.DownloadCallback;

class ExitFinishCallback implements DownloadCallback {

    final ExitConfirmListener dialogListener;

    ExitFinishCallback(ExitConfirmListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onFinished(boolean success) {
        dialogListener.activity.finish();
    }
}
