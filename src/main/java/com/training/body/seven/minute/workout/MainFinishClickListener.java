/*
 * Click listener that closes the main activity by calling finish on any click.
 */
package com.training.body.seven.minute.workout;

import android.view.View;

class MainFinishClickListener implements View.OnClickListener
{
    final MainActivity activity;

    MainFinishClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
