/*
 * Draws the arc in onDraw at an angle taken from the uptime clock. Each onDraw posts the next
 * frame while the view is shown, so the loop stops once the view is hidden and needs a new
 * invalidate to start again. The default size is 40 dp square, adjusted to the parent's measure
 * specs.
 */
package cn.ellarex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.xiaochushuo.base.util.DisplayUtil;

/**
 * Loading spinner: a three-quarter orange arc that goes round once a second while it is shown.
 */
public class CircleLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleLoadingView(Context context) {
        this(context, null);
    }

    public CircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DisplayUtil.dp2px(context, 3));
        paint.setColor(0xFFFE8A2D);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DisplayUtil.dp2px(getContext(), 40);
        // resolveSize uses an exact spec as given and caps the 40 dp at an at-most limit.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The whole stroke width is taken off the radius, so the stroke, which is centred on the
        // path, stays inside the view.
        float radius = Math.min(cx, cy) - paint.getStrokeWidth();
        // Maps milliseconds within the current second to degrees: at 250 ms the start is 250 * 360
        // / 1000 = 90 degrees, so one full turn takes a second.
        float startAngle = SystemClock.uptimeMillis() % 1000 * 360 / 1000f;
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, startAngle, 270, false, paint);
        if (isShown()) {
            // Asks for a redraw on the next animation frame, which calls onDraw again and
            // continues the loop.
            postInvalidateOnAnimation();
        }
    }
}
