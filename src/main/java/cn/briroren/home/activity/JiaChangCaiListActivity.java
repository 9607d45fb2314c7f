/*
 * Shows one recipe album as a cover image, title and recipe count above a paged list of its
 * recipes, opened through start() with the album's extras. initData reads those extras, attaches
 * the adapter and fetches the first page. Pull-to-refresh and pull-up then call
 * getAlbumRecipeList, which shares the page counter and the adapter with the response callbacks.
 * Tapping a row opens the recipe detail screen and records a tracking event. Tapping a row's mask
 * view loads a reward ad, and when that ad flow ends the adapter's mask index is reset.
 */
package cn.briroren.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.briroren.R;
import cn.briroren.ad.MaskRewordAdHelper;
import cn.briroren.classify.activity.RecipeDetailActivity;
import cn.briroren.home.adapter.AlbumRecipeAdapter;
import cn.briroren.home.model.bean.AlbumRecipeList;
import cn.briroren.support.api.RecipeTypeApi;
import cn.briroren.support.track.TrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xiaochushuo.base.base.BaseStatusActivity;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.util.ContextCompatUtil;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.widget.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class JiaChangCaiListActivity extends BaseStatusActivity implements OnRefreshLoadMoreListener {
    private static final String ALBUM_ID = "albumId";
    private static final String PARENT_NAME = "parentName";
    private static final String NAME = "name";
    private static final String TOTAL_RECIPE = "totalRecipe";
    private static final String ALBUM_COVER = "albumCover";
    /**
     * Packs the album fields into extras under the keys above. initData reads them back with the
     * same keys, so a key changed in one place must change in both.
     */
    public static void start(Context context, int albumId, String parentName, String name, int totalRecipe, String albumCover) {
        Intent intent = new Intent(context, JiaChangCaiListActivity.class);
        intent.putExtra(ALBUM_ID, albumId);
        intent.putExtra(PARENT_NAME, parentName);
        intent.putExtra(NAME, name);
        intent.putExtra(TOTAL_RECIPE, totalRecipe);
        intent.putExtra(ALBUM_COVER, albumCover);
        context.startActivity(intent);
    }

    @BindView(R.id.ivBackground) ImageView ivBackground;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvDesc) TextView tvDesc;
    @BindView(R.id.refreshLayout) MySmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.toolbar) Toolbar toolbar;

    private int albumId;
    private String parentName;
    private String name;

    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a successful
     * response.
     */
    private int page;
    private MaskRewordAdHelper maskRewordAdHelper;
    /**
     * Created with the activity so that initListener can attach click listeners before initData
     * hands the adapter to the RecyclerView.
     */
    private AlbumRecipeAdapter albumRecipeAdapter = new AlbumRecipeAdapter();

    @Override
    protected int contentView() {
        return R.layout.activity_jiachangcai_list;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        albumRecipeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the mask view's clicks are handled. Rows appear only after the request
                // started at the end of initData, by which time maskRewordAdHelper has been
                // assigned.
                if(R.id.tvMaskView == view.getId()) {
                    maskRewordAdHelper.loadAd("YOUR_REWARD_AD_POS_ID");
                }
            }
        });
        albumRecipeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter.getItem returns null for an out-of-range position, so the null
                // check skips such taps.
                AlbumRecipeList.Data data = albumRecipeAdapter.getItem(position);
                if (data != null) {
                    RecipeDetailActivity.start(view.getContext(), String.valueOf(data.getCid()), parentName);
                    TrackHelper.typeTrack("100homecooking_recipe_num", name);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);

    }

    /**
     * String.format below uses the default locale, which is what the DefaultLocale lint
     * suppression accepts.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void initData() {
        recyclerView.setAdapter(albumRecipeAdapter);
        Intent intent = getIntent();
        GlideUtil.display(this, intent.getStringExtra(ALBUM_COVER), ivBackground);
        // Missing int extras default to 0, so an absent album id requests album 0 and an absent
        // total shows a count of 0.
        albumId = intent.getIntExtra(ALBUM_ID, 0);
        parentName = intent.getStringExtra(PARENT_NAME);
        name = intent.getStringExtra(NAME);
        tvTitle.setText(name);
        tvDesc.setText(String.format("| 已收录%d种做法", intent.getIntExtra(TOTAL_RECIPE, 0)));
        maskRewordAdHelper = new MaskRewordAdHelper(this, new MaskRewordAdHelper.OnMaskFinishListener() {
            @Override
            public void onMaskFinish() {
                // When the reward flow ends, the adapter's mask index is set back to -1.
                albumRecipeAdapter.setMaskIndex(-1);
            }
        });
        // Only this call passes isFirst true, so the blocking loading indicator appears for the
        // initial fetch only; later refreshes rely on the refresh layout's own indicator.
        getAlbumRecipeList(true, 0);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate has finished, so this transparent colour is applied
        // after anything set during creation.
        StatusBarCompat.setStatusBarColor(this, ContextCompatUtil.getColor(R.color.transparent));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more keeps the current page counter.
        getAlbumRecipeList(false, 1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh resets the page to 1 inside getAlbumRecipeList.
        getAlbumRecipeList(false, 0);
    }

    // refreshType: 0 = refresh (restart from page 1), 1 = load more
    private void getAlbumRecipeList(boolean isFirst, int refreshType) {
        if (isFirst) {
            showLoading();
        }
        // A refresh restarts at page 1, while load-more keeps the page left by the last success.
        // Example: the first load requests page 1 and leaves page at 2, so a pull-up requests page
        // 2 with 20 items.
        if (refreshType == 0) {
            page = 1;
        }
        RecipeTypeApi.getAlbumRecipeList(albumId, page, 20, new BaseSubscriber<AlbumRecipeList>(this, 0) {
            @Override
            public void onSuccess(AlbumRecipeList albumRecipeList) {
                if (isFirst) {
                    dismissLoading();
                }
                // A null data list is treated as empty, so the adapter and the end-of-data check
                // below always get a non-null list.
                List<AlbumRecipeList.Data> list = albumRecipeList.getData();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // A refresh replaces the adapter contents; load-more appends to them.
                if (refreshType == 0) {
                    albumRecipeAdapter.setNewData(list);
                } else {
                    albumRecipeAdapter.addData(list);
                }
                // Reports the load type, success and whether this page came back empty. Only an
                // empty page marks the end, so a short but non-empty last page still allows one
                // more pull-up.
                refreshLayout.finish(refreshType, true, list.isEmpty());
                page++;
            }
            @Override
            public void onFailed(int code, String message) {
                if (isFirst) {
                    dismissLoading();
                }
                // The page is not advanced on failure, so the next pull-up retries the same page.
                refreshLayout.finish(refreshType, false, false);
            }
        });
    }
}
