/*
 * Builds and shows a bottom-anchored overlay that asks, in Chinese, whether to keep downloading
 * over mobile data, with a cancel button and a confirm button. The constructor assembles the view
 * tree once. showDialog adds that tree to the WindowManager and registers a broadcast receiver,
 * and dismissDialog removes the view and unregisters the receiver, so show must come before
 * dismiss. The back key and the close-system-dialogs broadcast both lead to dismissDialog, while
 * setBtnClickListener connects the two buttons to caller-supplied Runnables.
 */
package com.pelmelio.legacy.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.AdClickConfig;

public class DefaultDownloadDialog implements IDownloadDialog {

    public Context context = null;
    public WindowManager mWindowManager = null;
    public Button btnConfirm = null;
    public Button btnCancel = null;
    public KeyAwareLayout dialogLayout = null;
    /**
     * Static, so it is shared by every instance. The constructor replaces any value of 0 or below
     * with the platform holo light frame, so a positive resource id set before construction
     * selects a different background.
     */
    public static int mDialogBackgroundResId;
    /**
     * Set by setBtnClickListener. The click listeners read these fields at click time, so a later
     * setBtnClickListener call changes what an already-wired button runs.
     */
    public Runnable mConfirmAction = null;
    public Runnable mCancelAction = null;
    /**
     * One receiver instance per dialog, so the unregisterReceiver call in dismissDialog matches
     * the registration made in showDialog.
     */
    public final CloseReceiver dismissReceiver = new CloseReceiver();

