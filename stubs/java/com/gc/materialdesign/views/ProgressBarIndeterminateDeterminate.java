package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the material-design progress bar that is not served: a plain horizontal
 * ProgressBar, inflatable from XML. b() readies the bar for the next file.
 */
public class ProgressBarIndeterminateDeterminate extends ProgressBar {
    public ProgressBarIndeterminateDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void b() {
        setProgress(0);
    }
}
