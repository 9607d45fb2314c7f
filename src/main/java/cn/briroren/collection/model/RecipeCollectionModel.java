/*
 * Sends each recipe collection call to the server or to a local greenDAO table, checking the login
 * state again on every call. When logged in, the call goes straight to CollectionApi with the
 * caller's subscriber. When logged out, the method changes or reads the table, then builds a map
 * in the server's JSON shape. Gson turns that map into the response type, and BaseApi.request
 * delivers it, so subscribers see one path in both cases. The DAO is taken once, when the model is
 * built.
 */
package cn.briroren.collection.model;

import com.google.gson.Gson;
import com.xiaochushuo.base.entity.BaseResponse;
import com.xiaochushuo.base.entity.RecipeCollectBean;
import com.xiaochushuo.base.entity.RecipeCollectBeanDao;
import com.xiaochushuo.base.http.BaseApi;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.manager.DataCacheManager;
import com.xiaochushuo.base.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.briroren.collection.model.bean.MineRecipeCollectionBean;
import cn.briroren.support.api.CollectionApi;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public class RecipeCollectionModel implements IRecipeCollectionDao {
    /**
     * Local collections in one page.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * The success state that the collection answers carry; every local answer uses it.
     */
    private static final String OK = "200";
    /**
     * Read during construction, so getDaoSession must return a session by then or building the
     * model fails.
     */
    private final RecipeCollectBeanDao mDao = DataCacheManager.getInstance().getDaoSession().getRecipeCollectBeanDao();

    @Override
    public void addCollection(RecipeCollectBean bean, BaseSubscriber<BaseResponse> subscriber) {
        if (UserManager.getInstance().isLogin()) {
            CollectionApi.cancelOrAddRecipeCollect(true, bean.getRecipeId(), subscriber);
        } else {
            // The table changes before the answer goes out, so a subscriber that reads the local
            // state sees the new row.
            addLocalCollection(bean, null);
            answer(state(OK), BaseResponse.class, subscriber);
        }
    }

    @Override
    public void cancelCollection(String recipeId, BaseSubscriber<BaseResponse> subscriber) {
        if (UserManager.getInstance().isLogin()) {
            CollectionApi.cancelOrAddRecipeCollect(false, recipeId, subscriber);
        } else {
            cancelLocalCollection(recipeId, null);
            answer(state(OK), BaseResponse.class, subscriber);
        }
    }

    @Override
    public void addLocalCollection(RecipeCollectBean bean, Object unused) {
        // recipeId is unique, so collecting again replaces the row.
        mDao.insertOrReplace(bean);
    }

    @Override
    public void cancelLocalCollection(String recipeId, Object unused) {
        // Deletes every row with this recipe id in one statement; an id with no row deletes
        // nothing and raises no error.
        mDao.queryBuilder().where(RecipeCollectBeanDao.Properties.RecipeId.eq(recipeId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public boolean getLocalRecipeCollectedState(String recipeId) {
        // Counts matching rows instead of loading them.
        return mDao.queryBuilder().where(RecipeCollectBeanDao.Properties.RecipeId.eq(recipeId)).count() > 0;
    }

    @Override
    public List<RecipeCollectBean> getLocalRecipeCollectionList(int page, Object unused) {
        // Newest first by update time. With 20 per page, page 2 skips the 40 newest rows and
        // returns rows 41 to 60; a page past the end comes back empty.
        return mDao.queryBuilder()
                .orderDesc(RecipeCollectBeanDao.Properties.UpdateTime)
                .offset(page * PAGE_SIZE)
                .limit(PAGE_SIZE)
                .list();
    }

    /**
     * The user's collections from the server, or the local page in the same shape while logged
     * out.
     */
    @Override
    public void getRecipeCollectionList(int page, BaseSubscriber<MineRecipeCollectionBean> subscriber) {
        if (UserManager.getInstance().isLogin()) {
            // The server is given the same page number plus the user id, and it answers the
            // subscriber directly.
            CollectionApi.getRecipeCollectionList(page, UserManager.getInstance().getUser().getUserId(), subscriber);
            return;
        }
        // Each row uses the server's JSON keys, so Gson fills the same ListBean fields for local
        // and server answers.
        List<Map<String, Object>> list = new ArrayList<>();
        for (RecipeCollectBean bean : getLocalRecipeCollectionList(page, null)) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", bean.getRecipeId());
            row.put("name", bean.getRecipeTitle());
            row.put("author", bean.getAuthor());
            row.put("imageid", bean.getImageId());
            row.put("hasVideo", bean.getIsHasVideo());
            list.add(row);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        // A page with no rows still sends data with an empty list, never a missing one.
        Map<String, Object> answer = state(OK);
        answer.put("data", data);
        answer(answer, MineRecipeCollectionBean.class, subscriber);
    }

    /**
     * Returns a new, mutable map, so getRecipeCollectionList can add its data key.
     */
    private static Map<String, Object> state(String state) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("state", state);
        return answer;
    }

    /**
     * Hands a local answer to the subscriber the way a server answer arrives.
     */
    private static <T> void answer(Map<String, Object> json, Class<T> type, BaseSubscriber<T> subscriber) {
        Gson gson = new Gson();
        // Converts the map to a JSON tree and then into the type, so each key fills the field of
        // the same name and keys without a matching field are dropped.
        T body = gson.fromJson(gson.toJsonTree(json), type);
        // Wraps the body in a successful Retrofit Result so that BaseApi.request handles it like a
        // network reply.
        BaseApi.request(Observable.just(Result.response(Response.success(body))), subscriber);
    }
}
