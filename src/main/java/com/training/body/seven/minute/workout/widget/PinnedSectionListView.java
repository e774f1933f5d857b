package com.training.body.seven.minute.workout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that draws the section row above the first visible row pinned at its top while the
 * list scrolls; the next section pushes it up. Sections are the view types its
 * PinnedSectionAdapter reports pinned.
 */
public class PinnedSectionListView extends ListView {

	/** The scroll listener set from outside; PinnedScrollListener forwards to it. */
	AbsListView.OnScrollListener delegateOnScrollListener;
	/** The pinned section's shadow view, or null when none is drawn. */
	ViewInfo pinnedSection;
	/** A destroyed shadow, kept so the next one can reuse its view. */
	ViewInfo recycleSection;
	/** Negative while the next section pushes the pinned one up. */
	int translateY;
	/** The pinned view a touch started on; the rows under it do not get that touch. */
	private View touchTarget;
	/** Where that touch started, handed to the list when the touch turns into a scroll. */
	private MotionEvent downEvent;
	private final PinnedDataSetObserver dataSetObserver = new PinnedDataSetObserver(this);

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(new PinnedScrollListener(this));
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		delegateOnScrollListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (getAdapter() != null)
			getAdapter().unregisterDataSetObserver(dataSetObserver);
		if (adapter != null)
			adapter.registerDataSetObserver(dataSetObserver);
		destroyPinnedShadow();
		super.setAdapter(adapter);
	}

	/** Makes the shadow view of the section at position, laid out at the list's width. */
	void createPinnedShadow(int position) {
		ViewInfo shadow = recycleSection != null ? recycleSection : new ViewInfo();
		recycleSection = null;
		View view = getAdapter().getView(position, shadow.view, this);
		int width = getWidth() - getListPaddingLeft() - getListPaddingRight();
		// The row's own height where its layout gives one, as the list lays the row out.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		int height = params != null && params.height > 0 ? params.height : 0;
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, height > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		translateY = 0;
		shadow.view = view;
		shadow.position = position;
		shadow.id = getAdapter().getItemId(position);
		pinnedSection = shadow;
	}

	void destroyPinnedShadow() {
		if (pinnedSection != null) {
			recycleSection = pinnedSection;
			pinnedSection = null;
		}
	}

	/**
	 * Pins the section at sectionPosition, and moves it up by as much as the next visible section
	 * overlaps it.
	 */
	void ensureShadowForPosition(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
		if (visibleItemCount < 2) {
			destroyPinnedShadow();
			return;
		}
		if (pinnedSection != null && pinnedSection.position != sectionPosition)
			destroyPinnedShadow();
		if (pinnedSection == null)
			createPinnedShadow(sectionPosition);
		translateY = 0;
		ListAdapter adapter = getAdapter();
		int last = Math.min(firstVisibleItem + visibleItemCount, adapter.getCount());
		for (int position = Math.max(sectionPosition + 1, firstVisibleItem); position < last; position++) {
			if (isItemViewTypePinned(adapter, adapter.getItemViewType(position))) {
				int distance = getChildAt(position - firstVisibleItem).getTop()
						- (pinnedSection.view.getBottom() + getPaddingTop());
				translateY = Math.min(0, distance);
				break;
			}
		}
	}

	/** The position of the section at or above fromPosition, or -1 if there is none. */
	int findCurrentSectionPosition(int fromPosition) {
		ListAdapter adapter = getAdapter();
		for (int position = Math.min(fromPosition, adapter.getCount() - 1); position >= 0; position--) {
			if (isItemViewTypePinned(adapter, adapter.getItemViewType(position)))
				return position;
		}
		return -1;
	}

	void recreatePinnedShadow() {
		destroyPinnedShadow();
		ListAdapter adapter = getAdapter();
		if (adapter != null && adapter.getCount() > 0) {
			int first = getFirstVisiblePosition();
			int sectionPosition = findCurrentSectionPosition(first);
			if (sectionPosition > -1)
				ensureShadowForPosition(sectionPosition, first, getLastVisiblePosition() - first);
		}
	}

	public static boolean isItemViewTypePinned(ListAdapter adapter, int viewType) {
		return ((PinnedSectionAdapter) adapter).isPinnedViewType(viewType);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// A width change (such as a rotation) needs a shadow laid out anew.
		if (pinnedSection != null
				&& r - l - getListPaddingLeft() - getListPaddingRight() != pinnedSection.view.getWidth())
			recreatePinnedShadow();
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
		// The restored scroll position is known only after the next layout.
		post(new PinnedRefreshRunnable(this));
	}

	/**
	 * A touch that starts on the pinned view goes to it: a tap clicks its clickable view under the
	 * finger, and a drag scrolls the list.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		float x = event.getX() - getListPaddingLeft();
		float y = event.getY() - getListPaddingTop() - translateY;
		if (action == MotionEvent.ACTION_DOWN && pinnedSection != null
				&& event.getY() >= getListPaddingTop() && y < pinnedSection.view.getHeight()) {
			touchTarget = pinnedSection.view;
			downEvent = MotionEvent.obtain(event);
		}
		if (touchTarget == null)
			return super.dispatchTouchEvent(event);
		if (action == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downEvent.getY())
				> ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			touchTarget = null;
			super.dispatchTouchEvent(downEvent);
			return super.dispatchTouchEvent(event);
		}
		if (action == MotionEvent.ACTION_UP) {
			View clicked = findClickableView(touchTarget, x, y);
			if (clicked != null)
				clicked.performClick();
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			touchTarget = null;
		return true;
	}

	/** The deepest shown, clickable view at (x, y) of view's own coordinates, or null. */
	private static View findClickableView(View view, float x, float y) {
		if (view.getVisibility() != VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight())
			return null;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				View found = findClickableView(child, x - child.getLeft(), y - child.getTop());
				if (found != null)
					return found;
			}
		}
		return view.isClickable() ? view : null;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedSection != null) {
			View view = pinnedSection.view;
			canvas.save();
			canvas.clipRect(getListPaddingLeft(), getListPaddingTop(),
					getListPaddingLeft() + view.getWidth(), getListPaddingTop() + view.getHeight());
			canvas.translate(getListPaddingLeft(), getListPaddingTop() + translateY);
			drawChild(canvas, view, getDrawingTime());
			canvas.restore();
		}
	}
}
