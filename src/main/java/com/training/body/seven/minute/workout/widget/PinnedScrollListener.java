/*
 * Forwards every scroll event to the list's delegate listener, then picks the section header to
 * pin. When the first visible item is itself a pinned type, its shadow is removed if that item
 * sits exactly at the top padding, and otherwise that item is pinned. When it is not, the nearest
 * section found by findCurrentSectionPosition is pinned, or the shadow is removed when there is
 * none.
 */
package com.training.body.seven.minute.workout.widget;

import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedScrollListener implements AbsListView.OnScrollListener {

	final PinnedSectionListView listView;

	PinnedScrollListener(PinnedSectionListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// The delegate is called first, so it sees every event even when pinning returns early
		// below.
		if (listView.delegateOnScrollListener != null)
			listView.delegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		ListAdapter adapter = listView.getAdapter();
		// With no adapter or no visible rows there is nothing to pin, and any existing shadow is
		// left as it is.
		if (adapter == null || visibleItemCount == 0)
			return;
		if (PinnedSectionListView.isItemViewTypePinned(adapter,
				adapter.getItemViewType(firstVisibleItem))) {
			// a section at the very top needs no pinned shadow
			if (listView.getChildAt(0).getTop() == listView.getPaddingTop())
				listView.destroyPinnedShadow();
			else
				listView.ensureShadowForPosition(firstVisibleItem, firstVisibleItem,
						visibleItemCount);
		} else {
			// A result of -1 means no section header was found for the first visible item, for
			// example when rows come before the first header.
			int sectionPosition = listView.findCurrentSectionPosition(firstVisibleItem);
			if (sectionPosition > -1)
				listView.ensureShadowForPosition(sectionPosition, firstVisibleItem,
						visibleItemCount);
			else
				listView.destroyPinnedShadow();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Scroll state is only forwarded; pinning depends solely on onScroll.
		if (listView.delegateOnScrollListener != null)
			listView.delegateOnScrollListener.onScrollStateChanged(view, scrollState);
	}
}
