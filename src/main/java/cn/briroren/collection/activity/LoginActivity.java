/*
 * Signs a user in with a phone number and an SMS verification code. Each edit of the phone or code
 * field updates a flag, and the login button is enabled only while both fields are non-empty; both
 * clicks still re-check the phone format and that the agreement box is ticked. Requesting a code
 * starts a one-second CountDownTimer whose remaining time is saved through Config on every tick,
 * so reopening the screen resumes the lockout of the code button. A successful login stores a
 * User, hands it to UserManager, posts LoginEvent and closes the screen; failures show the message
 * in mTvCodeErrorTip. Page views, clicks and results are reported through TrackHelper.
 */
package cn.briroren.collection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.briroren.R;
import cn.briroren.collection.model.bean.LoginBean;
import cn.briroren.collection.model.bean.LoginResultBean;
import cn.briroren.collection.model.bean.VerifyCodeBean;
import cn.briroren.support.Config;
import cn.briroren.support.api.CollectionApi;
import cn.briroren.support.event.LoginEvent;
import cn.briroren.support.track.TrackHelper;
import cn.briroren.support.utils.AgreementPrivacyUtil;
import cn.briroren.support.widget.CheckBoxSample;

import com.xiaochushuo.base.base.BaseActivity;
import com.xiaochushuo.base.entity.User;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.manager.UserManager;
import com.xiaochushuo.base.util.StringUtil;
import com.xiaochushuo.base.util.ToastUtil;
import com.xiaochushuo.base.web.NormalWebActivity;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.checkbox)
    CheckBoxSample checkBox;
    @BindView(R.id.mTvCodeErrorTip)
    TextView mTvCodeErrorTip;
    @BindView(R.id.bt_login)
    TextView mBtLogin;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtVerifyCode)
    EditText mEtVerifyCode;
    @BindView(R.id.btGetVerifyCode)
    TextView mBtGetVerifyCode;
    @BindView(R.id.tv_user_contact)
    TextView mTvUserContact;
    /**
     * Replaced by each initVerifyCountDown call; onDestroy cancels the instance held here.
     */
    private CountDownTimer mTimer;
    /**
     * Set by the text watchers: true while the respective field is non-empty.
     */
    private boolean isInputPhoneNum;
    private boolean isInputVerifyCode;

    @OnClick(R.id.ivBack)
    void onFinish() {
        TrackHelper.track("login_close_click");
        finish();
    }

    @Override
    public void onBackPressed() {
        TrackHelper.track("login_close_click");
        super.onBackPressed();
    }

    /**
     * 点击获取验证码
     */
    @OnClick(R.id.btGetVerifyCode)
    void onGetVerifyCode() {
        TrackHelper.track("Signup_verificationcode_acquisition");
        // The phone is trimmed before validation and the request, so leading or trailing spaces
        // are accepted.
        String phone = mEtPhone.getText().toString().trim();
        if (!StringUtil.isPhoneNum(phone)) {
            ToastUtil.toast("手机号格式不正确");
            return;
        }
        // The format is checked before the agreement box, so an invalid number shows only the
        // format message.
        if (!checkBox.isChecked()) {
            ToastUtil.toast("请先勾选用户协议与隐私协议");
            return;
        }
        getVerifyCode(phone);
        // The countdown starts as soon as the request is issued, not when it succeeds. A failed
        // request therefore still locks the button until the timer ends. Each request gets a
        // fresh full-length timer, also after a resumed shorter countdown has ended.
        Config.setLoginVerifyCodeCountDown(0L);
        initVerifyCountDown();
        mTimer.start();
    }

    /**
     * 点击登录
     */
    @OnClick(R.id.bt_login)
    void onLoginWithVerifyCode() {
        TrackHelper.track("Signup_button_click");
        String phone = mEtPhone.getText().toString().trim();
        // 校验手机号
        if (!StringUtil.isPhoneNum(phone)) {
            ToastUtil.toast("手机号格式不正确");
            return;
        }
        String verifyCode = mEtVerifyCode.getText().toString().trim();
        // Only emptiness is checked locally; the code itself is judged by the server in
        // loginWithVerifyCode.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.toast("验证码不能为空");
            return;
        }
        if (!checkBox.isChecked()) {
            ToastUtil.toast("请先勾选用户协议与隐私协议");
            return;
        }
        // 登录
        loginWithVerifyCode(phone, verifyCode);

    }

    @Override
    protected int contentView() {
        return R.layout.act_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initUserContactView();
        initEditText();
        initVerifyCountDown();
        // The agreement box starts unticked on every open, so consent has to be given again each
        // time.
        checkBox.setChecked(false);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the box flips its state through toggle().
                checkBox.toggle();
            }
        });
        checkBox.setOnCheckChangeListener(new CheckBoxSample.OnCheckChangeListener() {
            @Override
            public void onCheck(boolean isChecked) {
                // 埋点（用户勾选协议）-勾选状态：check勾选、unchecked未勾选
                Map<String, String> data = new HashMap<>(1);
                data.put("type", isChecked ? "check" : "unchecked");
                TrackHelper.track("Signup_privacy_click", data);
            }
        });
    }

    private void initEditText() {
        mEtVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptiness is judged on the untrimmed text, so a field holding only spaces
                // enables the button; the trimmed checks on click catch that case.
                isInputVerifyCode = !TextUtils.isEmpty(s.toString());
                setLoginButtonEnableState();
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isInputPhoneNum = !TextUtils.isEmpty(s.toString());
                setLoginButtonEnableState();
            }
        });
    }

    private void initVerifyCountDown() {
        // 验证码倒计时
        long residueTime = Config.getLoginVerifyCodeCountDownResidueTime();
        // Ticks once per second; onTick saves the remaining time so a later open of this screen
        // can resume from it.
        mTimer = new CountDownTimer(residueTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59 600 ms left shows as 59.
                mBtGetVerifyCode.setText(String.format(getString(R.string.format_countdown_second), millisUntilFinished / 1000L));
                mBtGetVerifyCode.setEnabled(false);
                Config.setLoginVerifyCodeCountDown(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mBtGetVerifyCode.setText(R.string.get_again);
                mBtGetVerifyCode.setEnabled(true);
                // 0 means no countdown is pending: the next open leaves the button enabled, and
                // the next request counts down the full 60 s.
                Config.setLoginVerifyCodeCountDown(0L);
            }
        };
        // Any residue below 60 000 ms is started at once; e.g. 42 000 ms keeps the button disabled
        // for about 42 more seconds. A value of 60 000 ms or more leaves the timer idle until
        // onGetVerifyCode starts it.
        if (residueTime < 1000 * 60) {
            mTimer.start();
        }
    }

    /**
     * 设置登录按钮是否可以点击
     */
    private void setLoginButtonEnableState() {
        // Only non-emptiness gates the button; the phone format and agreement checks happen in
        // onLoginWithVerifyCode.
        mBtLogin.setEnabled(isInputPhoneNum && isInputVerifyCode);
    }

    private void initUserContactView() {
        // Both phrases appear verbatim in the sentence passed to setCustomKeyWordClickSpan below,
        // and each opens its page in NormalWebActivity.
        StringUtil.KeyWordClick userMassage = new StringUtil.KeyWordClick("《用户协议》", 0xFFFEB34D, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 《用户协议》
                NormalWebActivity.start(LoginActivity.this, AgreementPrivacyUtil.getUserAgreementUrl(LoginActivity.this));
            }
        });
        StringUtil.KeyWordClick privacy = new StringUtil.KeyWordClick("《隐私协议》", 0xFFFEB34D, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 《隐私协议》
                NormalWebActivity.start(LoginActivity.this, AgreementPrivacyUtil.getPrivacyDescUrl(LoginActivity.this));
            }
        });
        // 阅读并勾选同意《用户协议》及《隐私协议》
        StringUtil.setCustomKeyWordClickSpan(mTvUserContact, "阅读并勾选同意《用户协议》及《隐私协议》", userMassage, privacy);
    }


    @Override
    protected void initData() {
        TrackHelper.track("page_login_view");

    }


    @Override
    protected void initListener() {

    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(String phone) {
        CollectionApi.getVerifyCode(phone, new BaseSubscriber<VerifyCodeBean>(this, 0) {
            @Override
            public void onStart(Disposable d) {
                // The subscription is added to the container returned by getDisposable(), where it
                // is held alongside the activity's other subscriptions.
                getDisposable().add(d);
            }

            @Override
            public void onSuccess(VerifyCodeBean data) {
                // State "0" counts as success and its message is shown as-is; any other state
                // shows the server message or, when that is empty, a generic network-error text.
                if (!"0".equals(data.getState())) {
                    ToastUtil.toast(TextUtils.isEmpty(data.getMessage()) ? "网络错误" : data.getMessage());
                } else {
                    ToastUtil.toast(data.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure only shows a toast; the countdown already started in onGetVerifyCode
                // keeps running.
                ToastUtil.toast(msg);
            }
        });
    }

    /**
     * 根据验证码登录
     */
    private void loginWithVerifyCode(final String phone, String verifyCode) {
        CollectionApi.loginWithVerifyCode(phone, verifyCode, new BaseSubscriber<LoginResultBean>(this, 0) {
            @Override
            public void onStart(Disposable d) {
                getDisposable().add(d);
            }

            @Override
            public void onSuccess(LoginResultBean data) {
                // A missing body or data, or an enabled value other than 1, counts as a failure
                // and goes through onFailed with code -1, which shows the message in the error tip
                // and tracks a failure.
                if (data == null || data.getData() == null || data.getData().getEnabled() != 1) {
                    onFailed(-1, data == null ? "登录失败" : data.getMessage());
                    return;
                }
                LoginBean loginBean = data.getData();
                User user = new User();
                user.setSession(loginBean.getSession());
                user.setUserId(loginBean.getId());
                // The phone saved with the user is the result of StringUtil.encryPhoneNumber, not
                // the raw input.
                user.setMobile(StringUtil.encryPhoneNumber(phone));
                // The user is persisted and then set on UserManager, so UserManager already holds
                // it when LoginEvent is posted below.
                user.insertOrReplace();

                UserManager.getInstance().setUser(user);
                mTvCodeErrorTip.setVisibility(View.INVISIBLE);
                track(true);
                // 发送通知
                EventBus.getDefault().post(new LoginEvent());
                ToastUtil.toast(R.string.login_success);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // Also reached from onSuccess for rejected logins; the tip stays visible until a
                // later success hides it.
                track(false);
                mTvCodeErrorTip.setVisibility(View.VISIBLE);
                mTvCodeErrorTip.setText(msg);
            }

        });
    }

    private void track(boolean isSuccess) {
        Map<String, String> data = new HashMap<>(1);
        // Both outcomes go under one event name and differ only in the type value.
        data.put("type", isSuccess ? "success" : "failure");
        TrackHelper.track("Signup_status", data);
    }

    @Override
    protected void onDestroy() {
        // The checkbox animation is stopped before the base teardown, and the timer is cancelled
        // after it, so no later tick updates the button or overwrites the saved remaining time.
        checkBox.destoryAnim();
        super.onDestroy();
        mTimer.cancel();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
