/*
 * Wraps a set of recipe and album HTTP endpoints behind static helpers. Each helper fills a string
 * map of parameters, gets a Retrofit proxy of the nested service interface from getService, and
 * passes the resulting Observable and the caller's subscriber to request. getService and request
 * are both inherited from BaseApi. The service interface binds each path constant to one method,
 * and every method sends its map through @QueryMap, so the values travel in the URL query string
 * whatever the HTTP verb. Relative paths resolve against the Retrofit base URL, while absolute
 * ones are used as written.
 */
package cn.briroren.support.api;

import androidx.collection.ArrayMap;

import cn.briroren.classify.bean.RecipeClassifyListBean;
import cn.briroren.classify.bean.RecipeDetailAttachBean;
import cn.briroren.classify.bean.RecipeDetailBean;
import cn.briroren.classify.bean.RecipeTypeTagBean;
import cn.briroren.classify.bean.RelatedRecipe;
import cn.briroren.home.model.bean.AlbumDetail;
import cn.briroren.home.model.bean.AlbumList;
import cn.briroren.home.model.bean.AlbumRecipeList;

import com.xiaochushuo.base.entity.BaseResponse;
import com.xiaochushuo.base.http.BaseApi;
import com.xiaochushuo.base.http.BaseSubscriber;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class RecipeTypeApi extends BaseApi {
    /**
     * The first four paths are relative, so Retrofit joins them to the base URL the service was
     * built with.
     */
    public static final String GET_RECIPE_TYPE_TAG = "/public/getRecipeHomeData.shtml";
    public static final String GET_RECIPE_CLASSIFY_LIST = "/public/getContentsBySubClassid.shtml";
    public static final String GET_RECIPE_DETAIL_ATTACH_INFO = "/public/getRecipeInfoById.shtml";
    public static final String GET_RECIPE_STEP_LIST_BY_ID = "/public/getRecipeListByIds.shtml";
    /**
     * This URL is absolute, and so are the album ones below, so Retrofit sends these requests to
     * this host no matter what base URL was configured.
     */
    public static final String GET_RECIPE_RELATED_LIST = "http://api.cookbook.example//public/getRecipeRelatedList.shtml";

    public static final String GET_ALBUM_TYPE_LIST = "http://api.cookbook.example//pub/album/type/list";
    public static final String GET_ALBUM_DETAIL = "http://api.cookbook.example//pub/album/list";
    public static final String GET_ALBUM_RECIPE_LIST = "http://api.cookbook.example//pub/album/recipe/list";
    public static final String LIKE_DISLIKE_ALBUM = "http://api.cookbook.example//pub/album/like";

    public static void getRecipeTypeTag(BaseSubscriber<RecipeTypeTagBean> subscriber) {
        // The map is empty, so the request carries no query parameters at all.
        Map<String, String> formData = new ArrayMap<>(0);
        request(getService(RecipeTypeService.class).getRecipeTypeTag(formData), subscriber);
    }

    public static void getRecipeClassifyList(String subClassid, int currentPage, BaseSubscriber<RecipeClassifyListBean> subscriber) {
        // The capacity is only a starting size; ArrayMap grows when the third entry is put.
        Map<String, String> formData = new ArrayMap<>(2);
        formData.put("id", subClassid);
        // Page numbers go out as decimal text, so currentPage 3 becomes page=3.
        formData.put("page", String.valueOf(currentPage));
        formData.put("version", "13.5");
        request(getService(RecipeTypeService.class).getRecipeClassifyList(formData), subscriber);
    }

    public static void getRecipeDetails(String recipeId, BaseSubscriber<RecipeDetailBean> subscriber) {
        Map<String, String> formData = new ArrayMap<>(1);
        // The single recipe id is sent under the plural key "ids", while the attach-info call
        // below uses "id".
        formData.put("ids", recipeId);
        request(getService(RecipeTypeService.class).getRecipeDetailStepList(formData), subscriber);
    }

    public static void getRecipeDetailAttachInfo(String recipeId, BaseSubscriber<RecipeDetailAttachBean> subscriber) {
        Map<String, String> formData = new ArrayMap<>(1);
        formData.put("id", recipeId);
        request(getService(RecipeTypeService.class).getRecipeDetailAttachInfo(formData), subscriber);
    }

    public static void getRecipeRelatedList(String recipeId, BaseSubscriber<RelatedRecipe> subscriber) {
        Map<String, String> formData = new ArrayMap<>(2);
        formData.put("id", recipeId);
        // This fixed version value differs from the one sent for the classify list.
        formData.put("version", "16.5.0");
        request(getService(RecipeTypeService.class).getRecipeRelatedList(formData), subscriber);
    }

    public static void getAlbumTypeList(int currentPage,int count, BaseSubscriber<AlbumList> subscriber) {
        Map<String, String> formData = new ArrayMap<>(2);
        formData.put("page", String.valueOf(currentPage));
        formData.put("size", String.valueOf(count));
        request(getService(RecipeTypeService.class).getAlbumTypeList(formData), subscriber);
    }

    public static void getAlbumDetail(int id,int currentPage,int count, BaseSubscriber<AlbumDetail> subscriber) {
        // Each int argument is turned into text with String.valueOf, so getAlbumDetail(12, 1, 20,
        // s) sends albumId=12, page=1 and size=20.
        Map<String, String> formData = new ArrayMap<>(2);
        formData.put("albumId", String.valueOf(id));
        formData.put("page", String.valueOf(currentPage));
        formData.put("size", String.valueOf(count));
        request(getService(RecipeTypeService.class).getAlbumDetail(formData), subscriber);
    }

    public static void getAlbumRecipeList(int id,int currentPage,int count, BaseSubscriber<AlbumRecipeList> subscriber) {
        Map<String, String> formData = new ArrayMap<>(2);
        formData.put("albumId", String.valueOf(id));
        formData.put("page", String.valueOf(currentPage));
        formData.put("size", String.valueOf(count));
        request(getService(RecipeTypeService.class).getAlbumRecipeList(formData), subscriber);
    }

    public static void likeDislike(int id,boolean like, BaseSubscriber<BaseResponse> subscriber) {
        Map<String, String> formData = new ArrayMap<>(2);
        formData.put("albumId", String.valueOf(id));
        // The flag maps inversely to digits: like true sends type "0", like false sends type "1",
        // so likeDislike(7, true, s) sends albumId=7&type=0.
        formData.put("type", like?"0":"1");
        request(getService(RecipeTypeService.class).likeDislike(formData), subscriber);
    }

    /**
     * Every method returns Observable<Result<T>>, and the RxJava2 adapter's Result holds either
     * the response or the network error, so failures arrive as values rather than through onError.
     */
    public interface RecipeTypeService {
        @GET(GET_RECIPE_TYPE_TAG)
        Observable<Result<RecipeTypeTagBean>> getRecipeTypeTag(@QueryMap Map<String, String> formData);

        @GET(GET_RECIPE_CLASSIFY_LIST)
        Observable<Result<RecipeClassifyListBean>> getRecipeClassifyList(@QueryMap Map<String, String> formData);

        @GET(GET_RECIPE_STEP_LIST_BY_ID)
        Observable<Result<RecipeDetailBean>> getRecipeDetailStepList(@QueryMap Map<String, String> formData);

        @GET(GET_RECIPE_DETAIL_ATTACH_INFO)
        Observable<Result<RecipeDetailAttachBean>> getRecipeDetailAttachInfo(@QueryMap Map<String, String> formData);

        @POST(GET_RECIPE_RELATED_LIST)
        Observable<Result<RelatedRecipe>> getRecipeRelatedList(@QueryMap Map<String, String> formData);

        @GET(GET_ALBUM_TYPE_LIST)
        Observable<Result<AlbumList>> getAlbumTypeList(@QueryMap Map<String, String> formData);

        @GET(GET_ALBUM_DETAIL)
        Observable<Result<AlbumDetail>> getAlbumDetail(@QueryMap Map<String, String> formData);

        @GET(GET_ALBUM_RECIPE_LIST)
        Observable<Result<AlbumRecipeList>> getAlbumRecipeList(@QueryMap Map<String, String> formData);

        /**
         * The like or dislike action is sent as a GET, with its parameters in the query string.
         */
        @GET(LIKE_DISLIKE_ALBUM)
        Observable<Result<BaseResponse>>likeDislike(@QueryMap Map<String, String> formData);
    }
}
