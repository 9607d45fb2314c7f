/*
 * Checks the consent screen on first launch: agreeing saves the flag and opens the main screen,
 * while disagreeing closes the screen without it. Each test first clears the flag that AppTest
 * sets.
 */
package cn.briroren;

import static org.junit.Assert.*;

import android.content.Intent;

import com.xiaochushuo.base.util.SPUtil;

import org.junit.Test;

public class AppStartTest extends AppTest {

    @Test
    public void aFreshInstallAsksForConsentOnceThenOpensTheMainScreen() {
        // Cleared so the splash sees a fresh install.
        SPUtil.putBoolean(PrivacyDescActivity.AGREE_PRIVACY_DESC, false);
        start(SplashActivity.class, null);
        Intent consent = nextStarted();
        assertEquals(PrivacyDescActivity.class.getName(), consent.getComponent().getClassName());

        PrivacyDescActivity privacy = start(PrivacyDescActivity.class, consent);
        privacy.findViewById(R.id.tvAgree).performClick();
        assertTrue(SPUtil.getBoolean(PrivacyDescActivity.AGREE_PRIVACY_DESC));
        // The consent intent was already taken above, so the next one is the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(privacy.isFinishing());

        // With the flag now saved, the splash skips consent.
        start(SplashActivity.class, null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheAppWithoutConsent() {
        SPUtil.putBoolean(PrivacyDescActivity.AGREE_PRIVACY_DESC, false);
        PrivacyDescActivity privacy = start(PrivacyDescActivity.class, null);
        privacy.findViewById(R.id.tvDisagree).performClick();
        assertTrue(privacy.isFinishing());
        assertNull(nextStarted());
        assertFalse(SPUtil.getBoolean(PrivacyDescActivity.AGREE_PRIVACY_DESC));
    }
}
