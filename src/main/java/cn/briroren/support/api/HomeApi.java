/*
 * Builds and sends the home, search, album and experiment requests. Each static method fills a
 * string map with the parameters its endpoint expects, gets a HomeService through the inherited
 * getService, and passes the Observable with the caller's subscriber to the inherited request
 * helper. Some URL constants are absolute and others are relative paths; Retrofit sends absolute
 * ones as they stand and resolves relative ones against the service's base URL. Every HomeService
 * call is a GET whose parameters travel as a query map, and the helpers share no state.
 */
package cn.briroren.support.api;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.briroren.classify.bean.ABTestBean;
import cn.briroren.classify.bean.GetAnHuOpenStatusBean;
import cn.briroren.classify.bean.NativeAnHuBean;
import cn.briroren.classify.bean.RecommendRecipeListBean;
import cn.briroren.home.model.bean.AupAppIdBean;
import cn.briroren.home.model.bean.HomeDataResponse;
import cn.briroren.home.model.bean.RecipeAlbumDetailBean;
import cn.briroren.home.model.bean.RecipeHotSearchKeyBean;
import cn.briroren.home.model.bean.SearchKeywordListBean;
import cn.briroren.home.model.bean.SearchMaterialBean;
import cn.briroren.home.model.bean.SearchRecipeBean;

import com.xiaochushuo.base.base.BaseApplication;
import com.xiaochushuo.base.entity.BaseResponse;
import com.xiaochushuo.base.http.BaseApi;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.manager.MachineManager;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 功能描述：发现模块api
 *
 */
public class HomeApi extends BaseApi {

    /**
     * 首页获取热门菜谱
     */
    public static final String GET_HOT_RECIPE_LIST = "http://api.recipes.example/pub/hot/recipe/recommend";

    /**
     * 获取菜谱数据
     */
    public static final String GET_RECIPE_LIST_BY_TYPE = "/public/getRecipeListByType.shtml";

    /**
     * 获取所有专辑列表
     */
    public static final String GET_ALBUM_LIST = "http://api.recipes.example/pub/hot/collection/sort";

    /**
     * 键入时自动填充
     */
    public static final String SEARCH_KEYWORD_LIST = "/public/prompt.shtml";

    /**
     * 高级搜索
     */
    public static final String GET_RECIPE_SEARCH_LIST = "/public/searchRecipe.shtml";

    /**
     * 热门搜索
     */
    public static final String RECIPE_HOT_SEARCH_LIST = "/public/getHotSearchKeywords.shtml";

    /**
     * 获取专辑详情
     */
    public static final String GET_RECIPE_ALBUM_DETAIL = "/public/getCollectionSortDetailById.shtml";

    /**
     * 查询配料表
     */
    public static final String SEARCH_MATERIALS = "/public/getMaterialByKeyword.shtml";

    /**
     *  获取AppID
     */
    public static final String GET_AUP_APPID = "http://ab.deepcall.example/pub/deep/call/app/id";

    /**
     * 获取AnHu开启状态
     */
    public static final String GET_ANHU_OPEN_STATUS = "http://ab.deepcall.example/pub/deep/call/status/v2";

    public static final String TYPE_NEWEST_RECIPE = "latest";
    public static final String TYPE_HOT_RECIPE = "latest";
    public static final String TYPE_SEARCH_BY_MATERIAL = "material";
    public static final String TYPE_SEARCH_BY_RECIPE_NAME = "title";

    /**
     * 在首页获取专辑列表
     *
     * @param subscriber
     */
    public static void getHomeData(String id, BaseSubscriber<HomeDataResponse> subscriber) {
        // Capacity 2 matches the most keys this method can add: an optional id plus the fixed
        // type.
        Map<String, String> params = new ArrayMap<>(2);
        // TextUtils.isEmpty is true for both null and an empty string, so in either case the id
        // key is left out and the query carries only type=collectionsort.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("type", "collectionsort");

        // Although the method is named for home data, it calls getAlbumList, which GETs
        // GET_ALBUM_LIST.
        request(getService(HomeService.class).getAlbumList(params), subscriber);
    }

