/*
 * Plain JUnit checks of the SDK's builders, enum lookups and DateUtil helpers, with no Android
 * runtime.
 */
package com.pelmelio.sdk;

import static org.junit.Assert.*;

import com.pelmelio.base.dev.data.SdkInfo;
import com.pelmelio.base.dev.view.ViewAreaType;
import com.pelmelio.internal.ki.common.DateUtil;
import com.pelmelio.wpn.sdk.Template;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;

public class SdkConfigTest {

    @Test
    public void buildersSnapshotAndValueTypesLookUp() throws Exception {
        TQAdConfig.Builder configBuilder = new TQAdConfig.Builder().setAppId("a1").setIsDebug(true);
        TQAdConfig config = configBuilder.build();
        // Changing the builder after build leaves the built config unchanged.
        configBuilder.setAppId("a2");
        assertEquals("a1", config.getAppId());
        assertTrue(config.isDebug());
        assertFalse(config.isPolling());

        Set<String> templates = new HashSet<>();
        TQAdSlot.Builder slotBuilder = new TQAdSlot.Builder().setImageAcceptedSize(640, 320).setTemplates(templates)
                .setLocalResponse(new JSONObject("{\"bid\":\"b7\"}"), 9L);
        TQAdSlot slot = slotBuilder.build();
        // The set is changed after build and the slot still sees the change, so the slot holds the
        // caller's set.
        templates.add("1.1");
        assertEquals("b7", slot.getBid());
        assertEquals(320, slot.getHeight());
        // Jump and close both default to shown.
        assertTrue(slot.isShowJump() && slot.isShowClose());
        assertTrue(slot.getTemplates().contains("1.1"));
        // A null local response leaves the earlier bid in place.
        assertEquals("b7", slotBuilder.setLocalResponse(null, 10L).build().getBid());
        assertNull(new SdkInfo.Builder().setVersion("2.0").build().getChannel());

        assertEquals(Template.SMALL_PIC, Template.getTemplateById("1.2"));
        assertEquals(Template.NORMAL_PIC, Template.getTemplateById("2.0"));
        // Lookups go by id text, and 1.3 also resolves to an image mode.
        assertEquals(Template.MODE_GROUP_IMAGE, Template.getImageModeValue("1.3"));
        assertEquals(ViewAreaType.JUMP, ViewAreaType.getTypeByName("JUMP"));
        // Name lookup is case sensitive and answers null when nothing matches.
        assertNull(ViewAreaType.getTypeByName("jump"));

        // With a null pattern the text is read as year-month-day hours:minutes:seconds in the
        // default time zone; text that does not parse gives 0.
        long time = DateUtil.changeDate2Long("2024-03-01 12:30:00", null);
        assertEquals("2024-03-01 12:30", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time));
        assertEquals(0, DateUtil.changeDate2Long("soon", null));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()), DateUtil.getDateTime(1, "yyyy-MM-dd"));
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // getTimeDiff(12) is the hours until 12 o'clock: at 15 it is (24 + 12 - 15) % 24 = 21, and
        // at 12 it is 0.
        assertEquals((24 + 12 - hour) % 24, DateUtil.getTimeDiff(12));
    }
}
