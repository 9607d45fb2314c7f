/*
 * An abstract, stateless base with one protected hook, where each subclass decides how the style
 * and mode pick its template text.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

/**
 * Base of the template providers: a provider answers the template text for an ad, a style and a
 * mode.
 */
public abstract class TemplateBase {
    protected abstract String getTemplateJson(AdModel adModel, int style, int mode);
}
