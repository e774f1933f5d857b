/*
 * One 500 ms tick of the start countdown on the exercise screen, run on the UI thread by
 * ExerciseStartTimerTask. All state is reached through task.listener.activity: it adds 500 to
 * elapsedMillis and compares the new count with exerciseMs to speak the intro, play the start
 * sound, update the timer bar and hand off to nextExercise.
 */
package com.training.body.seven.minute.workout;

import android.speech.tts.TextToSpeech;

class ExerciseStartTickRunnable implements Runnable {

    final ExerciseStartTimerTask task;

    ExerciseStartTickRunnable(ExerciseStartTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // This check runs before the increment, so the intro is spoken only on the first tick,
        // while elapsedMillis is still 0.
        if (task.listener.activity.ttsOn && task.listener.activity.elapsedMillis == 0) {
            task.listener.activity.tts.speak(task.listener.activity.buildSpeechText(),
                    TextToSpeech.QUEUE_FLUSH, null);
        }

        task.listener.activity.elapsedMillis += 500;

        //Play the sound at the end of the countdown
        if (task.listener.activity.elapsedMillis == task.listener.activity.exerciseMs && task.listener.activity.soundOn) {
            task.listener.activity.startPlayer.start();
        }

        //Update the countdown every second
        if (task.listener.activity.elapsedMillis % 1000 == 0) {
            // Shows the seconds left: with exerciseMs 10000 and elapsedMillis 3000, |3000 - 10000|
            // / 1000 gives 7.
            task.listener.activity.timerBar.updateProgress(Math.abs(task.listener.activity.elapsedMillis - task.listener.activity.exerciseMs) / 1000, true);
        }

        //Play TTS halftime instructions
        if (task.listener.activity.elapsedMillis == task.listener.activity.exerciseMs / 2 && task.listener.activity.ttsOn) {
            task.listener.activity.tts.speak(task.listener.activity.languageReady ? task.listener.activity.getString(R.string.v_half_time)
                    : "Half the time", TextToSpeech.QUEUE_FLUSH, null);
        }

        //If the countdown is now finished, go to next exercise
        if (task.listener.activity.elapsedMillis == task.listener.activity.exerciseMs + 500L) {
            task.listener.activity.nextExercise();
        }
    }
}
