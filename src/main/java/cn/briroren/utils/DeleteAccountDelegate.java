/*
 * Sends the delete request through CollectionApi with a subscriber tied to owner. On a "200" state
 * it clears the user, posts the event, shows a toast and finishes the activity passed in, which
 * need not be owner.
 */
package cn.briroren.utils;

import android.app.Activity;

import com.xiaochushuo.base.entity.BaseResponse;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.manager.UserManager;
import com.xiaochushuo.base.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import cn.briroren.support.api.CollectionApi;
import cn.briroren.support.event.LogoutEvent;

/**
 * Deletes the logged-in account on the server; on success the user is cleared, LogoutEvent is
 * posted and the screen closes.
 */
public class DeleteAccountDelegate {
    private final Activity owner;

    public DeleteAccountDelegate(Activity owner) {
        this.owner = owner;
    }

    public void deleteAccount(Activity activity) {
        CollectionApi.deleteAccount(new BaseSubscriber<BaseResponse>(owner) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The state is compared as a string; any other value, null included, takes the
                // failure path with code -1.
                if (!"200".equals(response.getState())) {
                    onFailed(-1, response.getMessage());
                    return;
                }
                // The user is reset before the event is posted.
                UserManager.getInstance().resetUser();
                EventBus.getDefault().post(new LogoutEvent());
                ToastUtil.toast("账号已注销");
                activity.finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // The same toast shows whatever the code or message.
                ToastUtil.toast("注销失败");
            }
        });
    }
}
