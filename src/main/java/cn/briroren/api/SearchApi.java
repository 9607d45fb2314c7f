/*
 * Fetches the hot recipe category setting: getHotClassify builds the Retrofit SearchService and
 * passes its observable to the inherited request helper, which reports the result to the given
 * subscriber.
 */
package cn.briroren.api;

import cn.briroren.classify.bean.HotClassify;

import com.xiaochushuo.base.http.BaseApi;
import com.xiaochushuo.base.http.BaseSubscriber;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;

public class SearchApi extends BaseApi
{
    public static void getHotClassify(BaseSubscriber<HotClassify> subscriber)
    {
        request(getService(SearchService.class).getHotClassify()
                , subscriber);
    }

    public interface SearchService
    {
        /**
         * The absolute URL overrides any base URL, so this call always goes to this host.
         */
        @GET("http://api.cookbook.example/pub/system/value?name=HOT_RECIPE_CATEGORY")
        Observable<Result<HotClassify>> getHotClassify();
    }
}
