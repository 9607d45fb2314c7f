/*
 * Opens the shared web page screen on the user agreement page. The agreement address comes from
 * AgreementPrivacyUtil for the caller's context and is passed under the inherited EXTRA_URL key.
 */
package cn.briroren.collection.activity;

import android.content.Context;
import android.content.Intent;

import com.xiaochushuo.base.web.NormalWebActivity;

import cn.briroren.support.utils.AgreementPrivacyUtil;

/**
 * The user agreement page.
 */
public class UserContactActivity extends NormalWebActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, UserContactActivity.class);
        intent.putExtra(EXTRA_URL, AgreementPrivacyUtil.getUserAgreementUrl(context));
        context.startActivity(intent);
    }
}
