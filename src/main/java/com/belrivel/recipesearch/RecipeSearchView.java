/*
 * A vertical LinearLayout that adds its own search bar as the first child and, after the XML
 * children are inflated, a RecyclerView of results as the last. showPage switches among the pages
 * in between. A search starts from the Search button, the keyboard's search action, a
 * chosen-suggestion event or RecipeSearchSdk. Each search writes the keyword into the box, saves
 * it to history and calls HomeApi, and a success fills the list and shows page 3. The view is
 * registered with EventBus and RecipeSearchSdk only while attached to a window.
 */
package com.belrivel.recipesearch;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;
import com.xiaochushuo.base.util.StringUtil;
import com.xiaochushuo.base.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import cn.briroren.ADSuyiADManager;
import cn.briroren.R;
import cn.briroren.classify.activity.RecipeDetailActivity;
import cn.briroren.home.model.HistorySearchModel;
import cn.briroren.home.model.bean.SearchRecipeBean;
import cn.briroren.support.api.HomeApi;
import cn.briroren.support.event.SearchRecipeEvent;
import cn.briroren.support.event.UpdateSearchKeywordListEvent;
import cn.briroren.support.event.UpdateSearchViewKeywordEvent;

/**
 * The search box and its results. Its children from the layout are the landing view (first),
 * shown while the box is empty, and the suggestion view (second), shown while typing; typing posts
 * UpdateSearchKeywordListEvent for the suggestions. A search shows the results in place of both.
 */
public class RecipeSearchView extends LinearLayout {
    private final EditText mEtKeyword;
    private final RecyclerView mRvResult;
    /**
     * The adapter draws this list directly, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<SearchRecipeBean.ListBean> mResults = new ArrayList<>();
    private final BaseQuickAdapter<SearchRecipeBean.ListBean, BaseViewHolder> mAdapter;
    /**
     * Starts from ADSuyiADManager.getMaskIndex(-1), and setMaskIndex replaces it. The row at this
     * layout position shows its mask view.
     */
    private int maskIndex = ADSuyiADManager.getMaskIndex(-1);
    /**
     * True while setKeyword changes the text, so the watcher neither switches pages nor posts
     * suggestions for a change made in code.
     */
    private boolean settingText;

