/*
 * Holds the views of one reorderable exercise row and tints the whole row while it is dragged:
 * onItemSelected paints it light grey and onItemClear sets it back to transparent.
 */
package com.training.body.seven.minute.workout.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.training.body.seven.minute.workout.R;
import com.training.body.seven.minute.workout.helper.DragSelectable;

public class DragViewHolder extends RecyclerView.ViewHolder implements DragSelectable {
    /**
     * The drag grip; ReorderableExerciseAdapter puts a DragTouchListener on it, so pressing here
     * starts a drag.
     */
    public final View handle;
    public final TextView title;
    ImageView image;

    public DragViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.text);
        handle = itemView.findViewById(R.id.handle);
        image = (ImageView) itemView.findViewById(R.id.imgBook);
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }
}
