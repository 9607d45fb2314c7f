/*
 * Draws a round check box whose whole look follows one float, fraction, which setChecked animates
 * between 0 and 1 on each real change of state. Each change cancels any running animator, starts a
 * new one from the current fraction and then tells the listener. onDraw reads only fraction, so
 * the picture can lag behind checked for up to the 200 ms animation.
 */
package cn.briroren.support.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.xiaochushuo.base.util.DisplayUtil;

/**
 * Round check box: an empty ring when unchecked, an orange disc with a white tick when checked,
 * growing or fading between the two. A click does not change it; the screen's click listener
 * calls toggle().
 */
public class CheckBoxSample extends View {
    private static final int COLOR_CHECKED = 0xFFFE8A2D;
    private static final int COLOR_UNCHECKED = 0xFFBBBBBB;

    public interface OnCheckChangeListener {
        void onCheck(boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    /**
     * The logical state flips at once in setChecked, before the animation that shows it has
     * finished.
     */
    private boolean checked;
    /**
     * 0 shows the empty ring, 1 the full disc and tick.
     */
    private float fraction;
    private ValueAnimator animator;
    private OnCheckChangeListener onCheckChangeListener;

    public CheckBoxSample(Context context) {
        this(context, null);
    }

    public CheckBoxSample(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(DisplayUtil.dp2px(context, 1) * 1.5f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public boolean isChecked() {
        return checked;
    }

    public void toggle() {
        setChecked(!checked);
    }

    /**
     * The listener hears only a real change.
     */
    public void setChecked(boolean checked) {
        // Setting the same state again neither restarts the animation nor calls the listener.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        destoryAnim();
        // Starts from the current fraction, so reversing midway turns back from where it is: at
        // 0.4, unchecking runs from 0.4 to 0 over the full 200 ms.
        animator = ValueAnimator.ofFloat(fraction, checked ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        // The listener runs right after the animation starts, not when it ends.
        if (onCheckChangeListener != null) {
            onCheckChangeListener.onCheck(checked);
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /**
     * Stops a running animation; the screen calls it as it closes.
     */
    public void destoryAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers an 18 dp square; resolveSize lets an exact or smaller parent size win.
        int size = DisplayUtil.dp2px(getContext(), 18);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Pulls the ring in by a full stroke width so the stroke, centred on the circle, is not
        // clipped: a 36 px view with a 3 px stroke gives radius 15.
        float radius = Math.min(cx, cy) - paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        // Any fraction above 0 draws the orange ring, so while unchecking it stays orange until
        // the animation reaches 0.
        paint.setColor(fraction > 0 ? COLOR_CHECKED : COLOR_UNCHECKED);
        canvas.drawCircle(cx, cy, radius, paint);
        if (fraction > 0) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius * fraction, paint);
            tick.reset();
            tick.moveTo(cx - radius * 0.45f, cy);
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tick.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            // Alpha is set after setColor because setColor resets it; the next draw's setColor
            // restores full opacity for the ring.
            paint.setAlpha((int) (255 * fraction));
            canvas.drawPath(tick, paint);
        }
    }
}
