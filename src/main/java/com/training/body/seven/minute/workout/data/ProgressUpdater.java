/*
 * Runnable posted to the UI thread at the start of each exercise. It shows the 1-based position
 * (index 2 of 5 gives 3/5) and resets both percentage texts. From the second exercise on, it also
 * calls the bar's b().
 */
package com.training.body.seven.minute.workout.data;

class ProgressUpdater implements Runnable {
    final ExerciseDownloader owner;
    final int index;

    ProgressUpdater(ExerciseDownloader exerciseDownloader, int i) {
        this.owner = exerciseDownloader;
        this.index = i;
    }

    public void run() {
        this.owner.sttText.setText((this.index + 1) + "/" + this.owner.exercises.size());
        this.owner.currentText.setText("0%");
        this.owner.totalText.setText("0/100");
        if (this.index > 0) {
            this.owner.progressBar.b();
        }
    }
}
