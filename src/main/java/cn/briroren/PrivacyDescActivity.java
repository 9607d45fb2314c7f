/*
 * Shows the privacy text with two bracketed keywords turned into clickable spans, each opening its
 * page in a web screen. Agreeing stores true under AGREE_PRIVACY_DESC, which SplashActivity and
 * ADSuyiADManager read, and then opens MainActivity. Declining only finishes this screen.
 */
package cn.briroren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaochushuo.base.base.BaseActivity;
import com.xiaochushuo.base.util.SPUtil;
import com.xiaochushuo.base.util.StringUtil;
import com.xiaochushuo.base.web.NormalWebActivity;

import cn.briroren.support.utils.AgreementPrivacyUtil;

/**
 * The consent screen: the user agreement and privacy policy, agree (stored, then the main screen)
 * or disagree (the app closes).
 */
public class PrivacyDescActivity extends BaseActivity {
    public static final String AGREE_PRIVACY_DESC = "AGREE_PRIVACY_DESC";

    /**
     * Opens the consent screen as the only screen of the app.
     */
    public static void startWithClear(Activity activity) {
        Intent intent = new Intent(activity, PrivacyDescActivity.class);
        // On Android, CLEAR_TASK takes effect only together with NEW_TASK, which is why both flags
        // are added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.act_privacy_desc;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StringUtil.KeyWordClick agreement = new StringUtil.KeyWordClick("《用户协议》", 0xFFFEB34D,
                v -> NormalWebActivity.start(this, AgreementPrivacyUtil.getUserAgreementUrl(this)));
        StringUtil.KeyWordClick privacy = new StringUtil.KeyWordClick("《隐私政策》", 0xFFFEB34D,
                v -> NormalWebActivity.start(this, AgreementPrivacyUtil.getPrivacyDescUrl(this)));
        // Both keyword spans are attached to the same description string in one call.
        StringUtil.setCustomKeyWordClickSpan(findViewById(R.id.tvPrivacyDesc), getString(R.string.privacy_desc), agreement, privacy);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvAgree).setOnClickListener(v -> {
            // The flag is written before MainActivity starts, so on every later launch
            // SplashActivity skips this screen.
            SPUtil.putBoolean(AGREE_PRIVACY_DESC, true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        // Declining stores nothing, so the next launch shows this consent screen again.
        findViewById(R.id.tvDisagree).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
