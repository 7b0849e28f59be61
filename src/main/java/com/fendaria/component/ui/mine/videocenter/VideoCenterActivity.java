/*
 * Shows the user's own videos in two tabs, published and liked, as a paged list with
 * pull-to-refresh and load-more. initData builds the refresh layout, the list with its empty view
 * and the title-bar add button, then onRetry asks the presenter for the current page and for the
 * publish permission. The presenter answers through the VideoDetailView callbacks: showVideoList
 * fills or extends the adapter, showPublishPermission and hidePublishButtons toggle the add and
 * empty-state buttons, and onDeleteSuccess drops a removed row. The fields page, tabType and
 * totalCount are shared by every request and paging decision, so tab switches and refreshes reset
 * page to 1 before requesting.
 */
package com.fendaria.component.ui.mine.videocenter;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.SpaceItemDecoration;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.VideoCenterAdapter;
import com.fendaria.contract.VideoDetailView;
import com.fendaria.model.entity.VideoEntity;
import com.fendaria.model.entity.VideoList;
import com.fendaria.presenter4.VideoPresenter;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 视频中心
 */
@Route(path = "/mine/VideoCenterActivity")
public class VideoCenterActivity extends BaseActivity<VideoPresenter, VideoDetailView> implements VideoDetailView {

    @BindView(R.id.video_center_publish)
    RadioButton mTxtPublish;
    @BindView(R.id.video_center_like)
    RadioButton mTxtLike;
    @BindView(R.id.video_center_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.video_center_recycler_view)
    RecyclerView mRecyclerView;

    VideoCenterAdapter adapter;

