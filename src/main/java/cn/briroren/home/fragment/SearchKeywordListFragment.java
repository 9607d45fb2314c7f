/*
 * Shows keyword suggestions for the text being searched. The fragment registers on the EventBus
 * when its view is set up, and each sticky UpdateSearchKeywordListEvent stores its keyword and
 * requests the matching list from HomeApi. A reply is applied only if it is for the newest stored
 * keyword. Tapping a suggestion posts an UpdateSearchViewKeywordEvent carrying it, and destroying
 * the view removes the sticky event and unregisters.
 */
package cn.briroren.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.briroren.R;
import cn.briroren.home.model.bean.SearchKeywordListBean;
import cn.briroren.support.api.HomeApi;
import cn.briroren.support.event.UpdateSearchKeywordListEvent;
import cn.briroren.support.event.UpdateSearchViewKeywordEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaochushuo.base.base.BaseFragment;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 关键字列表
 */

public class SearchKeywordListFragment extends BaseFragment {

    /**
     * Newest keyword received; replies for any other keyword are ignored.
     */
    private String mKeyword;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing it.
     */
    private List<String> mLists;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    public static SearchKeywordListFragment newInstance() {
        return new SearchKeywordListFragment();
    }

    @Override
    protected int contentView() {
        return R.layout.frg_search_keyword_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Because the subscriber is sticky, a keyword posted before this view existed is delivered
        // as soon as registration happens.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mLists = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_search_keyword_item, mLists) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter must be bound to the RecyclerView before setEmptyView is given a layout id,
        // since that layout is inflated against the bound view.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_default_empty_match_parent);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position past the end of the list.
                if (null != mLists && position < mLists.size()) {
                    String keyword = mLists.get(position);
                    if (!TextUtils.isEmpty(keyword)) {
                        //设置关键字
                        EventBus.getDefault().post(new UpdateSearchViewKeywordEvent(keyword, true));
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
    /**
     * 关键字列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateSearchKeyword(UpdateSearchKeywordListEvent event) {
        // Stored before the request so the reply check compares against the newest keyword.
        mKeyword = event.getKeyword();
        getKeywordList(mKeyword);
    }

    private void getKeywordList(String keyword) {
        // A null or empty keyword sends no request and leaves the current list shown.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        HomeApi.getKeywordsList(keyword, new BaseSubscriber<SearchKeywordListBean>(this) {
            @Override
            public void onStart(Disposable disposable) {
                // Tracks the request in the fragment's disposable container.
                getDisposable().add(disposable);
            }

            @Override
            public void onSuccess(SearchKeywordListBean result) {
                // An answer for a keyword the user has typed past is dropped.
                if (!keyword.equals(mKeyword)) {
                    return;
                }
                // Success needs state "200" and a non-null list; any other reply goes to onFailed
                // with code -1, which shows a fixed toast and not the server message.
                if ("200".equals(result.getState()) && result.getList() != null) {
                    dismissLoadingDialog();
                    // Refilled in place so the adapter's list reference stays valid.
                    mLists.clear();
                    mLists.addAll(result.getList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    onFailed(-1, result.getMessage());
                }
            }
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissLoadingDialog();
                ToastUtil.toast("网络异常");
            }
        });
    }

    @Override
    public void onDestroyView() {
        //解除关键字列表
        EventBus.getDefault().removeStickyEvent(UpdateSearchKeywordListEvent.class);
        // Removing the sticky event first stops a later view from reloading the old keyword when
        // it registers; unregistering here pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
