package com.training.body.seven.minute.workout.widget.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that plays its clip in a loop as soon as it is prepared, so setVideoPath alone shows it.
 */
public class CustomVideoView extends VideoView implements MediaPlayer.OnPreparedListener {

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        start();
    }
}
