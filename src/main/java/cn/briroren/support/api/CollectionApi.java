/*
 * Exposes the recipe-collection, account and login endpoints as static helpers. Each public method
 * fills a string-to-string parameter map, asks the inherited getService for a CollectionApiService
 * implementation, and passes the resulting Observable with the caller's subscriber to the
 * inherited request helper. Results reach the caller only through that subscriber, never as a
 * return value. The nested interface ties each call to a URL constant and decides whether the map
 * travels as form fields, query parameters or a request body. The class keeps no state of its own
 * between calls.
 */
package cn.briroren.support.api;

import androidx.collection.ArrayMap;

import cn.briroren.collection.model.bean.LoginResultBean;
import cn.briroren.collection.model.bean.MineRecipeCollectionBean;
import cn.briroren.collection.model.bean.OneKeyLoginBean;
import cn.briroren.collection.model.bean.VerifyCodeBean;
import cn.briroren.utils.MobileUtils;

import com.xiaochushuo.base.entity.BaseResponse;
import com.xiaochushuo.base.http.BaseApi;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 功能描述：收藏模块api
 *
 */
public class CollectionApi extends BaseApi {

    /**
     * recipe 收藏、取消收藏
     */
    public static final String RECIPE_ADD_COLLECTED = "https://api.recipes.example/belrivel/addCollection.shtml";
    public static final String RECIPE_CANCEL_COLLECTED = "https://api.recipes.example/belrivel/removeCollection.shtml";
    public static final String RECIPE_BATCH_ADD_COLLECTED = "https://api.recipes.example/belrivel/addRecipesToCollection.shtml";
    /**
     * Unlike the add and remove endpoints above, which receive form fields, this listing endpoint
     * is called with GET and its parameters go into the query string.
     */
    public static final String GET_COLLECTION_RECIPE_LIST_BY_USERID = "https://api.recipes.example/public/getCollectionRecipeListByUserid.shtml";

    /**
     * 注销账户的接口
     */
    public static final String DELETE_ACCOUNT = "https://api.recipes.example/belrivel/deleteAccount.shtml";
    /**
     * No parameters are put into the map, so the request carries no fields of its own. The account
     * that gets deleted is whatever the shared request setup identifies.
     */
    public static void deleteAccount(BaseSubscriber<BaseResponse> baseSubscriber){
        Map<String, String> params = new ArrayMap<>(1);
        request(getService(CollectionApiService.class).deleteAccount(params), baseSubscriber);
    }

    /**
     * 动态获取验证码
     */
    public static final String GET_VERIFY_CODE = "https://api.recipes.example/pub/send/mobile/login/code";
    /**
     * The phone number passes through MobileUtils.encryptPhone before it is sent, so the raw
     * number never goes into the query. The machine id comes from the shared HttpManager instance,
     * which pairs the code request with this device.
     */
    public static void getVerifyCode(String phone, BaseSubscriber<VerifyCodeBean> baseSubscriber){
        Map<String, String> params = new ArrayMap<>(2);
        params.put("mobile", MobileUtils.encryptPhone(phone));
        params.put("machine", HttpManager.getInstance().getMachineId());
        request(getService(CollectionApiService.class).getVerifyCode(params), baseSubscriber);
    }

    /**
     * 一键登录
     */
    public static final String LOGIN_WITH_VERIFY_ONEKEY = "https://api.recipes.example//pub/ad/mobile/login";
    /**
     * The token the caller supplies is sent unchanged as the single form field "certificate" in a
     * POST to LOGIN_WITH_VERIFY_ONEKEY.
     */
    public static void getVerifyOneKeyToken(String token, BaseSubscriber<OneKeyLoginBean> baseSubscriber){
        Map<String, String> params = new ArrayMap<>(1);
        params.put("certificate", token);
        request(getService(CollectionApiService.class).verifyOnekeyToken(params), baseSubscriber);
    }

    /**
     * 新的一键登录
     */
    public static final String NEW_LOGIN_WITH_VERIFY_ONEKEY = "https://api.recipes.example/pub/ad/mobile/login/v2";
    /**
     * Sends the same "certificate" parameter as getVerifyOneKeyToken but goes through
     * newVerifyOnekeyToken. That call uses GET, so the token goes into the query string rather
     * than a form body.
     */
    public static void getNewVerifyOneKeyToken(String token, BaseSubscriber<OneKeyLoginBean> baseSubscriber){
        Map<String, String> params = new ArrayMap<>(1);
        params.put("certificate", token);
        request(getService(CollectionApiService.class).newVerifyOnekeyToken(params), baseSubscriber);
    }

    /**
     * 登陆
     */
    public static final String LOGIN_WITH_VERIFY_CODE = "https://api.recipes.example/pub/user/register";
    public static void loginWithVerifyCode(String phone, String code, BaseSubscriber<LoginResultBean> baseSubscriber){
        Map<String, String> params = new ArrayMap<>(2);
        params.put("mobile", MobileUtils.encryptPhone(phone));
        params.put("code", code);
        request(getService(CollectionApiService.class).loginWithVerifyCode(params), baseSubscriber);
    }

