/*
 * ItemTouchHelper callback that turns vertical drags into onItemMove and sideways swipes into
 * onItemDismiss on the adapter, using the rows' adapter positions. It also tells DragSelectable
 * rows when they are picked up and let go, so they can change how they look.
 */
package com.training.body.seven.minute.workout.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Joins ItemTouchHelper to an ItemTouchHelperAdapter: rows move up and down when dragged by their
 * handle and are removed when swiped sideways.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final ItemTouchHelperAdapter adapter;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start from the handle only, through DragHelper.onStartDrag.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down are the drag directions; START and END are the swipe directions, which
        // follow the layout direction.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The adapter's answer decides whether ItemTouchHelper counts the move as done.
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any drag or swipe start is passed on to the row; the idle state, which comes with a null
        // holder, is not.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof DragSelectable) {
            ((DragSelectable) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The row's own clear runs after the base class has reset the view.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof DragSelectable) {
            ((DragSelectable) viewHolder).onItemClear();
        }
    }
}
