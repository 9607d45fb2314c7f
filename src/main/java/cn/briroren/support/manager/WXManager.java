/*
 * Singleton that shares a ShareContent to WeChat as a webpage message. init must run with a
 * context before share, or share only shows a toast and returns. share shows a blocking loading
 * dialog, loads the image through Glide at 164 by 164, encodes it as a PNG thumbnail, and sends a
 * SendMessageToWX request to a chat or to the moments timeline depending on isFriend. One dialog
 * field is shared by all shares, so each share dismisses any earlier dialog first, and both Glide
 * callbacks dismiss it when they finish.
 */
package cn.briroren.support.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.briroren.support.entity.ShareContent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaochushuo.base.util.ToastUtil;
import com.xiaochushuo.base.widget.dialog.DefaultLoadingDialog;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 */

public class WXManager {
    /**
     * Created on the first call to getInstance.
     */
    private static WXManager instance;
    /**
     * Stays null until init succeeds, and share refuses to run while it is null.
     */
    private IWXAPI wxApi;
    /**
     * 分享进度条
     */
    private DefaultLoadingDialog loadingDialog;

    private final static String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private WXManager() {
    }

    public static WXManager getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both passed it from each creating an instance.
        if (instance == null) {
            synchronized (WXManager.class) {
                if (instance == null) {
                    instance = new WXManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first call with a non-null context builds the API, and later calls do nothing;
        // any error from the SDK is printed and swallowed.
        if (wxApi == null && context != null) {
            try {
                wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
                wxApi.registerApp(APP_ID);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void share(Activity activity, final ShareContent shareContent) {
        if (activity != null) {
            // A null activity, a finishing activity or null content ends the call silently, with
            // no toast.
            if (activity.isFinishing() || shareContent == null) {
                return;
            }
            if (wxApi == null) {
                ToastUtil.toast("请先初始化微信分享");
                return;
            }
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.toast("目前您的微信版本过低或未安装微信，无法进行分享");
                return;
            }
            // Dismissing first keeps a dialog from an unfinished earlier share from being lost
            // when the field is overwritten.
            dismissLoadingDialog();
            showLoadingDialog(activity);
            // The load is bound to the activity, and override asks Glide to decode the image at
            // 164 by 164 pixels.
            Glide.with(activity).asBitmap().load(shareContent.getImageUrl())
                    .apply(new RequestOptions().override(164, 164))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                WXWebpageObject webpageObject = new WXWebpageObject();
                                webpageObject.webpageUrl = shareContent.getUrl();
                                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                                msg.title = shareContent.getTitle();
                                msg.description = shareContent.getText();
                                // Passing false leaves the bitmap unrecycled, since Glide supplied
                                // it.
                                byte[] thumbData = bmpToByteArray(resource, false);
                                // A null array means PNG encoding failed, so the share stops
                                // before any request is sent.
                                if (thumbData != null) {
                                    msg.thumbData = thumbData;
                                } else {
                                    dismissLoadingDialog();
                                    ToastUtil.toast("分享失败");
                                    return;
                                }

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // The tag is "webpage" followed by the current time in
                                // milliseconds, for example "webpage1700000000000".
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                // isFriend true targets a chat session, and false targets the
                                // timeline.
                                req.scene = shareContent.isFriend() ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                                wxApi.sendReq(req);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                ToastUtil.toast("分享失败");
                            }
                            // Runs after a successful send and after a caught failure alike.
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            dismissLoadingDialog();
                            ToastUtil.toast("分享失败");
                        }

                    });
        }
    }

    private void dismissLoadingDialog() {
        // The field is cleared only after dismiss returns normally; if dismiss throws, the field
        // keeps the old dialog.
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showLoadingDialog(@NonNull Activity activity) {
        try {
            loadingDialog = new DefaultLoadingDialog(activity);
            // The dialog can't be cancelled with the back key or by touching outside, so only the
            // code here closes it.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String buildTransaction(final String type) {
        // A null type yields the millisecond count alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private byte[] bmpToByteArray(@NonNull Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            // Android ignores the quality value for PNG because the format is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            return output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block also runs after the return above, closing the stream and recycling
            // the bitmap only when needRecycle is true.
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (needRecycle) {
                try {
                    bmp.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when compress throws.
        return null;
    }
}
