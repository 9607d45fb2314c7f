/*
 * Checks that TemplateProvider.getTemplateJson picks its template by the third argument alone.
 * Modes 2, 3, 4 and 15 each give a different template, 5 and 16 reuse mode 3's, and any other
 * value, here 0, -1 and 99, falls back to mode 2's row template. The calls vary the model and
 * second argument, (new AdModel(), 1) against (null, 7), without changing the result.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import static org.junit.Assert.*;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.junit.Test;

public class TemplateProviderTest {
    private final TemplateProvider provider = new TemplateProvider();

    @Test
    public void eachModeGetsTheTemplateItNames() {
        String row = provider.getTemplateJson(null, 0, 2);
        String shared = provider.getTemplateJson(new AdModel(), 1, 3);
        String quoted = provider.getTemplateJson(null, 0, 4);
        String card = provider.getTemplateJson(null, 0, 15);
        assertTrue(row.contains("0e525b"));
        assertTrue(shared.contains("\"1.0.0\""));
        assertTrue(quoted.contains("convertView#PlayButtonFrame_6cf38b"));
        assertTrue(card.contains("muteVideo"));
        // Four distinct strings in the set prove the four modes return four different templates.
        assertEquals(4, java.util.Set.of(row, shared, quoted, card).size());
        assertEquals(shared, provider.getTemplateJson(null, 7, 5));
        assertEquals(shared, provider.getTemplateJson(null, 0, 16));
        // Every unlisted mode falls back to the default row template.
        assertEquals(row, provider.getTemplateJson(null, 0, 0));
        assertEquals(row, provider.getTemplateJson(null, 0, -1));
        assertEquals(row, provider.getTemplateJson(null, 0, 99));
    }
}