    /**
     * Empty-state view the adapter shows when it has no rows; its title, button and image are
     * rewritten on tab switches and permission results.
     */
    View emptyView;
    TextView emptyTitle;
    TextView emptyButton;
    ImageView emptyImage;
    /**
     * Current 1-based page; showVideoList replaces the list when it is 1 and appends otherwise.
     */
    int page = 1;
    /**
     * 1 is the published tab, 2 the liked tab; both click, showPublishPermission and handleEmptyAction
     * branch on these two values.
     */
    int tabType = 1;
    /**
     * Total item count from the last non-empty response; onLoadMore compares it against page * 10
     * to decide whether another page exists.
     */
    int totalCount = 0;
    /**
     * Image button taken from the base layout's right container and shown or hidden by the
     * permission callbacks.
     */
    ImageView addButton;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_video_center);
        ButterKnife.bind(this);
        setTitleRes(R.string.video_center_title);
        initRefreshLayout();
        initRecyclerView();
        initAddButton();
        // The list and add button must be built first, because the presenter callbacks this
        // triggers write to adapter, emptyTitle and addButton.
        onRetry();
    }

    @Override
    public void onRetry() {
        // Reuses the current page and tab, so a retry repeats the last request; it passes false
        // for the flag that tab switches set to true.
        presenter.getVideoCenter(page, tabType, false);
        presenter.getPermission();
    }

    /**
     * 初始化添加按钮
     */
    private void initAddButton() {
        addButton = (ImageView) rightContainer.findViewById(R.id.base_right_button);
        // Insets the icon by 11 dp on each side, converted to pixels.
        addButton.setPadding(dipToPx(11.0F), dipToPx(11.0F), dipToPx(11.0F), dipToPx(11.0F));
        Picasso.with(this).load(R.mipmap.icon_video_add).into(addButton);
        addButton.setOnClickListener(this::onAddButtonClick);
    }

    private void onAddButtonClick(View view) {
        // Opens the release-video screen through finishLoadMore, the same action the published
        // tab's empty-state button takes.
        finishLoadMore();
    }

    @Override
    protected Class getPresenterClass() {
        return VideoPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return VideoDetailView.class;
    }

    @OnClick({R.id.video_center_publish, R.id.video_center_like})
    void click(View view) {
        switch (view.getId()) {
            case R.id.video_center_publish:
                // Tapping the tab that is already active returns early, so paging is not reset and
                // nothing reloads.
                if (tabType == 1) {
                    return;
                }
                mTxtPublish.setChecked(true);
                mTxtLike.setChecked(false);
                Picasso.with(this).load(R.mipmap.empty_video_iv).into(emptyImage);
                emptyButton.setText(R.string.video_center_to_release);
                // The published tab's empty state depends on the user's video_push flag: "1" shows
                // the publish button, anything else or no user hides it and shows the permission
                // hint.
                if (presenter.getUser() != null && "1".equalsIgnoreCase(presenter.getUser().video_push)) {
                    emptyButton.setVisibility(View.VISIBLE);
                    emptyTitle.setText(R.string.video_center_no_release);
                } else {
                    emptyButton.setVisibility(View.GONE);
                    emptyTitle.setText("开通权限后方可发布视频");
                }
                // tabType and page are set before the request because showVideoList reads page to
                // choose between replacing and appending rows.
                tabType = 1;
                page = 1;
                presenter.getVideoCenter(page, tabType, true);
                break;
            case R.id.video_center_like:
                if (tabType == 2) {
                    return;
                }
                mTxtPublish.setChecked(false);
                mTxtLike.setChecked(true);
                Picasso.with(this).load(R.mipmap.empty_video_like).into(emptyImage);
                emptyTitle.setText(R.string.video_center_no_like);
                emptyButton.setText(R.string.video_center_to_look);
                // The liked tab's browse button is shown without any permission check.
                emptyButton.setVisibility(View.VISIBLE);
                tabType = 2;
                page = 1;
                presenter.getVideoCenter(page, tabType, true);
                break;
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        // The casts are needed because each chained setter returns a more general type; the
        // last-refresh time is hidden and the title size is 12.
        mRefreshLayout.setRefreshHeader(((ClassicsHeader) (((ClassicsHeader) new ClassicsHeader(this)
                .setTextSizeTitle(12.0F))
                .setPrimaryColorId(R.color.common_color_light_grey1))
                .setAccentColorId(R.color.common_color_red)).setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_light_grey1)
                .setAccentColorId(R.color.common_color_red));
        // Footer load-more is off; paging comes instead from the adapter's load-more listener set
        // in initRecyclerView.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // A pull always goes back to page 1 of the current tab, so showVideoList replaces the
        // rows.
        page = 1;
        presenter.getVideoCenter(page, tabType, false);
    }

    /**
     * 初始化列表
     */
    @SuppressLint("InflateParams")
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        // 6 dp spacing between items, converted to pixels.
        SpaceItemDecoration decoration = new SpaceItemDecoration(ScreenUtil.dip2px(this, 6.0F),
                false, 0);
        mRecyclerView.addItemDecoration(decoration);

        // The adapter starts with no data; rows arrive through showVideoList.
        adapter = new VideoCenterAdapter(this, null);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The fade-in plays only the first time an item appears, not on every rebind.
        adapter.isFirstOnly(true);

        // Inflated with no parent because the adapter attaches it; the default image matches the
        // published tab selected at start.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_with_btn, null);
        emptyTitle = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyButton = (TextView) emptyView.findViewById(R.id.empty_btn);
        emptyImage = (ImageView) emptyView.findViewById(R.id.empty_iv);
        Picasso.with(this).load(R.mipmap.empty_video_iv).into(emptyImage);
        emptyButton.setOnClickListener(this::onEmptyButtonClick);
        adapter.setEmptyView(emptyView);

        adapter.setOnLoadMoreListener(this::onLoadMore, mRecyclerView);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onEmptyButtonClick(View view) {
        handleEmptyAction();
    }

    private void onLoadMore() {
        // Treats each page as 10 items: with 25 total, on page 2 25 > 20 so page 3 is requested;
        // on page 3 25 <= 30 so the footer shows its end state.
        if (totalCount <= page * 10) {
            adapter.loadMoreEnd();
            return;
        }
        page++;
        presenter.getVideoCenter(page, tabType, false);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The tapped child view carries the video id as its tag; the position is kept so the
            // row can be removed after deletion succeeds.
            String id = (String) view.getTag();
            confirmDelete(position, id);
        } catch (Exception e) {
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter field rather than the callback's adapter parameter; a null entry
        // does nothing.
        VideoEntity entity = (VideoEntity) this.adapter.getData().get(position);
        if (entity != null) {
            ARouter.getInstance()
                    .build("/home/VideoDetailActivity")
                    .withString("id", entity.id)
                    .withString("url", entity.video_url)
                    .navigation();
        }
    }

    void handleEmptyAction() {
        // On the published tab the empty button leads to the release screen, on the liked tab to
        // the video list.
        if (tabType == 1) {
            finishLoadMore();
        } else {
            openVideoList();
        }
    }

    void finishLoadMore() {
        ARouter.getInstance().build("/mine/ReleaseVideoActivity").navigation();
    }

    void openVideoList() {
        ARouter.getInstance().build("/home/VideoListActivity").navigation();
    }

    @Override
    public void showVideoList(VideoList list) {
        // A null list, an empty page or an empty total counts as no data: on page 1 the rows are
        // cleared so the empty view shows and the refresh stops; on later pages only the load-more
        // indicator is reset.
        if (list == null || list.list == null || list.list.size() == 0 || TextUtils.isEmpty(list.total)) {
            if (page == 1) {
                adapter.setNewData(null);
                mRefreshLayout.finishRefresh();
            } else {
                adapter.loadMoreComplete();
            }
            return;
        }

        // totalCount changes only on non-empty responses and then drives onLoadMore.
        totalCount = list.getTotalDataSize();
        // The list itself decides, for the current page, whether more pages exist; if not, the
        // footer shows its end state.
        if (!list.canLoadMore(page)) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }

        if (page == 1) {
            adapter.setNewData(list.list);
            mRefreshLayout.finishRefresh();
        } else {
            adapter.addData(list.list);
        }
        // Runs after both branches so the load-more indicator returns to idle after each
        // successful page.
        adapter.loadMoreComplete();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Collapses any open header or footer when the screen leaves view.
        mRefreshLayout.closeHeaderOrFooter();
    }


    @Override
    public void finishLoading() {
        // Stops every indicator at once and marks the list as ended, so load-more stays off until
        // a later showVideoList enables it again.
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    @Override
    public void onDeleteSuccess(int count) {
        // The argument is used as the adapter position of the row to remove; confirmDelete passes
        // the row position into the presenter's delete call.
        adapter.remove(count);
        showToast("已删除视频");
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void showPublishPermission(String value) {
        // The value is normalised with FixValues.fixStr2 and only "1" grants publishing.
        if ("1".equalsIgnoreCase(FixValues.fixStr2(value))) {
            addButton.setVisibility(View.VISIBLE);
            emptyButton.setVisibility(View.VISIBLE);
            if (tabType == 1) {
                emptyTitle.setText(R.string.video_center_no_release);
            } else {
                emptyTitle.setText(R.string.video_center_no_like);
            }
        } else {
            // Without permission only the published tab hides its buttons; on the liked tab both
            // stay visible with the liked empty title.
            if (tabType == 1) {
                addButton.setVisibility(View.GONE);
                emptyButton.setVisibility(View.GONE);
                emptyTitle.setText("开通权限后方可发布视频");
            } else {
                addButton.setVisibility(View.VISIBLE);
                emptyButton.setVisibility(View.VISIBLE);
                emptyTitle.setText(R.string.video_center_no_like);
            }
        }
    }

    @Override
    public void hidePublishButtons() {
        addButton.setVisibility(View.GONE);
        emptyButton.setVisibility(View.GONE);
    }

    private void confirmDelete(int position, String videoId) {
        // Deletion runs only after the user confirms; cancelling does nothing, and the row is
        // removed in onDeleteSuccess, not here.
        DialogHelper.showConfirmCancelDialog(this, "温馨提示", "确定删除该视频吗?", "确认",
                "取消", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ((VideoPresenter) presenter).delete(videoId, position);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
