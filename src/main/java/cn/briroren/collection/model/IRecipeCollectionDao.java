/*
 * Contract for adding, removing, checking and listing recipe collections. The methods that take a
 * subscriber answer through it, while the local methods read or change the device store directly
 * and return at once.
 */
package cn.briroren.collection.model;

import com.xiaochushuo.base.entity.BaseResponse;
import com.xiaochushuo.base.entity.RecipeCollectBean;
import com.xiaochushuo.base.http.BaseSubscriber;

import java.util.List;

import cn.briroren.collection.model.bean.MineRecipeCollectionBean;

/**
 * Recipe collections: on the server while logged in, on this device otherwise. The local table
 * also mirrors the logged-in user's collections.
 */
public interface IRecipeCollectionDao {

    void addCollection(RecipeCollectBean bean, BaseSubscriber<BaseResponse> subscriber);

    void cancelCollection(String recipeId, BaseSubscriber<BaseResponse> subscriber);

    /**
     * RecipeCollectionModel ignores the second argument and passes null itself.
     */
    void addLocalCollection(RecipeCollectBean bean, Object unused);

    void cancelLocalCollection(String recipeId, Object unused);

    /**
     * True when the local store holds at least one row with this recipe id.
     */
    boolean getLocalRecipeCollectedState(String recipeId);

    /**
     * One page of the local collections, newest first; pages start at 0.
     */
    List<RecipeCollectBean> getLocalRecipeCollectionList(int page, Object unused);

    /**
     * When the answer is built locally, the page number has the same meaning as in
     * getLocalRecipeCollectionList.
     */
    void getRecipeCollectionList(int page, BaseSubscriber<MineRecipeCollectionBean> subscriber);
}
