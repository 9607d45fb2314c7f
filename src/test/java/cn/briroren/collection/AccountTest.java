/*
 * Tests the login screen's agreement check, its verification-code countdown and wrong-code tip,
 * then the about screen's links, feedback, consent withdrawal and account deletion. A logged-in
 * state is made by putting a User on the client and a session in the test server's maps.
 * AccountNewsRoutes records the codes sent and the feedback received, so the tests read both from
 * there. Dialog buttons without ids are tapped through tapText.
 */
package cn.briroren.collection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.belrivel.xcsufeedback.XCSUFeedbackSDK;
import cn.briroren.AppTest;
import cn.briroren.MainActivity;
import cn.briroren.PermissionListActivity;
import cn.briroren.PrivacyDescActivity;
import cn.briroren.R;
import cn.briroren.collection.activity.AboutActivity;
import cn.briroren.collection.activity.LoginActivity;
import cn.briroren.collection.activity.UserContactActivity;
import cn.briroren.server.AccountNewsRoutes;
import cn.briroren.support.Config;
import cn.briroren.support.utils.AgreementPrivacyUtil;

import com.admobile.android.manage.notify.ui.NotificationConfigActivity;
import com.admobile.olduserandcompliance.util.SPUtils;
import com.xiaochushuo.base.entity.User;
import com.xiaochushuo.base.manager.UserManager;
import com.xiaochushuo.base.util.SPUtil;
import com.xiaochushuo.base.web.NormalWebActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen's rules, and the about screen with its account entries.
 */
public class AccountTest extends AppTest {
    private static final String PHONE = TabCollectionFragmentTest.PHONE;

    private static void type(LoginActivity login, int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }

    /** Taps the text shown under the view. */
    private static void tapText(View view, String text) {
        // Taps every matching view in the tree, not just the first one, and keeps searching below
        // a match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            tap(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tapText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private static String started() {
        // Returns the class name the next started intent targets.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void noCodeOrLoginWithoutTheAgreementAndAWrongCodeShowsTheTip() {
        MainActivity main = start(MainActivity.class, null);
        // checkLogin with no user logged in starts the login screen, and the next nextStarted
        // picks up that intent.
        assertFalse(UserManager.getInstance().checkLogin(main));
        // The countdown of an earlier visit, 5 s from its end, resumes and ends.
        Config.setLoginVerifyCodeCountDown(5000L);
        LoginActivity login = start(LoginActivity.class, nextStarted());
        // After five seconds that leftover countdown is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        type(login, R.id.mEtPhone, PHONE);
        type(login, R.id.mEtVerifyCode, "123456");
        tap(login.findViewById(R.id.btGetVerifyCode));
        assertEquals("请先勾选用户协议与隐私协议", ShadowToast.getTextOfLatestToast());
        // The button stays enabled because no code was sent.
        assertTrue(login.findViewById(R.id.btGetVerifyCode).isEnabled());
        // The reset keeps the next assertion from passing on the toast shown earlier.
        ShadowToast.reset();
        tap(login.findViewById(R.id.bt_login));
        assertEquals("请先勾选用户协议与隐私协议", ShadowToast.getTextOfLatestToast());

        tap(login.findViewById(R.id.checkbox));
        tap(login.findViewById(R.id.btGetVerifyCode));
        waitUntil(() -> AccountNewsRoutes.SMS.containsKey(PHONE));
        // Types a code that always differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(login, R.id.mEtVerifyCode, AccountNewsRoutes.SMS.get(PHONE).equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.bt_login));
        TextView tip = login.findViewById(R.id.mTvCodeErrorTip);
        waitUntil(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", tip.getText().toString());
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
        // The code asked for locks its button for the full minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(login.findViewById(R.id.btGetVerifyCode).isEnabled());
    }

    @Test
    public void loggedOutAboutOpensItsEntriesOffersNoDeletionAndWithdrawsConsent() {
        AboutActivity about = start(AboutActivity.class, null);
        // The version label's value starts with a digit.
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().matches("版本号：\\d.*"));
        // The delete entry is hidden while logged out.
        assertEquals(View.GONE, about.findViewById(R.id.mTvDeleteAccount).getVisibility());
        TextView links = about.findViewById(R.id.tv_user_contact);
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[1].onClick(links);
        Intent privacy = nextStarted();
        assertEquals(NormalWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(AgreementPrivacyUtil.getPrivacyDescUrl(about), privacy.getStringExtra("extra_url"));
        // A plain tap on the same TextView opens the contact screen.
        tap(links);
        assertEquals(UserContactActivity.class.getName(), started());
        tap(about.findViewById(R.id.iv_push_setting));
        assertEquals(NotificationConfigActivity.class.getName(), started());
        tap(about.findViewById(R.id.tvPermissionSetting));
        assertEquals(PermissionListActivity.class.getName(), started());

        // Feedback goes to the server with the user id "0" while logged out.
        tap(about.findViewById(R.id.tv_feedback));
        XCSUFeedbackSDK.FeedbackActivity feedback = start(XCSUFeedbackSDK.FeedbackActivity.class, nextStarted());
        // The feedback form has no ids, so its text box and send button are taken as children 0
        // and 1 of the content view's root.
        ViewGroup form = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("菜谱再多一些");
        tap(form.getChildAt(1));
        waitUntil(feedback::isFinishing);
        // Each FEEDBACK entry is userId:text, and 0 is the logged-out id.
        assertEquals(Arrays.asList("0:菜谱再多一些"), new ArrayList<>(AccountNewsRoutes.FEEDBACK));

        tap(about.findViewById(R.id.tv_cancel_authorize));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertFalse(SPUtil.getBoolean(PrivacyDescActivity.AGREE_PRIVACY_DESC));
        // Withdrawing clears the agreement, switches to tourist mode and sends the user back to
        // the consent screen.
        assertTrue(SPUtils.isGoTourist());
        assertEquals(PrivacyDescActivity.class.getName(), started());
    }

    @Test
    public void aConfirmedDeletionRemovesTheAccountAndLogsOut() {
        server.sessions.put("session-1", "10001");
        server.collections.put("10001", new ArrayList<>(Arrays.asList("1001")));
        User user = new User();
        user.setUserId("10001");
        user.setSession("session-1");
        user.setMobile("138****8000");
        // The server session and collection list, together with the user stored on the client,
        // make user 10001 logged in on both sides.
        user.insertOrReplace();
        MainActivity main = start(MainActivity.class, null);
        // The collections tab is opened so that its view exists and can show the logout later.
        tap(main.findViewById(R.id.tvTabCollection));
        AboutActivity about = start(AboutActivity.class, null);
        assertEquals(View.VISIBLE, about.findViewById(R.id.mTvDeleteAccount).getVisibility());

        tap(about.findViewById(R.id.mTvDeleteAccount));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(about::isFinishing);
        assertFalse(UserManager.getInstance().isLogin());
        // Deletion ends the session on the server and drops the user's collection list.
        assertTrue(server.sessions.isEmpty());
        assertNull(server.collections.get("10001"));
        // The collections tab heard of the logout.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_not_login_view).getVisibility());
    }
}
