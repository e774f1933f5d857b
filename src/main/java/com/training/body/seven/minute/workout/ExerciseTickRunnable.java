/*
 * One 500 ms tick of an exercise countdown, run on the UI thread by ExerciseTimerTask. It advances
 * the activity's elapsedMillis, then checks the new value against fixed points tied to exerciseMs
 * to refresh the timer bar, speak the opening text and a 3-2-1 countdown, play the end sound and
 * move on.
 */
package com.training.body.seven.minute.workout;

import android.speech.tts.TextToSpeech;

class ExerciseTickRunnable implements Runnable {

    final ExerciseTimerTask task;

    ExerciseTickRunnable(ExerciseTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        // The increment comes first, so the first tick sees 500 and every check below uses the
        // updated count.
        task.activity.elapsedMillis += 500;

        //Update the countdown every second
        if (task.activity.elapsedMillis % 1000 == 0) {
            task.activity.timerBar.updateProgress(Math.abs(task.activity.elapsedMillis - task.activity.exerciseMs) / 1000, true);
        }

        if (task.activity.elapsedMillis == 500 && task.activity.ttsOn) {
            //Play TTS instructions at the beginning
            task.activity.tts.speak(task.activity.startPhase ? task.activity.buildStartText() : task.activity.buildGuideText(),
                    TextToSpeech.QUEUE_FLUSH, null);
        }

        //Speak the last seconds of the countdown
        if (task.activity.elapsedMillis == task.activity.exerciseMs - 3000 && task.activity.ttsOn) {
            // With exerciseMs 30000, the three numbers fire at 27000, 28000 and 29000 ms elapsed.
            task.activity.tts.speak("3", TextToSpeech.QUEUE_FLUSH, null);
        }
        if (task.activity.elapsedMillis == task.activity.exerciseMs - 2000 && task.activity.ttsOn) {
            task.activity.tts.speak("2", TextToSpeech.QUEUE_FLUSH, null);
        }
        if (task.activity.elapsedMillis == task.activity.exerciseMs - 1000 && task.activity.ttsOn) {
            task.activity.tts.speak("1", TextToSpeech.QUEUE_FLUSH, null);
        }

        //Play exercise completion sound
        if (task.activity.elapsedMillis == task.activity.exerciseMs && task.activity.soundOn) {
            task.activity.endPlayer.start();
        }

        //Let's break for a while
        if (task.activity.elapsedMillis == task.activity.exerciseMs + 500L) {
            // nextExercise runs one tick after the end sound, at exerciseMs + 500.
            task.activity.nextExercise();
        }
    }
}
