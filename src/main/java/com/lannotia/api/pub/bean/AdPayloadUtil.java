/*
 * Turns an AdRequest into the encrypted JSON string the ad server receives, makes the random bid
 * id, and maps the server's JSON answer onto AdCreative objects. Request building goes through
 * ServiceLocator.sCrypt, so Api.init must have run first. Both directions catch every exception
 * and return null instead.
 */
package com.lannotia.api.pub.bean;

import android.content.Context;

import com.lannotia.api.internal.ServiceLocator;
import com.lannotia.api.pub.AdRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the ad request body and reads the ads of the server's answer.
 */
public final class AdPayloadUtil {
    public static String makeBid(Context context) {
        // A random UUID with its hyphens removed gives 32 hex characters; the context is not used.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The request as JSON, encrypted by the host's ICrypt. Null when it cannot be made.
     */
    public static String makeReqStr(AdRequest request, Context context) {
        try {
            JSONObject json = new JSONObject();
            json.put("appKey", request.appKey);
            json.put("bidId", request.bidId);
            json.put("version", request.version);
            json.put("pkgName", context.getPackageName());
            json.put("width", request.width);
            json.put("height", request.height);
            json.put("sizes", new JSONArray(request.sizes));
            json.put("pageSize", request.pageSize);
            json.put("title", request.title);
            json.put("extras", new JSONObject(request.extras));
            // A null title is left out as well, since put with a null value drops the key.
            if (request.tags != null) json.put("tags", new JSONArray(request.tags));
            // A null from the host's encrypt is returned as is, so a null result can mean either a
            // build failure or an encryption failure.
            return ServiceLocator.sCrypt.encrypt(json.toString());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads {"ads":[{type, title, desc, landingUrl, deepLink, pkgName, image, video, extra}]},
     * where extra maps a tracking type to its URLs. Null for a missing or malformed answer; it
     * never throws.
     */
    public static AdCreative[] parseAdData(JSONObject json) {
        try {
            JSONArray array = json.getJSONArray("ads");
            // There is one AdCreative per array entry, and a single bad entry, such as a
            // non-object item, throws and voids the whole result.
            AdCreative[] ads = new AdCreative[array.length()];
            for (int i = 0; i < ads.length; i++) {
                JSONObject item = array.getJSONObject(i);
                AdCreative ad = ads[i] = new AdCreative();
                ad.type = item.optInt("type");
                ad.title = item.optString("title", null);
                ad.desc = item.optString("desc", null);
                ad.landingUrl = item.optString("landingUrl", null);
                ad.deepLink = item.optString("deepLink", null);
                ad.pkgName = item.optString("pkgName", null);
                ImageInfo image = ImageInfo.createFromJson(item.optJSONObject("image"));
                if (image != null) {
                    // Fields are copied into the ad's own image object, so ad.image must already
                    // exist on a new AdCreative.
                    ad.image.url = image.url;
                    ad.image.width = image.width;
                    ad.image.height = image.height;
                }
                JSONObject video = item.optJSONObject("video");
                if (video != null) ad.video.parseJson(video);
                JSONObject extra = item.optJSONObject("extra");
                // The iterator is null when extra is missing, so the loop does not run.
                for (Iterator<String> it = extra == null ? null : extra.keys(); it != null && it.hasNext(); ) {
                    String type = it.next();
                    JSONArray urls = extra.getJSONArray(type);
                    ArrayList<String> list = new ArrayList<>();
                    for (int j = 0; j < urls.length(); j++) list.add(urls.getString(j));
                    // Keys must be decimal integers such as "3"; a key like "click" throws
                    // NumberFormatException, and the whole parse returns null.
                    ad.extra.put(Integer.parseInt(type), list);
                }
            }
            return ads;
        } catch (Exception e) {
            return null;
        }
    }
}
