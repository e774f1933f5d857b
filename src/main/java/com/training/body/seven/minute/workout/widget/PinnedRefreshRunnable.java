/*
 * Lets recreatePinnedShadow on the given list view be scheduled and run as a Runnable.
 */
package com.training.body.seven.minute.workout.widget;

class PinnedRefreshRunnable implements Runnable {

	final PinnedSectionListView listView;

	PinnedRefreshRunnable(PinnedSectionListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.recreatePinnedShadow();
	}
}
