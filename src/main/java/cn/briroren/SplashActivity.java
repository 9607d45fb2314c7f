/*
 * Routes once on launch and finishes, without setting any layout of its own.
 */
package cn.briroren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.xiaochushuo.base.util.SPUtil;

import cn.briroren.utils.SchemeUtil;

/**
 * The launcher. Until the user has agreed to the privacy terms it opens the consent screen;
 * afterwards it opens the main screen, or the screen a link (cn.briroren://recipe?id=...) names. Started again on a hot restart, it returns to the screen the
 * user left.
 */
public class SplashActivity extends AppCompatActivity {
    private static final String EXTRA_HOT_START = "extra_hot_start";

    public static void start(Activity activity, boolean isHotStart) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra(EXTRA_HOT_START, isHotStart);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Consent is checked first, so a link that arrives before the user agrees is dropped and
        // the consent screen opens instead.
        if (!SPUtil.getBoolean(PrivacyDescActivity.AGREE_PRIVACY_DESC)) {
            startActivity(new Intent(this, PrivacyDescActivity.class));
        } else if (getIntent().getData() != null) {
            // The link's full text goes to SchemeUtil, which picks the target screen.
            SchemeUtil.schemeJump(this, getIntent().getData().toString());
        } else if (!getIntent().getBooleanExtra(EXTRA_HOT_START, false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // The screen finishes on every branch, so it never stays in the back stack.
        finish();
    }
}
