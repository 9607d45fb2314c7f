/*
 * Keeps the picker's position as currentItem plus a pixel offset smaller than one row, which
 * doScroll updates on every drag step, fling frame and settle frame. Drags come through the
 * GestureDetector, while flings and settles run on the Scroller and are read frame by frame in
 * computeScroll. When a gesture or a scroller run ends, justify animates to the nearest row and,
 * once the offset is 0, sends scroll-finished. Item changes reach the changing listeners
 * synchronously inside doScroll.
 */
package cn.briroren.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import cn.briroren.support.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. It shows VISIBLE_ITEMS rows of the adapter's items with the current item
 * in the highlighted middle row and the label beside it. A drag or fling turns the wheel, and when
 * it stops it settles on the nearest item. A cyclic wheel runs on from the last item to the first;
 * otherwise it stops at either end.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int SETTLE_DURATION = 200;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();
    private final int itemHeight;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private WheelAdapter adapter;
    private String label;
    private boolean cyclic;
    private int currentItem;
    /**
     * How far the rows stand from their resting place, in pixels; less than one row either way.
     */
    private int scrollingOffset;
    /**
     * Holds the last Y read from the scroller; it is reset to 0 before each fling or settle
     * because both start from Y 0, so doScroll gets per-frame deltas.
     */
    private int lastScrollY;
    /**
     * True from the first drag or fling until justify finds nothing left to settle; it guards the
     * start and finish events.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        itemPaint.setTextSize(textSize);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setColor(0xFFAAAAAA);
        // Copies the size and centre alignment from the item paint before taking its own colour
        // and bold face.
        centerPaint.set(itemPaint);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint.setTextSize(textSize * 0.7f);
        labelPaint.setColor(Color.BLACK);
        bandPaint.setColor(0xFFF2F2F2);
        // A row is twice the text size: 20 sp on a 3x screen with font scale 1 is 60 px, so each
        // row is 120 px.
        itemHeight = (int) (textSize * 2);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling or settle so the wheel holds under the finger;
                // scrolling stays true, so no second start event is sent.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous position minus the current one, so its negation moves
                // the rows with the finger.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // The Y bounds are so wide that only the fling's own deceleration, or an end of a
                // non-cyclic wheel, stops it.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter starts at its first item with no offset; the width depends on its maximum
        // length, hence the layout request.
        currentItem = 0;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemsWidth() {
        // Multiplies the width of "0" in the bold centre paint by the adapter's maximum length: 30
        // px and a length of 2 give 60 px.
        return adapter == null ? 0 : centerPaint.measureText("0") * adapter.getMaximumLength();
    }

    private float labelWidth() {
        return label == null ? 0 : labelPaint.measureText(label) + itemHeight / 4f;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the rows by delta pixels (down is positive), stepping the current item back for each
     * whole row they pass downwards and on for each row upwards.
     */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Whole rows passed move the item, and the remainder stays as the offset: with 100 px
        // rows, item 5 and offset 30, adding 150 gives item 4 and offset 80; an offset of -180
        // would give item 6 and offset -80.
        int item = currentItem - scrollingOffset / itemHeight;
        scrollingOffset %= itemHeight;
        if (cyclic) {
            // Wraps into range in either direction: with 10 items, -3 becomes 7 and 12 becomes 2.
            item = (item % count + count) % count;
        } else if (item < 0 || (item == 0 && scrollingOffset > 0)) {
            // A downward offset at the first item would show empty rows above it, so the wheel is
            // pinned there with no offset.
            item = 0;
            stopAtEnd();
        } else if (item > count - 1 || (item == count - 1 && scrollingOffset < 0)) {
            item = count - 1;
            stopAtEnd();
        }
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, item);
            }
        }
        invalidate();
    }

    private void stopAtEnd() {
        scrollingOffset = 0;
        // When this is reached during a fling, the computeScroll call in progress then finds the
        // scroller finished and calls justify.
        scroller.forceFinished(true);
    }

    /**
     * Turns the rest of the way to the nearest item; once there, tells the scrolling listeners that
     * the wheel has stopped.
     */
    private void justify() {
        int distance = -scrollingOffset;
        // Picks the shorter way to a row: with 100 px rows, offset 70 settles 30 further down to
        // the previous item, offset 30 goes back 30, and offset -70 goes 30 up to the next item.
        if (scrollingOffset > itemHeight / 2) {
            distance = itemHeight - scrollingOffset;
        } else if (scrollingOffset < -itemHeight / 2) {
            distance = -itemHeight - scrollingOffset;
        }
        if (distance != 0) {
            lastScrollY = 0;
            // The settle ends exactly distance away and leaves offset 0, so the justify call after
            // it sends the finished event.
            scroller.startScroll(0, 0, 0, distance, SETTLE_DURATION);
            invalidate();
        } else if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Passes only the change since the last frame, because the scroller reports a position
            // measured from its start.
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                justify();
            } else {
                // Requests the next frame, whose draw calls computeScroll again.
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking the vertical drag away from the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A fling has started the scroller by now; a slow release settles at once.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        // Consumes every event so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The label width counts twice, which reserves matching space on the left so the items
        // stay centred while the label sits to their right.
        int width = (int) (itemsWidth() + 2 * labelWidth()) + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, bandPaint);
        // Rows one past each visible edge are drawn too, so they slide in while the wheel turns.
        int half = VISIBLE_ITEMS / 2 + 1;
        // With 5 visible rows, half is 3, so 7 rows are drawn.
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Paint paint = i == 0 ? centerPaint : itemPaint;
            float y = centerY + i * itemHeight + scrollingOffset;
            // Subtracting half of ascent plus descent puts the vertical middle of the glyphs on y.
            canvas.drawText(adapter.getItem(index), centerX, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        if (label != null) {
            // The label sits a quarter row to the right of the items' width, on the middle row.
            canvas.drawText(label, centerX + itemsWidth() / 2 + itemHeight / 4f,
                    centerY - (labelPaint.ascent() + labelPaint.descent()) / 2, labelPaint);
        }
    }
}
