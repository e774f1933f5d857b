/*
 * Advances the details screen's exercise-then-rest cycle by 100 ms per run, on the UI thread. The
 * exerciseDone flag picks the phase. During the exercise, elapsedMillis counts toward exerciseMs
 * with spoken and whistle cues, then resets to 0, the timer bar switches to restMs and the flag is
 * set. During rest it speaks guide and halftime cues, and at restMs it either shows the finish
 * dialog or moves to the next exercise.
 */
package com.training.body.seven.minute.workout;

import android.speech.tts.TextToSpeech;

class ProgressUpdater implements Runnable {

    final ProgressTimerTask task;

    ProgressUpdater(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Any exception in the tick is swallowed, so a failing UI call does not propagate out of
        // the posted runnable.
        try {
            // The bar is set before the increment, so it trails elapsedMillis by one step and
            // shows 0 on the first tick.
            task.activity.timerBar.setProgress(task.activity.elapsedMillis);
            task.activity.elapsedMillis += 100;

            //Exercise is not done yet
            if (!task.activity.exerciseDone) {
                //Play TTS instruction at the beginning
                if (task.activity.elapsedMillis == 100 && task.activity.ttsOn) {
                    task.activity.tts.speak(task.activity.buildStartText(), TextToSpeech.QUEUE_FLUSH, null);
                }

                //Speak the last seconds of the countdown
                if (task.activity.elapsedMillis == task.activity.exerciseMs - 3000 && task.activity.ttsOn) {
                    task.activity.tts.speak("3", TextToSpeech.QUEUE_FLUSH, null);
                }
                if (task.activity.elapsedMillis == task.activity.exerciseMs - 2000 && task.activity.ttsOn) {
                    task.activity.tts.speak("2", TextToSpeech.QUEUE_FLUSH, null);
                }
                if (task.activity.elapsedMillis == task.activity.exerciseMs - 1000 && task.activity.ttsOn) {
                    task.activity.tts.speak("1", TextToSpeech.QUEUE_FLUSH, null);
                }

                //Play whistle sound
                if (task.activity.elapsedMillis == task.activity.exerciseMs - 500 && task.activity.soundOn) {
                    task.activity.whistlePlayer.start();
                }

                //Exercise done - change to rest time
                if (task.activity.elapsedMillis == task.activity.exerciseMs) {
                    // Resetting to 0 starts the rest phase on the same counter, so later ticks
                    // compare it against restMs.
                    task.activity.elapsedMillis = 0;

                    //Reset the progress bar for the rest time
                    task.activity.timerBar.setProgress(task.activity.elapsedMillis);
                    task.activity.timerBar.setMax(task.activity.restMs);

                    // roundIndex and roundCount are turned into strings to fill the round_tip
                    // format.
                    task.activity.prepareTitle.setText(String.format(task.activity.getString(R.string.round_tip), task.activity.roundIndex + "", task.activity.roundCount + ""));

                    task.activity.exerciseDone = true;
                }
            } else {
                //Play TTS instruction at the beginning
                if (task.activity.elapsedMillis == 500 && task.activity.ttsOn) {
                    // With restMs 10000, the guide is spoken at 500 ms and the halftime cue at
                    // 5000 ms; because of the else-if, a restMs of 1000 gets only the guide.
                    task.activity.tts.speak(task.activity.buildGuideText(), TextToSpeech.QUEUE_FLUSH, null);
                } else if (task.activity.elapsedMillis == task.activity.restMs / 2 && task.activity.ttsOn) {
                    //Play TTS halftime instructions
                    task.activity.tts.speak(task.activity.languageReady ? task.activity.getString(R.string.v_half_time)
                            : "Half the time", TextToSpeech.QUEUE_FLUSH, null);
                }
            }

            //Update the countdown text every second
            if (task.activity.elapsedMillis % 1000 == 0) {
                // Counts down against the active phase's length: 4000 ms into a 30000 ms exercise
                // shows 26''.
                task.activity.countdownText.setText(Math.abs(task.activity.elapsedMillis
                        - (task.activity.exerciseDone ? task.activity.restMs : task.activity.exerciseMs)) / 1000 + "''");
            }

            //Play exercise complete sound
            if (task.activity.elapsedMillis == task.activity.restMs - 500 && task.activity.exerciseIndex < task.activity.exerciseMap.size() - 1 &&
                    task.activity.exerciseDone && task.activity.soundOn) {
                // The ding plays 500 ms before rest ends, and not after the last exercise in the
                // map.
                task.activity.dingPlayer.start();
            }

            //Rest completed - start new exercise
            if (task.activity.exerciseDone && task.activity.elapsedMillis == task.activity.restMs) {
                // When rest ends on the last map entry the finish dialog appears; otherwise the
                // index moves on and showExercise loads the next exercise.
                if (task.activity.exerciseIndex == task.activity.exerciseMap.size() - 1) {
                    //Finished all exercises
                    task.activity.showFinishDialog();
                } else {
                    task.activity.exerciseIndex++;
                    task.activity.showExercise();
                }
            }
        } catch (Exception ex) {
            //Ignore any UI exceptions
        }
    }
}
