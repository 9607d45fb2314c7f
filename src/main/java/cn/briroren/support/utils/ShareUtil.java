/*
 * Builds a share link from a content type and an id. For each known type it takes the template
 * from ShareUrl, falls back to a fixed default when that template is empty, and replaces "{id}"
 * with the id. An unrecognised or null type returns an empty string. A new ShareUrl is created on
 * every call, so nothing is cached between calls.
 */
package cn.briroren.support.utils;

import android.text.TextUtils;

import cn.briroren.support.Config;
import cn.briroren.support.entity.ShareUrl;

public class ShareUtil {


    /**
     * 根据id和share类型生成分享链接
     */
    public static String getShareUrl(String shareType, String id) {
        ShareUrl shareUrls = getShareUrls();
        String url = "";
        // The constant is on the left side, so a null shareType falls through every branch and
        // returns "" without throwing.
        if (Config.ShareContentTypeCollectionSort.equals(shareType)) {
            url = TextUtils.isEmpty(shareUrls.getCollectionsort()) ? "http://m.cookshare.example/share?id={id}" : shareUrls.getCollectionsort();
            // String.replace swaps every "{id}", e.g. a template ending in recipeDetail/{id} with
            // id "42" ends in recipeDetail/42; a null id throws NullPointerException.
            url = url.replace("{id}", id);
        } else if (Config.ShareContentTypeRecipe.equals(shareType)) {
            url = TextUtils.isEmpty(shareUrls.getRecipe()) ? "http://m.cookshare.example/recipeDetail/{id}" : shareUrls.getRecipe();
            url = url.replace("{id}", id);
        } else if (Config.ShareContentTypeTalk.equals(shareType)) {
            url = TextUtils.isEmpty(shareUrls.getTalk()) ? "http://www.cookshare.example/m/talk.html?id={id}" : shareUrls.getTalk();
            url = url.replace("{id}", id);
        } else if (Config.ShareContentTypeTopic.equals(shareType)) {
            url = TextUtils.isEmpty(shareUrls.getTalktopic()) ? "http://www.cookshare.example/m/talktopic.html?id={id}" : shareUrls.getTalktopic();
            url = url.replace("{id}", id);
        } else if (Config.ShareContentTypeTeach.equals(shareType)) {
            url = TextUtils.isEmpty(shareUrls.getOnlineteach()) ? "http://www.cookshare.example/share/onlineteach/{id}.html" : shareUrls.getOnlineteach();
            url = url.replace("{id}", id);
        } else if (Config.ShareContentTypeCourseAlbum.equals(shareType)) {
            url = TextUtils.isEmpty(shareUrls.getTeachalbum()) ? "http://www.cookshare.example/html/teachalbum.html?id={id}" : shareUrls.getTeachalbum();
            url = url.replace("{id}", id);
        } else if (Config.ShareContentTypeKitchenStoryDetail.equals(shareType)) {
            url = TextUtils.isEmpty(shareUrls.getArticle()) ? "http://www.cookshare.example/page/article/{id}" : shareUrls.getArticle();
            url = url.replace("{id}", id);
        }
        // Still "" when no branch matched.
        return url;
    }

    /**
     * Returns a new object each time; whether its getters return templates depends on ShareUrl,
     * and any empty value selects the default in getShareUrl.
     */
    private static ShareUrl getShareUrls() {
        return new ShareUrl();
    }

}
