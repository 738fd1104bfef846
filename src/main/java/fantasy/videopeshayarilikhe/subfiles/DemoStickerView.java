/*
 * Builds a sticker as a FrameLayout of four layers, drawn in the order they are added: the
 * subclass's content, a transparent stroked border, and two round handles over the corners. The
 * sticker starts 150 dp square and centred in its parent. Dragging the body moves it through setX
 * and setY, which change its translation. The resize handle's own listener changes the layout size
 * and then corrects that same translation. Both work from raw screen coordinates. Tapping the
 * remove handle detaches the sticker and then tells the listener.
 */
package fantasy.videopeshayarilikhe.subfiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A movable sticker: one content view inside a border, with a remove handle at the top-left corner
 * and a resize handle at the bottom-right corner. Dragging the sticker moves it; a tap without a
 * drag counts as a click.
 */
public abstract class DemoStickerView extends FrameLayout {
    /** Told about the sticker's removal after it has left its parent. */
    public interface StickerListener {
        /**
         * The body is empty, so a listener overrides only what it needs.
         */
        default void onStickerRemoved(DemoStickerView sticker) {
        }
    }

    private static final int BORDER_COLOR = 0xFFFB8C00;
    private static final int REMOVE_COLOR = 0xFFE53935;
    private static final int RESIZE_COLOR = 0xFF1E88E5;

    private final StickerListener listener;
    private final View border;
    private final ImageView removeHandle;
    private final ImageView resizeHandle;
    /**
     * The distance in pixels, from the platform, that a finger may wander before a touch counts as
     * a drag rather than a tap.
     */
    private final int touchSlop;
    /**
     * The smallest width and height a resize can make, 48 dp; at that size the two 24 dp handles
     * just meet without overlapping.
     */
    private final int minSize;

    /**
     * Screen coordinates of the press. Raw values are used because the view moves under the
     * finger, so view-relative coordinates would shift with it.
     */
    private float downRawX;
    private float downRawY;
    /**
     * The raw point that the last movement was applied from.
     */
    private float lastRawX;
    private float lastRawY;
    /**
     * Set once the finger passes the touch slop. It stays set for the rest of the touch and blocks
     * the click on release.
     */
    private boolean moved;

    public DemoStickerView(Context context, StickerListener listener) {
        super(context);
        this.listener = listener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minSize = dp(48);
        int handleSize = dp(24);
        // The content sits half a handle in from each edge, so the handles centre on its corners.
        int inset = handleSize / 2;

        // FrameLayout params with Gravity.CENTER place the new sticker in the middle of its
        // parent, which is the shift the resize listener has to undo.
        setLayoutParams(new FrameLayout.LayoutParams(dp(150), dp(150), Gravity.CENTER));

        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainParams.setMargins(inset, inset, inset, inset);
        // The content is added first, so it is drawn beneath the border and the handles.
        addView(getMainView(), mainParams);

        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(dp(2), BORDER_COLOR);
        border = new View(context);
        border.setBackground(frame);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderParams.setMargins(inset, inset, inset, inset);
        addView(border, borderParams);

        removeHandle = newHandle(REMOVE_COLOR, "Remove sticker");
        addView(removeHandle, new LayoutParams(handleSize, handleSize, Gravity.TOP | Gravity.START));
        removeHandle.setOnClickListener(v -> remove());

        resizeHandle = newHandle(RESIZE_COLOR, "Resize sticker");
        // The handles are added last, so they draw on top and get touches in their corners before
        // the sticker body does.
        addView(resizeHandle, new LayoutParams(handleSize, handleSize, Gravity.BOTTOM | Gravity.END));
        // The handle's listener consumes its touches, so resizing never also drags the sticker.
        resizeHandle.setOnTouchListener(new ResizeTouchListener());
    }

    /**
     * The content view. Called from this class's constructor, before the subclass's own fields
     * are initialised, so it must create the view itself if needed.
     */
    protected abstract View getMainView();

