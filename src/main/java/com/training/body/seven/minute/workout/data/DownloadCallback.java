/*
 * Receives the download result: true only when every requested exercise was stored.
 */
package com.training.body.seven.minute.workout.data;

public interface DownloadCallback {
    void onFinished(boolean success);
}
