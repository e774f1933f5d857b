/*
 * Receives the text-to-speech init result for AppUtils.initTts and only logs a success.
 */
package com.training.body.seven.minute.workout.data;

import android.speech.tts.TextToSpeech;
import android.util.Log;

final class TtsInitListener implements TextToSpeech.OnInitListener
{
    @Override
    public void onInit(int status) {
        if(status == TextToSpeech.SUCCESS)
            Log.d("jorin", "loaded tts");
    }
}
