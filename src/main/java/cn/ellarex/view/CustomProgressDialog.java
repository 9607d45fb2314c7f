/*
 * Provides a centred loading dialog whose layout comes from loading_dialog. Both shorter
 * constructors delegate to the three-argument one with the CustomProgressDialog style, and the
 * dialog dismisses itself as soon as its window loses focus.
 */
package cn.ellarex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import cn.briroren.R;

public class CustomProgressDialog extends Dialog {

    private CircleLoadingView mCircleLoadingView;

    public CustomProgressDialog(Context context, String strMessage) {
        this(context, R.style.CustomProgressDialog, strMessage);
    }

    public CustomProgressDialog(Context context) {
        this(context,R.style.CustomProgressDialog,"");
    }

    private final ImageView ivBelrivelLoading;

    public CustomProgressDialog(Context context, int theme, String strMessage) {
        super(context, theme);
        this.setContentView(R.layout.loading_dialog);
        // Gravity is set on the window's layout attributes after the content view is in place, so
        // the dialog is placed in the screen centre.
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        mCircleLoadingView = findViewById(R.id.circle_loading_view);
        ivBelrivelLoading = findViewById(R.id.iv_belrivel_loading);
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Any focus loss, such as another window coming to the front, closes the dialog; regaining
        // focus does not show it again.
        if (!hasFocus) {
            dismiss();
        }
    }
}
