/*
 * Rebuilds PinnedSectionListView's pinned shadow whenever the adapter reports its data changed or
 * invalidated, so the pinned header matches current data.
 */
package com.training.body.seven.minute.workout.widget;

import android.database.DataSetObserver;

class PinnedDataSetObserver extends DataSetObserver {

	final PinnedSectionListView listView;

	PinnedDataSetObserver(PinnedSectionListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.recreatePinnedShadow();
	}

	@Override
	public void onInvalidated() {
		listView.recreatePinnedShadow();
	}
}
