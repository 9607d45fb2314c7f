/*
 * Shows a recipe album screen: a collapsing header with the album's cover, title and like count,
 * above a paged list of sub-categories that opens a list screen on tap. The screen is opened
 * through start with an album id. initData then looks up the matching album once in the full album
 * type list, caches it, and loads detail pages of 20 through getAlbumDetail. Later refreshes and
 * load-more calls reuse the cached album. The page, likeTotal and liked fields are shared by
 * showData, the like button and the login event, and changDianZanStatus keeps the count text, icon
 * and button visibility consistent with them. EventBus registration in initListener is paired with
 * unregistration in onDestroy.
 */
package cn.briroren.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import butterknife.OnClick;

import cn.briroren.R;
import cn.briroren.home.adapter.JiaChangCaiAlbumAdapter;
import cn.briroren.home.model.bean.AlbumDetail;
import cn.briroren.home.model.bean.AlbumList;
import cn.briroren.support.api.RecipeTypeApi;
import cn.briroren.support.event.LoginEvent;
import cn.briroren.support.track.TrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xiaochushuo.base.base.BaseStatusActivity;
import com.xiaochushuo.base.entity.BaseResponse;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.manager.UserManager;
import com.xiaochushuo.base.util.ContextCompatUtil;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.widget.MySmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家常菜页面
 */
public class JiaChangCaiActivity extends BaseStatusActivity implements OnRefreshLoadMoreListener {

