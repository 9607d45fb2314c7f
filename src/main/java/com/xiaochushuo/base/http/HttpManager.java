package com.xiaochushuo.base.http;

import android.text.TextUtils;

import com.xiaochushuo.base.base.BaseApplication;
import com.xiaochushuo.base.entity.User;
import com.xiaochushuo.base.manager.MachineManager;
import com.xiaochushuo.base.manager.UserManager;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's HTTP client; each request carries the machine id and, while logged in, the user's
 * session as headers. Every host the code names can be pointed at one server with the system
 * property "recipes.server" (for example http://127.0.0.1:8080): each request then goes there, with
 * its path and query unchanged and its own host in the header X-Original-Host.
 */
public class HttpManager {
    public static final String SERVER_PROPERTY = "recipes.server";
    private static final HttpManager INSTANCE = new HttpManager();
    private final OkHttpClient client;

    private HttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder common = request.newBuilder().header("machine", getMachineId());
                    User user = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUser() : null;
                    if (user != null) {
                        common.header("session", user.getSession());
                    }
                    request = common.build();
                    HttpUrl url = HttpUrl.get(redirect(request.url().toString()));
                    if (!url.equals(request.url())) {
                        request = request.newBuilder().url(url).header("X-Original-Host", request.url().host()).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public String getMachineId() {
        return MachineManager.instance().getMachine(BaseApplication.getInstance());
    }

    /**
     * The url with its scheme and host (and port) replaced by the configured server, or unchanged
     * when none is set. A path that starts with "//" keeps one slash there, or the server would
     * read the rest as a host.
     */
    public static String redirect(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int end = url.indexOf('/', start + 3);
        return server + (end < 0 ? "" : url.substring(end).replaceFirst("^/+", "/"));
    }
}