    /**
     * The query value is stored under the key "id", not "query". For example, type "latest" with
     * query null sends only type=latest, while query "7" sends id=7 and type=latest.
     */
    public static void getRecommendRecipeListByType(String type, String query, BaseSubscriber<RecommendRecipeListBean> subscriber) {
        Map<String, String> params = new ArrayMap<>(2);
        if (!TextUtils.isEmpty(query)) {
            params.put("id", query);
        }
        params.put("type", type);

        request(getService(HomeService.class).getRecipeByType(params), subscriber);
    }

    /**
     * 热门菜谱接口
     * @param size
     * @param baseSubscriber
     */
    public static void getHotRecipe(final int size, BaseSubscriber<RecommendRecipeListBean> baseSubscriber) {
        Map<String, String> params = new ArrayMap<>(1);
        // The size is sent as its decimal string. No range is checked, so zero or negative values
        // are passed through.
        params.put("size", String.valueOf(size));
        request(getService(HomeService.class).getHotRecipe(params), baseSubscriber);
    }

    /**
     * 高级搜索，按关键词、按菜式搜索
     * @param type
     * @param queryStr
     * @param pageNum
     * @param subscriber
     */
    public static void searchRecipeByType(String queryStr, String type, int pageNum, BaseSubscriber<SearchRecipeBean> subscriber) {
        // The page number travels under the key "begin". The method's argument order is queryStr,
        // type, pageNum, so callers that go by the javadoc's parameter order must take care.
        Map<String, String> params = new ArrayMap<>(3);
        params.put("queryString", queryStr);
        params.put("begin", String.valueOf(pageNum));
        params.put("type", type);
        request(getService(HomeService.class).searchRecipeByType(params), subscriber);
    }

    public static void searchMaterialsName(String keywords, BaseSubscriber<SearchMaterialBean> subscriber) {
        // Only one key is added despite capacity 2. The keyword string is sent as queryString
        // without an empty or null check.
        Map<String, String> params = new ArrayMap<>(2);
        params.put("queryString", keywords);
        request(getService(HomeService.class).searchMaterials(params), subscriber);
    }

    public static void getKeywordsList(String query, BaseSubscriber<SearchKeywordListBean> baseSubscriber) {
        Map<String, String> params = new ArrayMap<>(2);
        // The same queryString key as searchMaterialsName, but it goes to the autocomplete
        // endpoint, so the two calls differ only by URL and response type.
        params.put("queryString", query);
        request(getService(HomeService.class).getSearchKeywordLists(params), baseSubscriber);
    }

    public static void getRecipeAlbumDetail(String id, BaseSubscriber<RecipeAlbumDetailBean> baseSubscriber) {
        Map<String, String> params = new ArrayMap<>(2);
        params.put("id", id);
        request(getService(HomeService.class).getRecipeAlbumDetail(params), baseSubscriber);
    }

    public static void getRecipeHotSearchKey(BaseSubscriber<RecipeHotSearchKeyBean> baseSubscriber) {
        Map<String, String> params = new ArrayMap<>(2);
        // The type is fixed to "recipe", so callers cannot ask this endpoint for other kinds of
        // hot keywords.
        params.put("type", "recipe");
        request(getService(HomeService.class).getRecipeHotSearchKey(params), baseSubscriber);
    }

