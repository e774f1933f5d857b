package com.training.body.seven.minute.workout.adapter;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

/**
 * Starts a drag from the handle of one row.
 */
class DragTouchListener implements View.OnTouchListener {
    final ReorderableExerciseAdapter adapter;
    final DragViewHolder holder;

    DragTouchListener(final ReorderableExerciseAdapter adapter, final DragViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A drag starts when the masked action equals ACTION_DOWN. false is returned either way, so the
        // touch is never consumed here.
        if (MotionEventCompat.getActionMasked(event) ==
                MotionEvent.ACTION_DOWN) {
            adapter.dragHelper.onStartDrag(holder);
        }
        return false;
    }
}
