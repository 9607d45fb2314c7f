/*
 * Builds its layout in code from the shared text helper: the message on top, then a row with the
 * negative button on the left and the positive one on the right. One onClick handles both buttons,
 * and the setters replace the resource texts on the same views.
 */
package cn.briroren.support.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briroren.R;

import com.xiaochushuo.base.util.DisplayUtil;

/**
 * Confirmation dialog: a message over a negative and a positive button. Either button closes it
 * and then tells the callback, positive as onConfirm and negative as onCancel. Cancelling by back
 * or an outside touch tells nothing. The message and labels default to the account deletion ones.
 */
public class DeleteAccountDialog extends Dialog implements View.OnClickListener {

    public interface OnResultCallback {
        void onConfirm();

        void onCancel();
    }

    private final TextView content;
    private final TextView positive;
    private final TextView negative;
    /**
     * Optional; while it is null, a button only closes the dialog.
     */
    private OnResultCallback onResultCallback;

    public DeleteAccountDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dp2px(context, 20);
        // The bottom padding is halved because the buttons carry their own 10 dp padding.
        root.setPadding(padding, padding, padding, padding / 2);
        content = text(context, R.string.widget_delete_account_content, 0xFF333333);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        negative = text(context, R.string.widget_cancel, 0xFF666666);
        // Zero width with weight 1 on both buttons splits the row evenly.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        positive = text(context, R.string.widget_confirm, 0xFFFE8A2D);
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        negative.setOnClickListener(this);
        positive.setOnClickListener(this);
        setContentView(root);
    }

    /**
     * A centred line of text with room around it, used for the messages and buttons of this
     * package's dialogs.
     */
    static TextView text(Context context, int text, int color) {
        TextView view = new TextView(context);
        // text is a string resource id, not the text itself.
        view.setText(text);
        view.setTextColor(color);
        // A bare number passed to setTextSize is in sp.
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dp2px(context, 10);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the callback runs with the dialog already closed.
        dismiss();
        if (onResultCallback != null) {
            if (v == positive) {
                onResultCallback.onConfirm();
            } else {
                onResultCallback.onCancel();
            }
        }
    }

    public void setOnResultCallback(OnResultCallback onResultCallback) {
        this.onResultCallback = onResultCallback;
    }

    public void setContent(String text) {
        // Takes plain text and replaces the resource message set in the constructor.
        content.setText(text);
    }

    public void setPositiveText(String text) {
        positive.setText(text);
    }

    public void setNegativeText(String text) {
        negative.setText(text);
    }
}