    /**
     * These two are relative paths, unlike the absolute URLs above. Retrofit resolves them against
     * the base URL the service was created with.
     */
    public static final String BIND_MACHINE_ID_WITH_ACCOUNT = "/belrivel/checkMachineByUser.shtml";
    public static final String UNBIND_MACHINE_ID_WITH_ACCOUNT = "/public/clearMachineUser.shtml";

    /**
     * 添加、取消单个收藏
     */
    public static void cancelOrAddRecipeCollect(boolean isAdd, String recipeId, BaseSubscriber<BaseResponse> baseSubscriber) {
        // Both branches send the same "cid" parameter; only the endpoint differs. For example,
        // isAdd true with recipeId "42" posts cid=42 to addRecipeCollection, and isAdd false posts
        // the same field to cancelRecipeCollection.
        Map<String, String> params = new ArrayMap<>();
        params.put("cid", recipeId);
        if (isAdd){
            request(getService(CollectionApiService.class).addRecipeCollection(params), baseSubscriber);
        }else {
            request(getService(CollectionApiService.class).cancelRecipeCollection(params), baseSubscriber);
        }
    }

    /**
     * 查询 指定用户收藏列表
     */
    public static void getRecipeCollectionList(int pageIndex, String userId, BaseSubscriber<MineRecipeCollectionBean> baseSubscriber) {
        Map<String, String> params = new ArrayMap<>();
        // The page index is converted to its decimal string, so pageIndex 3 is sent as "3". No
        // lower bound is checked, so zero or negative values are sent as they are.
        params.put("page", String.valueOf(pageIndex));
        params.put("userid", userId);
        // A fixed version string is always added, whatever the app's installed version.
        params.put("version","15.2");
        request(getService(CollectionApiService.class).getRecipeCollectionList(params), baseSubscriber);
    }

    /**
     * 批量添加收藏
     */
    public static void batchUploadRecipeCollectionList(String collections, BaseSubscriber<BaseResponse> baseSubscriber) {
        Map<String, String> params = new ArrayMap<>();
        // The whole collections string is sent as one "cid" field. Any joining of several ids into
        // that string is left to the caller.
        params.put("cid", collections);
        request(getService(CollectionApiService.class).batchUploadRecipeCollectionList(params), baseSubscriber);
    }

    /**
     * Every method returns Observable<Result<T>>, and the RxJava2 adapter wraps network failures
     * inside Result instead of signalling onError. The subscriber therefore sees both success and
     * failure as emitted items.
     */
    public interface CollectionApiService {
        @FormUrlEncoded
        @POST(RECIPE_ADD_COLLECTED)
        Observable<Result<BaseResponse>> addRecipeCollection(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST(RECIPE_CANCEL_COLLECTED)
        Observable<Result<BaseResponse>> cancelRecipeCollection(@FieldMap Map<String, String> params);

        @GET(GET_COLLECTION_RECIPE_LIST_BY_USERID)
        Observable<Result<MineRecipeCollectionBean>> getRecipeCollectionList(@QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST(RECIPE_BATCH_ADD_COLLECTED)
        Observable<Result<BaseResponse>> batchUploadRecipeCollectionList(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST(DELETE_ACCOUNT)
        Observable<Result<BaseResponse>> deleteAccount(@FieldMap Map<String, String> params);

        @GET(GET_VERIFY_CODE)
        Observable<Result<VerifyCodeBean>> getVerifyCode(@QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST(LOGIN_WITH_VERIFY_ONEKEY)
        Observable<Result<OneKeyLoginBean>> verifyOnekeyToken(@FieldMap Map<String, String> params);

        /**
         * Unlike verifyOnekeyToken, this one is a GET, so the certificate is exposed in the query
         * string.
         */
        @GET(NEW_LOGIN_WITH_VERIFY_ONEKEY)
        Observable<Result<OneKeyLoginBean>> newVerifyOnekeyToken(@QueryMap Map<String, String> params);

        @POST(LOGIN_WITH_VERIFY_CODE)
        Observable<Result<LoginResultBean>> loginWithVerifyCode(@Body Map<String, String> params);

        /**
         * 用户绑定当前机器号
         */
        @FormUrlEncoded
        @POST(BIND_MACHINE_ID_WITH_ACCOUNT)
        Observable<Result<BaseResponse>> bindMachineIdWithAccount(@FieldMap Map<String, String> params);

        /**
         * 用户取消绑定当前机器号
         */
        @FormUrlEncoded
        @POST(UNBIND_MACHINE_ID_WITH_ACCOUNT)
        Observable<Result<BaseResponse>> unBindMachineIdWithAccount(@FieldMap Map<String, String> params);
    }
}
