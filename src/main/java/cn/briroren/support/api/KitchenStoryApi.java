/*
 * Requests news channels, news lists and a token, and reports display statistics, all as GETs with
 * query maps sent through the inherited getService and request helpers. Channel and list requests
 * first run addCommonParams, which stamps shared app and device fields onto the map, while the
 * token and statistics calls send an empty map. List and statistics URLs are built at run time and
 * passed through an @Url parameter instead of a fixed annotation path.
 */
package cn.briroren.support.api;

import android.content.Context;

import androidx.collection.ArrayMap;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.briroren.story.bean.NewsChannelBean;
import cn.briroren.story.bean.NewsListBean;
import cn.briroren.story.bean.UCTokenBean;

import com.xiaochushuo.base.base.BaseApplication;
import com.xiaochushuo.base.entity.BaseResponse;
import com.xiaochushuo.base.http.BaseApi;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.manager.MachineManager;
import com.xiaochushuo.base.util.NetTool;
import com.xiaochushuo.base.util.PackageUtil;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 功能描述：资讯相关
 *
 */
public class KitchenStoryApi extends BaseApi {

    /**
     * 资讯频道数据
     */
    public static final String GET_NEWS_CHANNEL = "http://203.0.113.10:8086/uc/channels";
    /**
     * 资讯列表
     */
    public static final String GET_NEWS_LIST = "http://203.0.113.10:8086/uc/channel/";
    /**
     * 获取uc_token
     */
    private static final String GET_UC_TOKEN = "/public/getUcToken.shtml";

    public static void getNewsChannel(BaseSubscriber<NewsChannelBean> baseSubscriber) {
        Map<String, String> params = new ArrayMap<>();
        addCommonParams(params);
        request(getService(KitchenStoryService.class).getNewsChannel(params), baseSubscriber);
    }

    public static void getNewsList(String channelId, BaseSubscriber<NewsListBean> baseSubscriber) {
        Map<String, String> params = new ArrayMap<>();
        // Only channel id "200" gets the extra fixed city_name parameter; every other channel
        // sends just the common fields.
        if ("200".equals(channelId)) {
            params.put("city_name", "杭州");
        }

        addCommonParams(params);
        // The channel id is appended directly to GET_NEWS_LIST, so id "12" requests GET_NEWS_LIST
        // followed by "12". A null id would append the text "null".
        request(getService(KitchenStoryService.class).getNewsList(GET_NEWS_LIST + channelId, params), baseSubscriber);
    }

    /**
     * 获取uc_token
     * @param baseSubscriber
     */
    public static void getUcToken(BaseSubscriber<UCTokenBean> baseSubscriber) {
        Map<String, String> params = new ArrayMap<>();
        // No common parameters are added, so this request carries an empty query.
        request(getService(KitchenStoryService.class).getUCToken(params), baseSubscriber);
    }

    /**
     * 上报uc资讯展示统计
     * @param url
     */
    public static void requestUCDisplayStatistics(String url) {
        Map<String, String> params = new ArrayMap<>();
        // A null subscriber is passed, so the caller gets no result or error back from this
        // report. The url argument replaces the whole request URL through @Url.
        request(getService(KitchenStoryService.class).requestUCDisplayStatistics(url,params), null);
    }

    private static void addCommonParams(Map<String, String> params) {
        params.put("app", "APP_ID_PLACEHOLDER");
        params.put("fr", "android");
        // oaid，读取sdk内数据获得
        try{
            // If reading the OAID throws, the exception is swallowed and the oaid key is left out;
            // the remaining fields are still added.
            params.put("oaid",ADSuyiSdk.getInstance().getOAID());
        }catch (Exception e){}

        MachineManager manager = MachineManager.instance();

        Context context = BaseApplication.getInstance();
        // Each optional field below is added only when its lookup returns non-null, so a missing
        // version, machine id, IMEI or network type drops that key instead of sending an empty
        // value.
        if (PackageUtil.getVersionName(BaseApplication.getInstance()) != null) {
            params.put("ve", PackageUtil.getVersionName(context));
        }
        if (manager.getMachine(context) != null) {
            params.put("dn", manager.getMachine(context));
        }
        if (manager.getIMEI(context) != null) {
            params.put("imei", manager.getIMEI(context));
        }
        if (NetTool.getCurrentNetType(null) != null) {
            params.put("nt", NetTool.getCurrentNetType(null));
        }
    }

    public interface KitchenStoryService {
        @GET(GET_NEWS_CHANNEL)
        Observable<Result<NewsChannelBean>> getNewsChannel(@QueryMap Map<String, String> params);

        @GET
        Observable<Result<NewsListBean>> getNewsList(@Url String url, @QueryMap Map<String, String> params);

        @GET(GET_UC_TOKEN)
        Observable<Result<UCTokenBean>> getUCToken(@QueryMap Map<String, String> params);

        @GET
        Observable<Result<BaseResponse>> requestUCDisplayStatistics(@Url String url, @QueryMap Map<String, String> params);
    }

}
