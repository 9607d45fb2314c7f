/*
 * Builds the whole bar in code as a vertical LinearLayout. It holds a status strip, then a 48dp
 * row with back, a flexible spacer and a group with the two WeChat buttons and the more button.
 * Both backgrounds are white ColorDrawables whose alpha comes from one level between 0 and 255,
 * and that same level picks the control color. setStatusChanged ties the level to a RecyclerView's
 * vertical scroll offset through a shared listener. Clicks on back go to the host Activity, and
 * the other clicks go to the ShareClickListener when one is set.
 */
package cn.briroren.support.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briroren.R;

import com.xiaochushuo.base.util.DisplayUtil;

/**
 * Title bar laid over the top of a screen, below a strip the height of the status bar: back on the
 * left, WeChat friend and moment sharing (and "more" once enabled) on the right. Its white
 * background is clear at first and fades in as a list scrolls through the top area; the controls
 * are white over the clear bar and dark over the white one.
 */
public class AlphaNormalStatusTitleBar extends LinearLayout implements View.OnClickListener {

    public interface ShareClickListener {
        void onMoreShareClick();

        void onWxFriendShareClick();

        void onWxMomentShareClick();
    }

    /**
     * Two drawables rather than one, so setOnlyAlphaStatus can keep the bar clear while the strip
     * still fades.
     */
    private final ColorDrawable statusBackground = new ColorDrawable(Color.WHITE);
    private final ColorDrawable barBackground = new ColorDrawable(Color.WHITE);
    private final ImageView back;
    private final LinearLayout others;
    private final TextView wxFriend;
    private final TextView wxMoment;
    private final ImageView more;
    private ShareClickListener shareClickListener;
    /**
     * The scroll distance at which the background becomes fully opaque; zero or less means opaque
     * at once.
     */
    private int topHeight;
    /**
     * Once set, only the status strip fades in and the bar itself stays clear.
     */
    private boolean onlyAlphaStatus;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Uses the list's total offset rather than dy, so the level stays right after jumps
            // and relayouts.
            setScrolled(recyclerView.computeVerticalScrollOffset());
        }
    };

    public AlphaNormalStatusTitleBar(Context context) {
        this(context, null);
    }

    public AlphaNormalStatusTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Looks up the platform's status bar height by resource name; when it isn't found, the
        // strip gets zero height.
        int statusId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        View status = new View(context);
        status.setBackground(statusBackground);
        addView(status, LayoutParams.MATCH_PARENT, statusId > 0 ? getResources().getDimensionPixelSize(statusId) : 0);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackground(barBackground);
        addView(bar, LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 48));
        back = button(new ImageView(context), bar);
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // A zero-size view with weight 1 takes the spare width and pushes the share group to the
        // right edge.
        bar.addView(new View(context), new LayoutParams(0, 0, 1));
        others = new LinearLayout(context);
        others.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(others);
        wxFriend = button(new TextView(context), others);
        wxFriend.setText(R.string.widget_wx_friend);
        wxMoment = button(new TextView(context), others);
        wxMoment.setText(R.string.widget_wx_moment);
        more = button(new ImageView(context), others);
        more.setImageResource(androidx.appcompat.R.drawable.abc_ic_menu_overflow_material);
        // Starts fully clear with white controls, before any list is attached.
        setAlphaLevel(0);
    }

    /**
     * Gives each control 12dp side padding, the full height of its parent and this view as click
     * listener, so onClick tells controls apart by identity.
     */
    private <T extends View> T button(T view, LinearLayout parent) {
        int padding = DisplayUtil.dp2px(getContext(), 12);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(this);
        parent.addView(view, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Back does nothing when the context is not an Activity, for example a wrapped context.
        if (v == back) {
            // Goes through the screen's back handling, which may ask something before leaving.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        } else if (shareClickListener != null) {
            // Reached only when a listener is set; without one, share clicks do nothing.
            if (v == wxFriend) {
                shareClickListener.onWxFriendShareClick();
            } else if (v == wxMoment) {
                shareClickListener.onWxMomentShareClick();
            } else {
                // Anything that is not back or one of the WeChat buttons is the more button.
                shareClickListener.onMoreShareClick();
            }
        }
    }

    public void setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public void setEnableShareMore(boolean enable) {
        more.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Shows or hides every control but back.
     */
    public void showHideOtherWithoutBack(boolean show) {
        others.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnlyAlphaStatus() {
        // Clears the bar at once; every later setAlphaLevel keeps it at 0 because of this flag.
        onlyAlphaStatus = true;
        barBackground.setAlpha(0);
    }

    /**
     * Fades the background in as the list scrolls from its top to topHeight pixels down, and
     * follows the list from then on.
     */
    public void setStatusChanged(RecyclerView recyclerView, int topHeight) {
        this.topHeight = topHeight;
        // Removing first means that calling this again on the same list does not add the listener
        // twice.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
        // Applies the current offset at once, because no scroll event may come until the user
        // moves the list.
        setScrolled(recyclerView.computeVerticalScrollOffset());
    }

    private void setScrolled(int scrolled) {
        // For example, topHeight 400 and offset 200 give 200 * 255 / 400 = 127, and an offset of
        // 400 or more is capped at 255.
        setAlphaLevel(topHeight <= 0 ? 255 : Math.min(255, scrolled * 255 / topHeight));
    }

    private void setAlphaLevel(int alpha) {
        statusBackground.setAlpha(alpha);
        barBackground.setAlpha(onlyAlphaStatus ? 0 : alpha);
        // Above 127 the bar is mostly white, so the controls turn dark gray, while at 127 they
        // stay white. With onlyAlphaStatus the bar stays clear, so the controls always stay white.
        int color = alpha > 127 && !onlyAlphaStatus ? 0xFF333333 : Color.WHITE;
        // The color filter tints the whole icon with the chosen color.
        back.setColorFilter(color);
        more.setColorFilter(color);
        wxFriend.setTextColor(color);
        wxMoment.setTextColor(color);
    }
}