    public static void getAppVersion(BaseSubscriber<ABTestBean> baseSubscriber){
        // Capacity 6 matches the six keys below when the version lookup succeeds.
        Map<String, String> params = new ArrayMap<>(6);
        params.put("experimentTag", "jcc_zx_ab ");
        // The same machine id from MachineManager is sent twice, here as "machine" and again below
        // as "value".
        params.put("machine", MachineManager.instance().getMachine(BaseApplication.getInstance()));
        params.put("app", BaseApplication.getInstance().getPackageName());
        params.put("sys", "android");
        // getPackageInfo on the app's own package name throws NameNotFoundException only if the
        // package cannot be found. In that case the stack trace is printed, app_version is left
        // out, and the request is still sent with the other keys.
        try {
            params.put("app_version",BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(),0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("value",MachineManager.instance().getMachine(BaseApplication.getInstance()));

        request(getService(HomeService.class).getAppVersion(params), baseSubscriber);
    }

    /**
     * Both hashed identifiers are put in as given, with no null or empty check, so the caller
     * decides what to send when one is unavailable.
     */
    public static void getNativeAnHuConfig(String imeiMd5,String oaidMd5,BaseSubscriber<NativeAnHuBean> baseSubscriber){
        Map<String, String> params = new ArrayMap<>(2);
        params.put("imei_md5",imeiMd5);
        params.put("oaid_md5",oaidMd5);
        request(getService(HomeService.class).getNativeAnHuConfig(params), baseSubscriber);
    }

    /**
     * The only call here with no parameter map; the endpoint is hit with a bare GET.
     */
    public static void updateMachine(BaseSubscriber<BaseResponse> subscriber){
        request(getService(HomeService.class).updateMachine(), subscriber);
    }
    /**
     * getVUPOpenState and getAUPAppId have no static wrapper in this class, so they are reachable
     * only by calling getService(HomeService.class) directly.
     */
    public interface HomeService {

        @GET(GET_ALBUM_LIST)
        Observable<Result<HomeDataResponse>> getAlbumList(@QueryMap Map<String, String> params);

        @GET(GET_HOT_RECIPE_LIST)
        Observable<Result<RecommendRecipeListBean>> getHotRecipe(@QueryMap Map<String, String> params);

        /**
         * The URL is written inline rather than through a constant, so it cannot be referenced or
         * changed from the constants above.
         */
        @GET("http://api.recipes.example/pub/machine/statistics/update")
        Observable<Result<BaseResponse>> updateMachine();

        @GET(GET_RECIPE_LIST_BY_TYPE)
        Observable<Result<RecommendRecipeListBean>> getRecipeByType(@QueryMap Map<String, String> params);

        @GET(GET_RECIPE_SEARCH_LIST)
        Observable<Result<SearchRecipeBean>> searchRecipeByType(@QueryMap Map<String, String> params);

        @GET(SEARCH_KEYWORD_LIST)
        Observable<Result<SearchKeywordListBean>> getSearchKeywordLists(@QueryMap Map<String, String> params);

        @GET(SEARCH_MATERIALS)
        Observable<Result<SearchMaterialBean>> searchMaterials(@QueryMap Map<String, String> params);

        @GET(GET_RECIPE_ALBUM_DETAIL)
        Observable<Result<RecipeAlbumDetailBean>> getRecipeAlbumDetail(@QueryMap Map<String, String> params);

        @GET(RECIPE_HOT_SEARCH_LIST)
        Observable<Result<RecipeHotSearchKeyBean>> getRecipeHotSearchKey(@QueryMap Map<String, String> params);

        /**
         * Also an inline absolute URL, which overrides the service's base URL for this call only.
         */
        @GET("http://203.0.113.10:9099/pub/experiment/version/v2")
        Observable<Result<ABTestBean>> getAppVersion(@QueryMap Map<String, String> params);

        @GET(GET_ANHU_OPEN_STATUS)
        Observable<Result<GetAnHuOpenStatusBean>> getVUPOpenState(@QueryMap Map<String, String> params);

        @GET(GET_AUP_APPID)
        Observable<Result<AupAppIdBean>> getAUPAppId(@QueryMap Map<String, String> params);

        @GET("http://203.0.113.20:801/api/tb/delivery")
        Observable<Result<NativeAnHuBean>> getNativeAnHuConfig(@QueryMap Map<String, String> params);
    }
}