    /** Hides or shows the border and both handles. */
    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE hides the views but keeps their space. Invisible views are not sent touches,
        // so hidden handles cannot remove or resize the sticker.
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        removeHandle.setVisibility(visibility);
        resizeHandle.setVisibility(visibility);
    }

    /** Moves the sticker with the finger; a touch that stays within the touch slop is a click. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = rawX;
                downRawY = rawY;
                lastRawX = rawX;
                lastRawY = rawY;
                moved = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops an enclosing scrolling parent from intercepting the touch while the
                    // sticker is being dragged.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // Returning true on the down event is what makes the rest of the touch come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // With a slop of 16 px, a move of 10,10 (about 14 px) is still a tap. A move of
                // 12,12 (about 17 px) starts the drag, and the sticker then jumps the whole 12,12
                // at once.
                if (!moved && Math.hypot(rawX - downRawX, rawY - downRawY) > touchSlop) {
                    moved = true;
                }
                // Until the slop is passed, lastRaw stays at the down point, so no distance is lost.
                if (moved) {
                    // setX and setY change the translation, so the layout position and size stay
                    // as they were.
                    setX(getX() + rawX - lastRawX);
                    setY(getY() + rawY - lastRawY);
                    lastRawX = rawX;
                    lastRawY = rawY;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A touch that never passed the slop runs any OnClickListener set on the
                    // sticker.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled touch leaves the sticker where the last move put it, with no click.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void remove() {
        ViewParent parent = getParent();
        // Only a ViewGroup parent can remove the sticker; with no such parent, the listener is
        // still told.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (listener != null) {
            listener.onStickerRemoved(this);
        }
    }

    /**
     * Draws a filled circle as the handle's image; the content description is what screen readers
     * announce for the handle.
     */
    private ImageView newHandle(int color, String description) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        // A white ring keeps the handle visible over dark and coloured images alike.
        circle.setStroke(dp(2), Color.WHITE);
        ImageView handle = new ImageView(getContext());
        handle.setImageDrawable(circle);
        handle.setContentDescription(description);
        return handle;
    }

    private int dp(int value) {
        // Converts dp to whole pixels by the screen density, rounding to the nearest pixel; at
        // density 2.75, 48 dp gives 132 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Resizes the sticker by the finger's travel since the handle was pressed. */
    private class ResizeTouchListener implements OnTouchListener {
        /**
         * The finger position, size and translation at the press. Every move is measured from
         * these, so rounding does not build up across moves.
         */
        private float startRawX;
        private float startRawY;
        private int startWidth;
        private int startHeight;
        private float startTranslationX;
        private float startTranslationY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ViewGroup.LayoutParams params = getLayoutParams();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startRawX = event.getRawX();
                    startRawY = event.getRawY();
                    // A positive width in the params is an exact pixel size. MATCH_PARENT and
                    // WRAP_CONTENT are negative, so the measured width is used instead.
                    startWidth = params.width > 0 ? params.width : getWidth();
                    startHeight = params.height > 0 ? params.height : getHeight();
                    // Kept so that the correction below adds to whatever offset earlier drags left
                    // in the translation.
                    startTranslationX = getTranslationX();
                    startTranslationY = getTranslationY();
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Starting from 300 px, a finger moved 80 px right gives 380. A finger moved
                    // 400 px left gives -100, which is raised to minSize.
                    int width = Math.max(minSize, Math.round(startWidth + event.getRawX() - startRawX));
                    int height = Math.max(minSize, Math.round(startHeight + event.getRawY() - startRawY));
                    params.width = width;
                    params.height = height;
                    // Setting the params again requests a layout at the new size.
                    setLayoutParams(params);
                    // Gravity.CENTER moves the top-left corner by half the size change; this
                    // undoes that, so the corner stays put and the handle follows the finger.
                    setTranslationX(startTranslationX + (width - startWidth) / 2f);
                    setTranslationY(startTranslationY + (height - startHeight) / 2f);
                    return true;
                default:
                    // Every action is consumed, so the handle keeps the whole touch and the
                    // sticker body never sees it.
                    return true;
            }
        }
    }
}
