/*
 * Routes a push scheme string to a screen: schemeJump parses it into a Uri, picks a handler by
 * host, and each handler checks the path where needed and starts the target activity with values
 * taken from the query map. An unparsable scheme, an unknown host or an unmatched path falls back
 * to defaultScheme, which opens MainActivity, so every call with a non-null context ends in
 * exactly one activity start. parseQuery and parseScheme swallow their own errors and return an
 * empty map or null instead of throwing. ChannelPushData is a Lombok data holder with a nested
 * Body of string fields.
 */
package cn.briroren.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.briroren.MainActivity;
import cn.briroren.classify.activity.RecipeClassifyListActivity;
import cn.briroren.classify.activity.RecipeDetailActivity;
import cn.briroren.home.activity.RecipeAlbumDetailActivity;

import com.xiaochushuo.base.web.NormalWebActivity;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * 推送跳转
 */
public class SchemeUtil {

    private static final String TAG = "SchemeUtil";

    private static final String HOST_RECIPE = "recipe";
    private static final String HOST_ALBUM = "album";
    private static final String HOST_CLASSIFY = "classify";
    private static final String HOST_WEB = "web";

    private static final String PATH_DETAIL = "/detail";
    private static final String PATH_LIST = "/list";

    public static void channelPushScheme(Intent intent, Activity activity) {
    }

    /**
     * Hosts are matched with equals, so matching is case-sensitive, and a null host (for example a
     * scheme without a "//" part) goes to defaultScheme.
     */
    public static void schemeJump(Context context, String scheme) {
        Log.e(TAG, "pushScheme..." + scheme);
        if (context == null) {
            Log.e(TAG, "scheme context is null :::: ");
            return;
        }
        Uri schemeUri = parseScheme(scheme);
        if (schemeUri == null) {
            Log.e(TAG, "parse scheme is null :::: ");
            defaultScheme(context);
            return;
        }
        String host = schemeUri.getHost();
        String path = schemeUri.getPath();
        // getEncodedQuery keeps percent escapes, so an encoded "&" or "=" inside a value does not
        // split pairs; parseQuery decodes each value afterwards.
        Map<String, String> query = parseQuery(schemeUri.getEncodedQuery());
        Log.e(TAG, String.format("scheme host : %s , path : %s , query : %s", host, path, query.toString()));

        if (HOST_RECIPE.equals(host)) {
            recipeDetailScheme(context, path, query);
        } else if (HOST_ALBUM.equals(host)) {
            albumScheme(context, path, query);
        } else if (HOST_CLASSIFY.equals(host)) {
            classifyScheme(context, path, query);
        } else if (HOST_WEB.equals(host)) {
            webScheme(context, query);
        } else {
            defaultScheme(context);
        }
    }

    private static void recipeDetailScheme(
            @NonNull Context context, String path, @NonNull Map<String, String> query) {
        // The path is ignored for this host, and a missing id is passed on as null.
        RecipeDetailActivity.start(context, query.get("id"), "PUSH");
    }

    private static void albumScheme(
            @NonNull Context context, String path, @NonNull Map<String, String> query) {
        if (PATH_DETAIL.equals(path)) {
            // Only the exact path "/detail" matches; a trailing slash or different case goes to
            // the main screen.
            RecipeAlbumDetailActivity.start(context, query.get("albumId"));
        } else {
            defaultScheme(context);
        }
    }

    private static void classifyScheme(
            @NonNull Context context, String path, @NonNull Map<String, String> query) {
        if (PATH_LIST.equals(path)) {
            RecipeClassifyListActivity.start(
                    context, query.get("classifyId"), "", "PUSH");
        } else {
            defaultScheme(context);
        }
    }

    private static void webScheme(
            @NonNull Context context, @NonNull Map<String, String> query) {
        NormalWebActivity.start(context, query.get("url"));
    }

    private static void defaultScheme(@NonNull Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is required because context may be an Application or a Service rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @NonNull
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(query)) return map;
        try {
            // Example: "id=12&url=a%3Db" gives {id=12, url=a=b}. Pairs without "=" are dropped,
            // keys are not decoded, and a repeated key keeps its last value.
            String[] queries = query.split("&");
            for (String q : queries) {
                // A limit of 2 keeps any further "=" as part of the value.
                String[] params = q.split("=", 2);
                if (params.length == 2) {
                    map.put(params[0], Uri.decode(params[1]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    private static Uri parseScheme(String scheme) {
        // Empty or null input returns null, which schemeJump treats like an unknown scheme.
        if (TextUtils.isEmpty(scheme)) return null;
        try {
            return Uri.parse(scheme);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Data
    public static class ChannelPushData {
        private Body body;

        @Data
        public static class Body {
            private String after_open;
            private String ticker;
            private String custom;
            private String title;
            private String play_sound;
            private String text;
        }
    }
}
