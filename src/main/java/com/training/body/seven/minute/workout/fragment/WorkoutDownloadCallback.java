/*
 * Receives the end of an ExerciseDownloader run. It starts the workout when every download
 * succeeded, or shows a failure Snackbar on the fragment's root view.
 */
package com.training.body.seven.minute.workout.fragment;

import android.support.design.widget.Snackbar;

import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.data.DownloadCallback;

class WorkoutDownloadCallback implements DownloadCallback {
    final MainWorkoutFragment fragment;

    WorkoutDownloadCallback(MainWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished(boolean result) {
        // On failure nothing is started, so the user can tap Start again to retry.
        if (result) {
            this.fragment.startWorkout();
        } else {
            Snackbar.make(this.fragment.rootView, R.string.download_fails, Snackbar.LENGTH_SHORT).show();
        }
    }
}
