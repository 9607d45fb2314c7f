/*
 * Shows the about screen: the app version, a block of clickable agreement and registration links,
 * and entries for feedback, contact, push settings, permissions, account deletion and withdrawing
 * privacy consent. Fields and click methods are tied to views through ButterKnife annotations,
 * which AboutActivity_ViewBinding connects. contentView names the layout, and initView fills it
 * in. initView must run before the delete-account confirm callback fires, because it creates the
 * DeleteAccountDelegate that callback uses. Both dialogs are built on first click and reused
 * afterwards, so their texts and callbacks are set only once.
 */
package cn.briroren.collection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrivel.xcsufeedback.XCSUFeedbackSDK;
import cn.briroren.PermissionListActivity;
import cn.briroren.PrivacyDescActivity;
import cn.briroren.R;
import cn.briroren.support.utils.AgreementPrivacyUtil;
import cn.briroren.support.widget.dialog.DeleteAccountDialog;
import cn.briroren.utils.DeleteAccountDelegate;

import com.admobile.android.manage.notify.ui.NotificationConfigActivity;
import com.admobile.olduserandcompliance.util.SPUtils;
import com.xiaochushuo.base.base.BaseActivity;
import com.xiaochushuo.base.manager.UserManager;
import com.xiaochushuo.base.util.PackageUtil;
import com.xiaochushuo.base.util.SPUtil;
import com.xiaochushuo.base.util.StringUtil;
import com.xiaochushuo.base.web.NormalWebActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_user_contact)
    TextView mTvUserContact;
    @BindView(R.id.mTvDeleteAccount)
    TextView mTvDeleteAccount;

    @OnClick(R.id.ivBack)
    void onFinish() {
        finish();
    }

    @OnClick(R.id.tv_feedback)
    void onFeedback() {
        // Logged-in users are identified to the feedback SDK by their user id; guests are sent the
        // literal "0" in place of an id.
        if (UserManager.getInstance().isLogin()) {
            XCSUFeedbackSDK.openFeedBack(this, UserManager.getInstance().getUser().getUserId());
        } else {
            XCSUFeedbackSDK.openFeedBack(this, "0");
        }
    }

    @OnClick(R.id.tv_user_contact)
    void onShowUserContact() {
        UserContactActivity.start(this);
    }

    @OnClick(R.id.iv_push_setting)
    void onPushSetting() {
        NotificationConfigActivity.startNotificationConfigActivity(this);
    }



    @OnClick(R.id.tvPermissionSetting)
    void jumpPermissionSetting() {
        startActivity(new Intent(this, PermissionListActivity.class));
    }

    @Override
    protected int contentView() {
        return R.layout.act_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The version name from PackageUtil is inserted into the format_version_code string
        // resource.
        mTvVersion.setText(getString(R.string.format_version_code, PackageUtil.getVersionName(this)));

        // Each KeyWordClick pairs one phrase with a handler that opens its page in
        // NormalWebActivity; every phrase appears verbatim in the text later passed to
        // setCustomKeyWordClickSpan.
        StringUtil.KeyWordClick userMassage = new StringUtil.KeyWordClick("《用户协议》", 0xFFFEB34D, new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    NormalWebActivity.start(AboutActivity.this, AgreementPrivacyUtil.getUserAgreementUrl(AboutActivity.this));
                }
            });
        StringUtil.KeyWordClick privacy = new StringUtil.KeyWordClick("《隐私协议》", 0xFFFEB34D,
                new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    NormalWebActivity.start(AboutActivity.this, AgreementPrivacyUtil.getPrivacyDescUrl(AboutActivity.this));
                }
            });
        StringUtil.KeyWordClick thirdPartList = new StringUtil.KeyWordClick("《第三方SDK类目服务商目录》", 0xFFFEB34D, new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    NormalWebActivity.start(AboutActivity.this, AgreementPrivacyUtil.getThirdPartListUrl(AboutActivity.this));
                }
            });
        StringUtil.KeyWordClick userInfo = new StringUtil.KeyWordClick("《个人信息获取明示清单》", 0xFFFEB34D, new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    NormalWebActivity.start(AboutActivity.this, AgreementPrivacyUtil.getUserInfoUrl(AboutActivity.this));
                }
            });
        // Unlike the other links, the registration line opens a fixed external page rather than a
        // URL from AgreementPrivacyUtil.
        StringUtil.KeyWordClick icp = new StringUtil.KeyWordClick("浙ICP备2023044225号-1A", 0xFFFEB34D, new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    NormalWebActivity.start(AboutActivity.this, "http://beian.miit.gov.cn/");
                }
            });
        // All five links share one TextView, one per line separated by \n, and the keyword objects
        // are passed in the same order as they appear in the text.
        StringUtil.setCustomKeyWordClickSpan(mTvUserContact,
                "《用户协议》\n《隐私协议》\n《第三方SDK类目服务商目录》\n《个人信息获取明示清单》\n浙ICP备2023044225号-1A", userMassage, privacy, thirdPartList, userInfo, icp);

        // 是否显示注销账号
        boolean isLogin = UserManager.getInstance().isLogin();
        // Delete account is hidden from guests; the shown code sets this visibility only here, so
        // it does not follow a login change while this screen stays open.
        mTvDeleteAccount.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        // Created here so it already exists when onDeleteAccount's confirm callback calls
        // deleteAccount.
        mDeleteAccountDelegate = new DeleteAccountDelegate(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void initData() {}

    @Override
    protected void initListener() {}

    private DeleteAccountDialog mDeleteAccountDialog;
    private DeleteAccountDelegate mDeleteAccountDelegate;

    // 注销账号
    @OnClick(R.id.mTvDeleteAccount)
    public void onDeleteAccount() {
        // The dialog and its callback are created on the first click only; later clicks show the
        // same instance again.
        if (mDeleteAccountDialog == null) {
            mDeleteAccountDialog = new DeleteAccountDialog(this);
            mDeleteAccountDialog.setOnResultCallback(new DeleteAccountDialog.OnResultCallback() {
                @Override public void onConfirm() {
                    // Confirming hands the whole deletion to DeleteAccountDelegate; cancelling
                    // does nothing.
                    mDeleteAccountDelegate.deleteAccount(AboutActivity.this);
                }

                @Override public void onCancel() {

                }
            });
        }
        mDeleteAccountDialog.show();
    }

    private DeleteAccountDialog recallDialog;

    @OnClick(R.id.tv_cancel_authorize)
    void cancelAuthorize() {
        // Built once and reused like the delete dialog, but with its own text and button labels.
        if (recallDialog== null) {
            recallDialog = new DeleteAccountDialog(this);
            recallDialog.setContent("如您撤回隐私协议授权，将无法体验应用的全部功能。系统将切换到基本浏览模式。");
            // The positive text is set to 取消 (cancel) and the negative text to 确定 (confirm); to
            // match these labels the withdrawal is placed in onCancel and onConfirm is left empty.
            recallDialog.setPositiveText("取消");
            recallDialog.setNegativeText("确定");
            recallDialog.setOnResultCallback(new DeleteAccountDialog.OnResultCallback() {
                @Override
                public void onConfirm() {


                }

                @Override
                public void onCancel() {
                    // 撤回授权：清除用户、切换到游客模式，并返回授权页
                    UserManager.getInstance().resetUser();
                    // The consent flag is written as false before the consent page opens, so that
                    // page starts from a not-agreed state.
                    SPUtil.putBoolean(PrivacyDescActivity.AGREE_PRIVACY_DESC, false);
                    SPUtils.setIsGoTourist(true);
                    PrivacyDescActivity.startWithClear(AboutActivity.this);
                }
            });

        }
        recallDialog.show();

    }

}