    /**
     * Closes this dialog when the system broadcasts ACTION_CLOSE_SYSTEM_DIALOGS, so the overlay
     * goes away together with other system dialogs. Any other action reaching it is ignored.
     */
    private class CloseReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                DefaultDownloadDialog.this.dismissDialog();
            }
        }
    }

    /**
     * Root layout of the overlay. It catches the back key so the dialog can close, because a
     * window added directly through WindowManager has no Activity to handle back.
     */
    private class KeyAwareLayout extends LinearLayout
    {
        KeyAwareLayout(Context context, AttributeSet attrs, int defStyle)
        {
            super(context, attrs, defStyle);
        }

        @Override
        public final boolean dispatchKeyEvent(KeyEvent event) {
            // Only the ACTION_UP of back is consumed. The matching ACTION_DOWN and every other key
            // still go to super unchanged.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            {
                DefaultDownloadDialog.this.dismissDialog();
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }

    public DefaultDownloadDialog(Context context)
    {
        // The whole construction runs in one try that swallows any Throwable. A failure part-way
        // leaves the later views unbuilt and btnCancel or btnConfirm null.
        try
        {
            this.context = context;
            mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

            dialogLayout = new KeyAwareLayout(context, null, android.R.style.Theme_DeviceDefault_Light_Dialog);

            if (mDialogBackgroundResId <= 0) {
                mDialogBackgroundResId = android.R.drawable.dialog_holo_light_frame;
            }
            dialogLayout.setBackgroundResource(mDialogBackgroundResId);
            dialogLayout.setOrientation(LinearLayout.VERTICAL);

            {


                // Title row: orange text with 20dp side padding and 22dp top padding. It has no
                // bottom padding, so the message's top padding sets the gap below it.
                TextView tv = new TextView(context, null, android.R.attr.windowTitleStyle);
                tv.setText(DIALOG_TITLE);
                tv.setTextColor(0xFFFF8900);
                tv.setTextSize(18);
                tv.setPadding(dpToPx(context, 20), dpToPx(context, 22), dpToPx(context, 20), 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogLayout.addView(tv, lp);
            }

            {


                // Message row: dark gray text, padded 16dp on top and 22dp below to space it from
                // the divider.
                TextView tv = new TextView(context, null, android.R.attr.textAppearanceMedium);
                tv.setText(DIALOG_MESSAGE);
                tv.setTextColor(0xFF2A2A2A);
                tv.setTextSize(16);

                tv.setPadding(dpToPx(context, 20), dpToPx(context, 16), dpToPx(context, 20), dpToPx(context, 22));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                dialogLayout.addView(tv, lp);
            }

            {
                // A translucent gray rule 2 raw pixels high (not dp) that separates the message
                // from the button bar.
                View view = new View(context);
                view.setBackgroundColor(0x33828282);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);

                dialogLayout.addView(view, lp);
            }

            {


                // The button bar is fixed at 52dp tall, and its children fill that height.
                LinearLayout buttonLayout = new LinearLayout(context);
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 52));

                dialogLayout.addView(buttonLayout, lp);

                {


                    btnCancel = new Button(context, null, android.R.attr.buttonBarButtonStyle);
                    btnCancel.setText(BTN_CANCEL);
                    btnCancel.setTextSize(18);
                    btnCancel.setTextColor(0xFF2A2A2A);

                    // Cancel and confirm each get weight 1, and the 2px vertical divider gets
                    // weight 0. The two buttons therefore split the remaining width equally, with
                    // cancel on the left.
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = 1;

                    buttonLayout.addView(btnCancel, lp);


                    View view = new View(context);
                    view.setBackgroundColor(0x33828282);
                    lp = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = 0;
                    buttonLayout.addView(view, lp);

                    btnConfirm = new Button(context, null, android.R.attr.buttonBarButtonStyle);
                    btnConfirm.setText(BTN_OK);
                    btnConfirm.setTextSize(18);
                    btnConfirm.setTextColor(0xFFFF8900);

                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = 1;
                    buttonLayout.addView(btnConfirm, lp);
                }
            }
        }
        catch (Throwable ignored)
        {
        }

    }

    /**
     * Converts dp to pixels, rounding half up. At density 1.5, 15dp gives 15*1.5+0.5 = 23.0, cast
     * to 23. At density 2.0, 22dp gives 44.5, cast to 44.
     */
    public static int dpToPx(Context context, int dp)
    {

        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    public void dismissDialog() {
        // Calling this when the dialog isn't showing makes removeView or unregisterReceiver throw,
        // and that is swallowed. A second dismissal, for example back key plus broadcast,
        // therefore does nothing.
        try
        {
            mWindowManager.removeView(dialogLayout);
            context.unregisterReceiver(dismissReceiver);
        }
        catch (Throwable ignored)
        {
        }

    }

    @Override
    public void setBtnClickListener(Runnable confirm, Runnable cancel) {
        this.mConfirmAction = confirm;
        this.mCancelAction = cancel;
        if(AdClickConfig.HAS_ONCLICK) {
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mConfirmAction.run();
                }
            });
        }
        if(AdClickConfig.HAS_ONCLICK) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCancelAction.run();
                }
            });
        }
    }

    @Override
    public boolean showDialog() {
        // Returns true only when both addView and registerReceiver finished. Any Throwable leaves
        // false, even one thrown after the view was already added.
        boolean result = false;
        try
        {
            WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

            // TYPE_SYSTEM_ALERT places the window above other apps. The platform allows it only
            // with the overlay permission; otherwise addView throws and the result stays false.
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            // FLAG_DIM_BEHIND is the only flag, so the window stays focusable and receives the
            // back key that KeyAwareLayout handles. dimAmount 0.5 darkens the screen behind it by
            // half.
            windowParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            windowParams.dimAmount = 0.5F;

            windowParams.format = PixelFormat.TRANSLUCENT;
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The window spans the full width, takes the height of its content, and is pinned to
            // the bottom edge.
            windowParams.gravity = Gravity.BOTTOM;

            mWindowManager.addView(dialogLayout, windowParams);

            IntentFilter keyFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(this.dismissReceiver, keyFilter);

            result = true;
        }
        catch (Throwable ignored)
        {
        }
        return result;
    }
}
