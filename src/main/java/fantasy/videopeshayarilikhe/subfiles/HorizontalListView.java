/*
 * Lays out one child per adapter item in a single row and scrolls the row by moving the children,
 * not by scrollX. Adapter changes only set a flag and request a layout. onLayout then rebuilds
 * every child from the adapter, measures each to the list's height, and places them from the
 * current offset. A GestureDetector reads touches in dispatchTouchEvent: a drag changes the offset
 * through scrollByOffset and turns on interception, and a tap is matched to a child and reported
 * as an item click.
 */
package fantasy.videopeshayarilikhe.subfiles;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its items out side by side, left to right, and scrolls them with a horizontal
 * drag. A tap on an item calls the item click listener. Every adapter view is kept as a child, so
 * it suits short lists only: there is no view recycling.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private final GestureDetector gestureDetector;
    private ListAdapter adapter;
    /** How far the items are scrolled to the left, from 0 to maxScroll. */
    private int scrollOffset;
    /**
     * The total child width minus the inner width, never below zero; recomputed on every layout.
     */
    private int maxScroll;
    /** True when the children must be taken from the adapter again on the next layout. */
    private boolean dataChanged;
    /** True once the current touch has turned into a drag, so the children no longer get it. */
    private boolean dragging;

    /**
     * Both callbacks leave the rebuild to the next layout pass, so several changes in a row cost
     * only one rebuild.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    };

    private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true makes dispatchTouchEvent report the down as handled, so the rest of
            // the touch comes here even when no child takes it.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The tap coordinates are relative to this view, the same frame as the children's
            // bounds, and those bounds already include the scroll offset.
            int x = (int) e.getX();
            int y = (int) e.getY();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    // Children are added in adapter order, so the child index is the position.
                    performItemClick(child, i, adapter.getItemId(i));
                    return true;
                }
            }
            // A tap in the padding or past the last item is not a click.
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!dragging) {
                // From the next interception check on, onInterceptTouchEvent returns true, so the
                // child that had the touch gets a cancel instead of a click.
                dragging = true;
                // Keeps an enclosing scroll view from taking over the drag.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            // distanceX is the previous x minus the current x, so a finger moving left gives a
            // positive value and the items move left. The cast drops fractions of a pixel.
            scrollByOffset((int) distanceX);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling adds no momentum; the list stops where the finger lets go.
            return false;
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain OnGestureListener (no double-tap listener) so every tap reaches onSingleTapUp.
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press enabled, GestureDetector stops reporting scrolls once a press has been
        // held long enough. With it disabled, a slow start still drags.
        gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Stops changes in the old adapter from rebuilding this list.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter starts at the first item; its children are built on the next layout.
        scrollOffset = 0;
        dataChanged = true;
        requestLayout();
    }

    /** Always null: this list has no selection. */
    @Override
    public View getSelectedView() {
        return null;
    }

    /** Does nothing: this list has no selection. */
    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (dataChanged) {
            // Rebuilds from scratch: no convert view is passed, and every item gets a new child.
            removeAllViewsInLayout();
            if (adapter != null) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    View child = adapter.getView(i, null, this);
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    if (params == null) {
                        // Items without params fill the height and take their own width.
                        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    // The in-layout form, with preventRequestLayout true, adds the child without
                    // asking for another layout pass from inside this one.
                    addViewInLayout(child, -1, params, true);
                }
            }
            dataChanged = false;
        }

        int innerWidth = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        int childHeight = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
        // Every child is measured to exactly the inner height, whatever its params say.
        int heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int lpWidth = child.getLayoutParams().width;
            int widthSpec;
            // Fixed widths are kept, MATCH_PARENT takes the whole inner width, and WRAP_CONTENT
            // may take up to it.
            if (lpWidth >= 0) {
                widthSpec = MeasureSpec.makeMeasureSpec(lpWidth, MeasureSpec.EXACTLY);
            } else if (lpWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                widthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            } else {
                widthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST);
            }
            child.measure(widthSpec, heightSpec);
            totalWidth += child.getMeasuredWidth();
        }

        // The data or the size may have changed, so the old offset can be past the new end.
        maxScroll = Math.max(0, totalWidth - innerWidth);
        // Five 100 px items in a 320 px inner width give maxScroll 180, and an old offset of 250
        // is cut to 180.
        scrollOffset = Math.min(scrollOffset, maxScroll);

        // With padding 8 and offset 180, the first child starts at -172 and the 500 px row ends at
        // 328, the inner right edge.
        int x = getPaddingLeft() - scrollOffset;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(x, y, x + width, y + childHeight);
            x += width;
        }
        invalidate();
    }

    /** Moves the items left by dx pixels (right when negative), within 0 and maxScroll. */
    private void scrollByOffset(int dx) {
        // An offset of 170, dx of 30 and maxScroll of 180 give newOffset 180 and delta 10, so
        // every child shifts 10 px left.
        int newOffset = Math.max(0, Math.min(maxScroll, scrollOffset + dx));
        int delta = newOffset - scrollOffset;
        // At either end nothing moves and nothing is redrawn.
        if (delta == 0) {
            return;
        }
        scrollOffset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            // Moves the children in place without a layout pass, leaving them where onLayout would
            // put them for the new offset.
            getChildAt(i).offsetLeftAndRight(-delta);
        }
        invalidate();
    }

    /**
     * Feeds every event to the gesture detector here, once, whichever view ends up receiving it.
     * Once it sees a drag, onInterceptTouchEvent takes the rest of the touch from the children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector runs before the children see the event, so a drag detected on a move turns
        // on interception within the same dispatch. A disabled list ignores gestures.
        boolean handled = isEnabled() && gestureDetector.onTouchEvent(ev);
        handled |= super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        // The flag is cleared only after super has dispatched the final event, so that event is
        // still intercepted, and the next touch starts with the children able to receive it again.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragging;
    }

    /** Claims the touch so the rest of it comes here; the gestures are read in dispatchTouchEvent. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isEnabled();
    }
}
