/*
 * Builds its layout in code: a close icon, the hint text and two text buttons stacked vertically,
 * with this dialog as the one click listener for all three. The clicked view decides which
 * abstract method, supplied by a subclass, runs.
 */
package cn.briroren.support.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.briroren.R;

import com.xiaochushuo.base.util.DisplayUtil;

/**
 * Asks a reader who leaves a recipe without collecting it whether the recipe was useful: "useful,
 * collect it", "so-so", or the close button. Each choice closes the dialog, then calls its method.
 */
public abstract class CollectionHintDialog extends Dialog implements View.OnClickListener {
    /**
     * These are held only to tell the clicked view apart in onClick.
     */
    private final View useful;
    private final View unuseful;

    public CollectionHintDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, which comes last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dp2px(context, 10);
        // The bottom padding is doubled to leave room under the last button.
        root.setPadding(padding, padding, padding, padding * 2);
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(this);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the close icon at the end side of the column.
        closeParams.gravity = Gravity.END;
        root.addView(close, closeParams);
        root.addView(DeleteAccountDialog.text(context, R.string.widget_collection_hint, 0xFF333333));
        useful = DeleteAccountDialog.text(context, R.string.widget_collection_useful, 0xFFFE8A2D);
        useful.setOnClickListener(this);
        root.addView(useful);
        unuseful = DeleteAccountDialog.text(context, R.string.widget_collection_unuseful, 0xFF666666);
        unuseful.setOnClickListener(this);
        root.addView(unuseful);
        setContentView(root);
    }

    protected abstract void onUsefulClick();

    protected abstract void onUnusefulClick();

    protected abstract void onClose();

    @Override
    public void onClick(View v) {
        // The dialog is closed before the subclass code runs.
        dismiss();
        if (v == useful) {
            onUsefulClick();
        } else if (v == unuseful) {
            onUnusefulClick();
        } else {
            // Only the close icon reaches this branch; closing with back calls none of the three
            // methods.
            onClose();
        }
    }

    /**
     * Sets the dialog's width in pixels.
     */
    public CollectionHintDialog width(int width) {
        // The height stays wrap-content; the width is in pixels, so convert dp first.
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * Whether back may cancel the dialog; returns it for its other settings.
     */
    public Dialog setCanceled(boolean canceled) {
        // This is declared to return Dialog, so call width before it when chaining.
        setCancelable(canceled);
        return this;
    }
}
