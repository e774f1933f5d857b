/*
 * Holds a view together with its list position and item id.
 */
package com.training.body.seven.minute.workout.widget;

import android.view.View;

class ViewInfo {
    public long id;
    public View view;
    public int position;
}