    /**
     * Intent extra key written by start and read in initData; a missing extra yields album id 0.
     */
    private static final String ALBUM_ID = "albumId";
    private int albumId;
    /**
     * Next page to request; it is reset to 1 on refresh and advanced only after a non-empty page
     * is shown.
     */
    private int page;
    private int likeTotal;
    private boolean liked;
    private JiaChangCaiAlbumAdapter jiaChangCaiAlbumAdapter;
    private String albumCover;
    private String albumDescription;
    /**
     * Album matched from the type list; once set, further loads skip the list lookup.
     */
    private AlbumList.Album album;

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.ivMasking)
    ImageView ivMasking;
    @BindView(R.id.ivDianZan)
    ImageView ivDianZan;

    public static void start(Context context, int albumId) {
        Intent intent = new Intent(context, JiaChangCaiActivity.class);
        intent.putExtra(ALBUM_ID, albumId);
        context.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_jiachangcai;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter must exist before initListener sets its item click listener; it is attached
        // to the RecyclerView later, in initData.
        jiaChangCaiAlbumAdapter = new JiaChangCaiAlbumAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The header counts as collapsed once no more than 3/5 of the scroll range remains
                // visible. With a range of 500, offsetY is 300, and collapse begins at
                // verticalOffset -200, where 500 + (-200) = 300.
                int offsetY = appBarLayout.getTotalScrollRange() * 3 / 5;
                boolean collapsed = (appBarLayout.getTotalScrollRange() + verticalOffset) <= (offsetY);
                // When collapsed, the toolbar title takes the place of the large title and the
                // like count, so only one of them is visible.
                collapsingToolbarLayout.setTitleEnabled(collapsed);
                tvTitle.setVisibility(collapsed ? View.GONE : View.VISIBLE);
                tvDesc.setVisibility(collapsed ? View.GONE : View.VISIBLE);
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        jiaChangCaiAlbumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumDetail.Data.AlbumBos item = jiaChangCaiAlbumAdapter.getItem(position);
                if (item != null) {
                    // Passes the album-level description and cover along with the tapped item's
                    // id, title and count.
                    JiaChangCaiListActivity.start(view.getContext(), item.getId(),
                            albumDescription,
                            item.getTitle(), item.getCount(), albumCover);
                    TrackHelper.typeTrack("100homecooking_category_click", item.getTitle());
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        recyclerView.setAdapter(jiaChangCaiAlbumAdapter);
        collapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        GlideUtil.displayNoPlaceErrorCache(this, R.mipmap.bg_jiachangcai_top, ivMasking);

        albumId = getIntent().getIntExtra(ALBUM_ID, 0);
        // Type 0 is a fresh load that resets paging; true shows the loading state first.
        getJiaChangCaiData(0, true);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, ContextCompatUtil.getColor(R.color.transparent));
    }

    @OnClick(R.id.ivDianZan)
    public void onDianZanClick() {
        // The current liked value is sent unchanged. On success the local state flips and
        // likeTotal moves by one, without reloading the detail.
        if (UserManager.getInstance().checkLogin(this)) {
            RecipeTypeApi.likeDislike(albumId, liked, new BaseSubscriber<BaseResponse>(this, 0) {
                @Override
                public void onStart(Disposable d) {
                    showLoadingDialog();
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    dismissLoadingDialog();
                    changDianZanStatus(!liked, true);
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    dismissLoadingDialog();
                    toast(message);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jiaChangCaiAlbumAdapter != null) {
            jiaChangCaiAlbumAdapter.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Re-applies the current state without changing the count, so the like button's visibility
        // follows the new login state.
        changDianZanStatus(liked, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Type 1 appends the next page and leaves page as it is before the request.
        getJiaChangCaiData(1, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getJiaChangCaiData(0, false);
    }

    private void getJiaChangCaiData(int refreshType, boolean needShowLoading) {
        if (needShowLoading) {
            showLoading();
        }
        if (album != null) {
            getAlbumDetail(refreshType, album);
        } else {
            // Requests page 1 with size Integer.MAX_VALUE to get every album in one call, then
            // searches the result for albumId.
            RecipeTypeApi.getAlbumTypeList(1, Integer.MAX_VALUE, new BaseSubscriber<AlbumList>(this, 0) {
                @Override
                public void onSuccess(AlbumList albumList) {
                    List<AlbumList.Album> data = albumList.getData();
                    // An empty list, no matching id or a failed request all end in showEmpty.
                    if (data != null && !data.isEmpty()) {
                        AlbumList.Album match = null;
                        for (AlbumList.Album candidate : data) {
                            if (albumId == candidate.getId()) {
                                match = candidate;
                                break;
                            }
                        }

                        if (match != null) {
                            album = match;

                            collapsingToolbarLayout.setTitle(match.getDescription());
                            albumDescription = match.getDescription();
                            tvTitle.setText(match.getDescription());

                            albumCover = match.getCover();
                            GlideUtil.display(JiaChangCaiActivity.this, albumCover, ivBackground);
                            getAlbumDetail(refreshType, match);
                        } else {
                            showEmpty();
                        }
                    } else {
                        showEmpty();
                    }
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    showEmpty();
                }
            });
        }
    }

    private void getAlbumDetail(int refreshType, @NonNull AlbumList.Album album) {
        // refreshType 0 resets to the first page; any other value requests the current page.
        if (refreshType == 0) {
            page = 1;
        }
        // 20 items per page. For example, after the first successful load page is 2, so the next
        // load-more requests page 2.
        RecipeTypeApi.getAlbumDetail(album.getId(), page, 20, new BaseSubscriber<AlbumDetail>(this, 0) {
            @Override
            public void onSuccess(AlbumDetail data) {
                dismissLoading();
                // Empty or missing data still finishes with success and the third flag set, and a
                // failure finishes with both flags false. A non-empty page finishes through
                // showData with only the success flag set.
                if (data.getData() != null && data.getData().getAlbumBos() != null && !data.getData().getAlbumBos().isEmpty()) {
                    showData(refreshType, data.getData());
                } else {
                    refreshLayout.finish(refreshType, true, true);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                dismissLoading();
                refreshLayout.finish(refreshType, false, false);
            }
        });
    }


    @SuppressLint("DefaultLocale")
    private void showData(int refreshType, @NonNull AlbumDetail.Data data) {
        // page advances only here, so an empty or failed response leaves it on the same page for
        // the next attempt.
        page++;
        // The server's count and like state replace the local values on every loaded page,
        // including load-more pages.
        likeTotal = data.getLikeTotal();
        changDianZanStatus(data.getIsLike(), false);
        if (refreshType == 0) {
            // A refresh replaces the list; load-more appends to it.
            jiaChangCaiAlbumAdapter.setNewData(data.getAlbumBos());
        } else {
            jiaChangCaiAlbumAdapter.addData(data.getAlbumBos());
        }
        refreshLayout.finish(refreshType, true, false);
    }

    /**
     * needChangeTotal is true only after a successful like toggle. For example, liked false with a
     * total of 5 becomes liked true with a total of 6.
     */
    private void changDianZanStatus(boolean like, boolean needChangeTotal) {
        liked = like;
        if (needChangeTotal) {
            if (liked) {
                likeTotal++;
            } else {
                likeTotal--;
            }
        }
        tvDesc.setText(String.format("%d人点赞", likeTotal));
        ivDianZan.setImageResource(liked ? R.mipmap.icon_jiachangcai_yizan : R.mipmap.icon_jiachangcai_dianzan);
        // The like button is hidden for logged-out users, which is why the login event calls this
        // method.
        ivDianZan.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }
}