    public RecipeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The bar is inflated without a parent and inserted at index 0, so it comes before the
        // layout's own children.
        View bar = inflate(context, R.layout.view_recipe_search_bar, null);
        addView(bar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEtKeyword = bar.findViewById(R.id.etSearchKeyword);
        // The Search button and the keyboard's search action both go through search(), which trims
        // the text and rejects it when empty.
        bar.findViewById(R.id.tvSearch).setOnClickListener(v -> search(mEtKeyword.getText().toString()));
        mEtKeyword.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString());
                // Returning true consumes the search action; other actions fall through to the
                // default handling.
                return true;
            }
            return false;
        });
        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (settingText) {
                    return;
                }
                // Whitespace-only text counts as empty and shows the landing page. Any other text
                // shows the suggestions and posts a sticky event, so a subscriber that registers
                // later still gets the latest keyword.
                String keyword = s.toString().trim();
                showPage(TextUtils.isEmpty(keyword) ? 1 : 2);
                if (!TextUtils.isEmpty(keyword)) {
                    EventBus.getDefault().postSticky(new UpdateSearchKeywordListEvent(keyword));
                }
            }
        });
        // Created in code but added only in onFinishInflate, so it ends up after the layout's
        // children.
        mRvResult = new RecyclerView(context);
        mRvResult.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BaseQuickAdapter<SearchRecipeBean.ListBean, BaseViewHolder>(R.layout.adapter_recipe_classify_list, mResults) {
            @Override
            protected void convert(BaseViewHolder helper, SearchRecipeBean.ListBean item) {
                helper.setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_author, item.getAuthorname())
                        .setText(R.id.tv_collect_count, String.format(mContext.getString(R.string.format_collect_count_s), StringUtil.getNum(item.getCollectCount())))
                        .setText(R.id.tv_praise_num, String.format(mContext.getString(R.string.format_praise_count_s), StringUtil.getNum(item.getLikeCount())))
                        .setGone(R.id.iv_play, item.isHasVideo())
                        .setGone(R.id.tvMaskView, helper.getLayoutPosition() == maskIndex)
                        .addOnClickListener(R.id.tvMaskView);
                GlideUtil.display(mContext, ImageUtil.getBelriVelImageUrl(item.getImageid(), "!m4"), (ImageView) helper.getView(R.id.iv_img));
            }
        };
        // A row tap opens the detail screen for the recipe at that position of mResults, the same
        // list the adapter draws.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                RecipeDetailActivity.start(getContext(), mResults.get(position).getId(), "搜索", true));
        // A tap on the mask view is not handled here. It only posts SearchRecipeEvent.MASK_CLICK
        // for whatever subscriber handles it.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> EventBus.getDefault().post(SearchRecipeEvent.MASK_CLICK));
        mRvResult.setAdapter(mAdapter);
        // The list stays hidden until a search succeeds and showPage(3) runs.
        mRvResult.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the XML children are added, so the list is appended last. A height of 0
        // with weight 1 makes it fill the remaining space.
        addView(mRvResult, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching registers the view and resets it to the landing page, so each return to the
        // window starts on page 1.
        RecipeSearchSdk.getInstance().attach(this);
        EventBus.getDefault().register(this);
        showPage(1);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering here balances the register in onAttachedToWindow, because EventBus throws
        // if the same object registers twice.
        EventBus.getDefault().unregister(this);
        RecipeSearchSdk.getInstance().detach(this);
        super.onDetachedFromWindow();
    }

    /**
     * A suggestion chosen from the list is searched at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeywordChosen(UpdateSearchViewKeywordEvent event) {
        // Any other source only fills the box. Since setKeyword sets settingText, the page does
        // not change and no suggestions are posted.
        if (event.isFromKeywordLists()) {
            search(event.getKeyword());
        } else {
            setKeyword(event.getKeyword());
        }
    }

    void search(String keyword) {
        // A null keyword becomes empty and, like whitespace, only shows a toast.
        final String query = keyword == null ? "" : keyword.trim();
        if (TextUtils.isEmpty(query)) {
            ToastUtil.toast("请输入搜索内容");
            return;
        }
        // The trimmed keyword replaces the box text before the request, and history stores it even
        // if the request later fails.
        setKeyword(query);
        new HistorySearchModel().saveKeyword(query);
        // Every search asks HomeApi by recipe name with 0 as the third argument, and a success
        // replaces the whole list rather than appending to it.
        HomeApi.searchRecipeByType(query, HomeApi.TYPE_SEARCH_BY_RECIPE_NAME, 0, new BaseSubscriber<SearchRecipeBean>() {
            @Override
            public void onSuccess(SearchRecipeBean result) {
                // A state other than "200" or a null list counts as a failure and reuses onFailed,
                // so the user sees the same toast as for a network error.
                if (!"200".equals(result.getState()) || result.getList() == null) {
                    onFailed(-1, result.getMessage());
                    return;
                }
                mResults.clear();
                mResults.addAll(result.getList());
                // notifyDataSetChanged rebinds every row, so the mask row is redrawn as well.
                mAdapter.notifyDataSetChanged();
                showPage(3);
                // RECIPE_SUCCESS is posted only after the list is filled and shown.
                EventBus.getDefault().post(SearchRecipeEvent.RECIPE_SUCCESS);
            }

            @Override
            public void onFailed(int code, String msg) {
                // code and msg are ignored, so every failure shows the same toast.
                ToastUtil.toast("网络异常");
            }
        });
    }

    void setMaskIndex(int index) {
        maskIndex = index;
        // Rebinding all rows hides the mask on the old row and shows it on the new one.
        mAdapter.notifyDataSetChanged();
    }

    private void setKeyword(String keyword) {
        // setText fires afterTextChanged synchronously, so the flag must be set before the call
        // and cleared after it.
        settingText = true;
        mEtKeyword.setText(keyword);
        // Places the cursor at the end of the new text.
        mEtKeyword.setSelection(mEtKeyword.length());
        settingText = false;
    }

    /**
     * 1 the landing view, 2 the suggestions, 3 the results.
     */
    private void showPage(int page) {
        // Child 0 is the search bar and the last child the result list; the layout's children sit
        // between them. A fragment's view is shown or hidden through its fragment, which hears of
        // it in onHiddenChanged (the landing page reloads its history there).
        FragmentManager fragments = getContext() instanceof FragmentActivity ? ((FragmentActivity) getContext()).getSupportFragmentManager() : null;
        // For example, with a landing view and a suggestion view the children are bar, landing,
        // suggestion, results. The loop then visits indexes 1 and 2, so showPage(2) shows only the
        // suggestion view, and page 3 matches neither index and hides both.
        for (int i = 1; i < getChildCount() - 1; i++) {
            // Outside a FragmentActivity there is no manager, so every child gets plain
            // visibility.
            Fragment fragment = fragments == null ? null : fragments.findFragmentById(getChildAt(i).getId());
            if (fragment != null) {
                // commitNowAllowingStateLoss applies the change before showPage returns and does
                // not throw when the activity's state is already saved.
                FragmentTransaction transaction = fragments.beginTransaction();
                (i == page ? transaction.show(fragment) : transaction.hide(fragment)).commitNowAllowingStateLoss();
            } else {
                getChildAt(i).setVisibility(i == page ? VISIBLE : GONE);
            }
        }
        // Page 3 is the only page that shows the result list; pages 1 and 2 hide it.
        mRvResult.setVisibility(page == 3 ? VISIBLE : GONE);
    }
}
