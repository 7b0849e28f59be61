/*
 * Plays one video full-screen with an overlay of like, comment, share and goods controls, and
 * shows the video's comments in a bottom-sheet dialog. Startup binds views, receives the "url" and
 * "id" extras through ARouter injection, starts playback and asks the presenter for the video
 * detail. The presenter answers through VideoDetailView callbacks such as showVideoDetail,
 * showComments, onCommentAdded and onLikeSuccess. The presenter's stored VideoDetailEntity and
 * VideoCommentList are the shared state that most handlers read and update. Comments are kept as
 * first-level groups in firstLevelList and flattened by buildCommentList into commentItems, the
 * list the adapter displays, so every change to the groups is followed by a rebuild and a notify.
 */
package com.fendaria.component.ui.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fendaria.HImageLoader;
import com.fendaria.MApplication;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.DialogCommentAdapter;
import com.fendaria.component.beans.ComponentBeans.ModeHolder;
import com.fendaria.component.beans.ComponentBeans.ViewStateHolder;
import com.fendaria.component.wechat.WeChatHelper;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.GoodsControlPanel;
import com.fendaria.component.widget.InputTextMsgDialog;
import com.fendaria.component.widget.SpaceItemDecoration;
import com.fendaria.component.widget.cache.ImageLoader;
import com.fendaria.component.widget.video.artplayer.VideoPlayerListener;
import com.fendaria.component.widget.video.artplayer.VideoPlayerManager;
import com.fendaria.component.widget.video.artplayer.VideoView;
import com.fendaria.model.bean.CommentMoreBean;
import com.fendaria.model.bean.FirstLevelBean;
import com.fendaria.model.bean.SecondLevelBean;
import com.fendaria.model.entity.VideoCommentList;
import com.fendaria.model.entity.VideoCommentListT;
import com.fendaria.model.entity.VideoDetailEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.video.presenter.VideoDetailPresenter;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.RecyclerViewUtil;
import com.fendaria.utils.StatusBarUtil;
import com.fendaria.view.video.VideoDetailView;
import com.socks.library.KLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

@Route(path = "/home/VideoDetailActivity")
public class VideoDetailActivity extends BaseActivity<VideoDetailPresenter, VideoDetailView> implements BaseQuickAdapter.RequestLoadMoreListener, VideoDetailView {
    @BindView(R.id.video_detail_v)
    VideoView mVideoView;
    @Autowired(name = "url")
    String videoUrl;
    @Autowired(name = "id")
    String videoId;
    GoodsControlPanel controlPanel;
    TextView tvTitle;
    View ivLeft;
    View ivRight;
    CircleImageView headView;
    ImageView ivLike;
    TextView tvLikeCount;
    ImageView ivComment;
    TextView tvCommentCount;
    ImageView ivShare;
    TextView tvShareCount;
    View goodsDetailLayout;
    ImageView goodsDetailIv;
    TextView tvToDetail;
    TextView tvUserDesc;
    TextView tvUserName;
    TextView tvCommentTitle;
    View ivCommentClose;
    RecyclerView rvComments;
    DialogCommentAdapter commentAdapter;
    View commentLayout;
    BottomSheetDialog commentDialog;
    private InputTextMsgDialog inputDialog;
    private int scrollOffset;
    private RecyclerViewUtil scrollUtil;

    /**
     * Flattened rows the adapter shows; the adapter is built on this same list, so
     * buildCommentList changes it in place and a notifyDataSetChanged call is enough to redraw.
     */
    private List<MultiItemEntity> commentItems = new ArrayList<>();
    /**
     * First-level comment groups, each holding its loaded replies in child_list; this is the
     * source that buildCommentList flattens into commentItems.
     */
    private List<FirstLevelBean> firstLevelList = new ArrayList<>();
    /**
     * Last slideOffset reported by the bottom sheet, read when the sheet starts settling to decide
     * whether to dismiss the dialog.
     */
    float dragOffset = 0;
    /**
     * 1-based page of first-level comments last requested; showComments(VideoCommentList) reads it
     * to choose between replacing and appending.
     */
    int page = 1;
    /**
     * Maps a first-level comment id to a number: 1 when the id is first recorded, then pageNum + 1
     * each time a page of its replies arrives.
     */
    Map<String, Integer> commentIds = new HashMap<>();
    /**
     * Share result listener passed to the Tencent SDK in onActivityResult; only a non-empty JSON
     * response reaches onShareData, which reports the share to the presenter.
     */
    IUiListener uiListener=new ShareListener(){
        @Override
        protected void onShareData(JSONObject response) {
            super.onShareData(response);
            presenter.shareSuccess(presenter.getVideoDetailEntity().id);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever this screen leaves the foreground.
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared player manager's resources held for this activity once the screen is
        // destroyed.
        VideoPlayerManager.getInstance().release(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10103: QQ share request code
        if(requestCode==10103){
            // Routes the share result to uiListener, so its ShareListener callbacks run for this
            // request; every other result goes only to the superclass.
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        // The order matters: the layout and ButterKnife binding must exist before mVideoView is
        // used, and ARouter injection must fill videoUrl and videoId before initControlPanel sets
        // up the player and onRetry requests the detail.
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        scrollUtil = new RecyclerViewUtil();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        initControlPanel();
        initCommentDialog();
        onRetry();
    }

    @Override
    public void onRetry() {
        // Requests the video detail by id; the presenter answers through showVideoDetail.
        presenter.loadVideoDetail(videoId);
    }

    /**
     * Flattens firstLevelList into commentItems: each group adds its bean, then its loaded
     * replies, then a CommentMoreBean when child_num exceeds the replies loaded. A currentIndex of
     * 0 or less rebuilds from scratch; a positive index appends only the groups from that index
     * on. With no groups at all, a single placeholder row of type 4 is added only when
     * commentItems is empty, and otherwise the rows are left as they are.
     */
    private void buildCommentList(int currentIndex) {
        if (firstLevelList.isEmpty()) {
            if (commentItems.isEmpty()) {
                commentItems.add(new MultiItemEntity() {
                    @Override
                    public int getItemType() {
                        return getPlaceholderType();
                    }
                });
            }
            return;
        }
        // Clearing here makes a full rebuild start from an empty list; appends keep existing rows
        // and continue from them.
        if (currentIndex <= 0) {
            commentItems.clear();
        }
        // Running counter copied into positionCount, seeded with the rows already present. Example
        // from empty: a group with 2 of 5 replies gives 0+2+2 = 4 for the group, both replies and
        // its more row; a following group with no replies gets 4+2 = 6.
        int currentCount = commentItems.size();
        int length = firstLevelList.size();
        for (int i = 0; i < length; i++) {
            if (i < currentIndex) {
                continue;
            }
            FirstLevelBean bean = firstLevelList.get(i);
            if (bean != null) {
                // Stores the group's index in firstLevelList; replies and more rows carry the same
                // index, and sendComment and onCommentAdded use it to find the group.
                bean.position = i;
                currentCount += 2;
                List<SecondLevelBean> secondLevelBeans = bean.child_list;
                if (secondLevelBeans != null && !secondLevelBeans.isEmpty()) {
                    int secondLength = secondLevelBeans.size();
                    currentCount += secondLength;
                    bean.positionCount = currentCount;
                    commentItems.add(bean);
                    for (int j = 0; j < secondLength; j++) {
                        SecondLevelBean secondLevelBean = secondLevelBeans.get(j);
                        secondLevelBean.childPosition = j;
                        secondLevelBean.position = i;
                        secondLevelBean.positionCount = currentCount;
                        commentItems.add(secondLevelBean);
                    }
                    // The more row appears only while unloaded replies remain; with child_num 5
                    // and 2 loaded, last is 3 and totalCount is 6.
                    if (bean.child_num > secondLength) {
                        CommentMoreBean moreBean = new CommentMoreBean();
                        moreBean.id = bean.id;
                        moreBean.setPosition(i);
                        moreBean.last = bean.child_num - secondLength;
                        moreBean.setPositionCount(currentCount);
                        moreBean.setTotalCount(bean.child_num + 1);
                        commentItems.add(moreBean);
                    }
                } else {
                    bean.positionCount = currentCount;
                    commentItems.add(bean);
                }
            }
        }
    }

    private void resetFirstLevelList() {
        // Replaces the list object instead of clearing it, so a list previously taken from a
        // VideoCommentList bean is no longer the one that gets filled.
        firstLevelList = new ArrayList<>();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    protected void initStatusView() {
    }

    @Override
    protected Class getPresenterClass() {
        return VideoDetailPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return VideoDetailView.class;
    }

    /**
     * Looks up the overlay's views from a GoodsControlPanel, sets up the player with the video
     * address, attaches the panel, wires the click handlers and starts playback; videoUrl must
     * already be injected.
     */
    private void initControlPanel() {
        controlPanel = new GoodsControlPanel(this);
        tvTitle = controlPanel.findViewById(R.id.tvTitle);
        ivLeft = controlPanel.findViewById(R.id.ivLeft);
        ivRight = controlPanel.findViewById(R.id.ivRight);
        headView = controlPanel.findViewById(R.id.video_head);
        ivLike = controlPanel.findViewById(R.id.video_like);
        tvLikeCount = controlPanel.findViewById(R.id.video_like_count);
        ivComment = controlPanel.findViewById(R.id.video_comment);
        tvCommentCount = controlPanel.findViewById(R.id.video_comment_count);
        ivShare = controlPanel.findViewById(R.id.video_share);
        tvShareCount = controlPanel.findViewById(R.id.video_share_count);
        goodsDetailLayout = controlPanel.findViewById(R.id.video_goods_detail);
        tvToDetail = controlPanel.findViewById(R.id.video_to_detail);
        tvUserDesc = controlPanel.findViewById(R.id.video_user_desc);
        tvUserName = controlPanel.findViewById(R.id.video_user_name);
        goodsDetailIv = controlPanel.findViewById(R.id.video_goods_detail_iv);

        // A fresh listener is installed on the shared player manager each time this screen is set
        // up.
        VideoPlayerManager.getInstance().setPlayerListener(new VideoPlayerListener());

        // Plays through the image loader's proxy address when the application provides a loader;
        // if obtaining or using it throws, playback falls back to the fixed direct path.
        try {
            ImageLoader loader = MApplication.getImageLoader(this);
            String url;
            if (loader != null) {
                url = loader.getProxyUrl(FixValues.fixVideoPath(videoUrl));
            } else {
                url = FixValues.fixVideoPath(videoUrl);
            }
            mVideoView.setUp(url);
        } catch (Exception exception) {
            mVideoView.setUp(FixValues.fixVideoPath(videoUrl));
        }
        mVideoView.setControlPanel(controlPanel);
        setControlListeners();
        mVideoView.start();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Each overlay control forwards to one action; the goods text and the goods layout both open
     * the goods detail.
     */
    void setControlListeners() {
        ivLeft.setOnClickListener(this::onBackClick);
        ivRight.setOnClickListener(this::onGoodsSearchClick);
        tvToDetail.setOnClickListener(this::onToDetailClick);
        goodsDetailLayout.setOnClickListener(this::onGoodsDetailIvClick);
        ivLike.setOnClickListener(this::onLikeClick);
        ivComment.setOnClickListener(this::onCommentClick);
        ivShare.setOnClickListener(this::onShareClick);
    }

    private void onGoodsSearchClick(View view) {
        openGoodsSearch();
    }

    private void onToDetailClick(View view) {
        openGoodsDetail();
    }

    private void onGoodsDetailIvClick(View view) {
        openGoodsDetail();
    }

    private void onLikeClick(View view) {
        doLike();
    }

    private void onCommentClick(View view) {
        showComments();
    }

    private void onShareClick(View view) {
        showShareDialog();
    }

    /**
     * Builds the comment bottom sheet once; a later call returns at once while commentDialog
     * exists.
     */
    private void initCommentDialog() {
        if (commentDialog != null) {
            return;
        }
        View view = View.inflate(this, R.layout.dialog_comment, null);
        tvCommentTitle = view.findViewById(R.id.dialog_comment_title);
        ivCommentClose = view.findViewById(R.id.dialog_comment_iv_close);
        rvComments = view.findViewById(R.id.dialog_comment_rv_lists);
        commentLayout = view.findViewById(R.id.dialog_layout_comment);

        commentDialog = new BottomSheetDialog(this, R.style.dialog);
        commentDialog.setContentView(view);
        commentDialog.setCanceledOnTouchOutside(true);

        // The behavior belongs to the sheet container, which is the parent of the inflated view
        // after setContentView.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
        // Peek height is the full screen height in pixels, so the collapsed sheet is as tall as
        // the display allows.
        behavior.setPeekHeight(getCommentPanelHeight());
        ivCommentClose.setOnClickListener(this::onCommentDialogClose);
        commentLayout.setOnClickListener(this::onCommentLayoutClick);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swiping the sheet to hidden is undone by returning it to collapsed, so dismissal
                // happens only through the settling check below, the close button or a tap
                // outside.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    // slideOffset runs from -1 when hidden to 0 when collapsed; a drag past -0.28,
                    // about a quarter of the way down, dismisses the dialog once the sheet starts
                    // settling.
                    if (dragOffset <= -0.28) {
                        commentDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                dragOffset = slideOffset;
            }
        });

        // The adapter shares commentItems with this activity, so rebuilding the list and notifying
        // is how new comment rows appear.
        commentAdapter = new DialogCommentAdapter(this, commentItems);
        rvComments.setHasFixedSize(true);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(4, false, 0);
        rvComments.addItemDecoration(itemDecoration);
        disableItemAnimations(rvComments);
        // Scrolling near the end calls onLoadMoreRequested for the next first-level page.
        commentAdapter.setOnLoadMoreListener(this, rvComments);
        rvComments.setAdapter(commentAdapter);
        setCommentListeners();
    }

    private void onCommentDialogClose(View v) {
        commentDialog.dismiss();
    }

    private void onCommentLayoutClick(View v) {
        // A null view and position -1 make sendComment post a top-level comment on the video
        // instead of a reply.
        showInputDialog(null, false, null, -1);
    }

    /**
     * Sets every item animation duration to zero and turns off change animations, so the frequent
     * full rebuilds redraw without animating; the cast needs the RecyclerView's animator to be a
     * SimpleItemAnimator.
     */
    public void disableItemAnimations(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void setCommentListeners() {
        commentAdapter.setOnItemChildClickListener(this::onCommentChildClick);
        if (scrollUtil != null) {
            scrollUtil.initScrollListener(rvComments);
        }
    }

    /**
     * Dispatches taps inside comment rows by the row type stored as the clicked view's tag, then
     * by the view id within that row.
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 1 rows are first-level comments, type 2 replies, type 3 more-replies rows and type
        // 4 the placeholder, matching the casts in each case.
        final int viewType = (int) view.getTag();
        switch (viewType) {
            case 1:
                if (view.getId() == R.id.item_comment_layout) {
                    // The reply input targets the tapped first-level comment; its parent view's
                    // top decides how far the list scrolls while typing.
                    showInputDialog((View) view.getParent(), false, (MultiItemEntity) commentAdapter.getData().get(position), position);
                } else if (view.getId() == R.id.item_comment_like) {
                    FirstLevelBean bean = (FirstLevelBean) commentAdapter.getData().get(position);
                    // Type 1 tells the presenter this is a first-level like, and the matching bean
                    // is passed so onCommentLiked can flip it.
                    presenter.likeOrUnLikeComment(bean.id, position, 1, bean, null);
                }
                break;
            case 2:
                if (view.getId() == R.id.item_comment_child_group) {
                    showInputDialog(view, true, (MultiItemEntity) commentAdapter.getData().get(position), position);
                } else if (view.getId() == R.id.item_comment_child_like) {
                    SecondLevelBean bean = (SecondLevelBean) commentAdapter.getData().get(position);
                    presenter.likeOrUnLikeComment(bean.id, position, 2, null, bean);
                }
                break;
            case 3:
                CommentMoreBean moreBean = (CommentMoreBean) commentAdapter.getData().get(position);
                // The value looked up here is the number stored in commentIds, 1 before any reply
                // page has loaded, and it goes to the presenter as the page index for the next
                // replies request.
                int index = getCommentIndex(moreBean.id);
                KLog.e(moreBean.getPosition());
                KLog.e(index);
                KLog.e(position);
                // The group index from the more row is passed on so showChildComments can append
                // the replies to the right group.
                presenter.getSecondComment(moreBean.id, index, (int) moreBean.getPosition(), position);
                break;
            case 4://刷新一级评论数据
                refreshComments();
                break;
            default:
                break;
        }
    }

    /**
     * Resets to page 1: empties the groups, rebuilds the rows, rebinds the adapter and asks the
     * presenter for the first page again.
     */
    private void refreshComments() {
        firstLevelList.clear();
        resetFirstLevelList();
        buildCommentList(0);
        commentAdapter.setNewData(commentItems);
        page = 1;
        presenter.getFirstComment(videoId, page, true);
    }

    /**
     * With a position of 0 or more the comment is a reply to the given first-level or second-level
     * bean, passing the target's positionCount + 1 and its group index; a negative position posts
     * a top-level comment with empty parent id and both indexes 0.
     */
    private void sendComment(boolean firstLevel, MultiItemEntity firstLevelBean, int position, String content) {
        if (position >= 0) {
            if (firstLevelBean instanceof FirstLevelBean) {
                FirstLevelBean bean = (FirstLevelBean) firstLevelBean;
                int itemPositionCount = bean.positionCount;
                int realPosition = bean.position;
                presenter.addComment(videoId, content, bean.nickname, bean.id, itemPositionCount + 1, realPosition);
            } else if (firstLevelBean instanceof SecondLevelBean) {
                SecondLevelBean bean = (SecondLevelBean) firstLevelBean;
                int itemPositionCount = bean.positionCount;
                int realPosition = bean.position;
                presenter.addComment(videoId, content, bean.nickname, bean.id, itemPositionCount + 1, realPosition);
            }
        } else {
            presenter.addComment(videoId, content, presenter.getVideoDetailEntity().nickname, "", 0, 0);
        }
    }

    @Override
    public void onCommentAdded(MultiItemEntity firstLevelBean, int position, int firstLevelGroupIndex) {
        if (firstLevelBean instanceof FirstLevelBean) {
            firstLevelList.add(0, (FirstLevelBean) firstLevelBean);
            buildCommentList(0);
            commentAdapter.notifyDataSetChanged();
            rvComments.scrollToPosition(0);
        } else {
            // firstLevelGroupIndex must be a valid index into firstLevelList, and that group's
            // child_list must already exist.
            FirstLevelBean firstLevelItemBean = firstLevelList.get(firstLevelGroupIndex);
            SecondLevelBean secondLevelBean = (SecondLevelBean) firstLevelBean;
            firstLevelItemBean.positionCount++;
            secondLevelBean.position = position;
            firstLevelItemBean.child_list.add(secondLevelBean);
            firstLevelList.set(firstLevelGroupIndex, firstLevelItemBean);
            buildCommentList(0);
            commentAdapter.notifyDataSetChanged();

            // Scrolls after a 100 ms delay so the rebuilt list has laid out; positions at or past
            // the last row are clamped to the last row.
            rvComments.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) rvComments.getLayoutManager()).scrollToPositionWithOffset(position >= commentItems.size() - 1 ? commentItems.size() - 1 : position, position >= (commentItems.size() - 1) ? Integer.MIN_VALUE : rvComments.getHeight());
                }
            }, 100);
        }
        //评论数累加
        try {
            VideoDetailEntity detailEntity = presenter.getVideoDetailEntity();
            // Counts are stored as strings, so the total is parsed and rewritten, for example "12"
            // becomes "13"; any parse or null error is swallowed and the shown count stays
            // unchanged.
            detailEntity.comments = String.valueOf(Integer.parseInt(FixValues.fixStr2(presenter.getVideoDetailEntity().comments)) + 1);
            presenter.setVideoDetailEntity(detailEntity);
            tvCommentCount.setText(detailEntity.comments);
        } catch (Exception ignore) {

        }
    }

    /**
     * Opens the comment input for a target row, or for the video itself when view is null, after
     * dismissing any earlier input dialog.
     */
    private void showInputDialog(View view, boolean firstLevel, MultiItemEntity firstLevelBean, int position) {
        dismissInput();
        if (view != null) {
            // The row's top is scrolled by now and scrolled back by the same amount when the input
            // closes, so the target row stays visible above the input.
            scrollOffset = view.getTop();
            smoothScrollCommentList(scrollOffset);
        }
        // dismissInput always leaves inputDialog null, so a new dialog is built on every call and
        // its send listener captures this call's target and position.
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(this, R.style.dialog_center);
            inputDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    sendComment(firstLevel, firstLevelBean, position, msg);
                }

                @Override
                public void onDismiss() {
                    smoothScrollCommentList(-scrollOffset);
                }
            });
        }
        showInput();
    }

    /**
     * Vertical smooth scroll of the comment list by offset pixels; any exception is printed and
     * otherwise ignored.
     */
    public void smoothScrollCommentList(int offset) {
        try {
            rvComments.smoothScrollBy(0, offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInput() {
        inputDialog.show();
    }

    /**
     * Dismisses a showing dialog, cancels it and drops the reference so the next showInputDialog
     * builds a fresh one.
     */
    private void dismissInput() {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            inputDialog = null;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter.getVideoComment() == null || !presenter.getVideoComment().canLoadMore()) {
            if (page == 1) {
                commentAdapter.loadMoreEnd(true);
            } else {
                commentAdapter.loadMoreEnd(false);
            }
            return;
        }
        KLog.e(presenter.getVideoComment().current_page);
        KLog.e(presenter.getVideoComment().last_page);
        KLog.e("onLoadMoreRequested");
        // page is bumped before the request; showComments reads it to decide between
        // replacing and appending.
        page += 1;
        presenter.getFirstComment(videoId, page, false);
    }


    private void showShareDialog() {
        // Sharing needs the loaded detail and its share_info; without them the tap does nothing.
        if (presenter.getVideoDetailEntity() == null || presenter.getVideoDetailEntity().share_info == null) {
            return;
        }
        // Stops here when isLoginActivity returns false.
        if (!ActivityStartUtils.isLoginActivity(this)) {
            return;
        }
        DialogHelper.showShareDialog(this, true, true, false, false, new DialogHelper.ShareListener() {
            @Override
            public void onShareTarget(int area) {
                switch (area) {
                    case 1:
                        // Targets 1 and 2 both share on a new background thread, passing 0 and 1
                        // as the first argument; share_info is read from the presenter when the
                        // thread runs.
                        new Thread() {
                            @Override
                            public void run() {
                                WeChatHelper.getInstance().shareVideo(0, presenter.getVideoDetailEntity().share_info.title, presenter.getVideoDetailEntity().share_info.description, presenter.getVideoDetailEntity().share_info.url, presenter.getVideoDetailEntity().share_info.thumb);
                            }
                        }.start();
                        break;
                    case 2:
                        new Thread() {
                            @Override
                            public void run() {
                                WeChatHelper.getInstance().shareVideo(1, presenter.getVideoDetailEntity().share_info.title, presenter.getVideoDetailEntity().share_info.description, presenter.getVideoDetailEntity().share_info.url, presenter.getVideoDetailEntity().share_info.thumb);
                            }
                        }.start();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showComments() {
        // Viewing comments requires a logged-in session; otherwise the login screen opens instead.
        if (!UserSession.isLoggedIn()) {
            openLogin();
            return;
        }

        // The first open fetches page 1, and the dialog is shown by showComments. Later
        // opens reuse the comments already held.
        if (presenter.getVideoComment() == null) {
            page = 1;
            presenter.getFirstComment(videoId, page, true);
        } else {
            // dragOffset is reset so a drag value left from the last session cannot dismiss the
            // sheet as soon as it settles.
            dragOffset = 0;
            commentDialog.show();
        }
    }

    /**
     * Liking requires login; the presenter toggles the state and answers through onLikeSuccess.
     */
    private void doLike() {
        if (!UserSession.isLoggedIn()) {
            openLogin();
            return;
        }
        presenter.handleLikeOrUnlike(presenter.getVideoDetailEntity().id);
    }

    /**
     * Opens goods search and closes this screen.
     */
    void openGoodsSearch() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/good/GoodsSearchActivity")
                .navigation();
        finish();
    }

    /**
     * Needs a loaded detail with at least one goods item; otherwise it shows a toast and stops.
     * Only the first goods item is shown, and confirming opens its detail screen with isLimitBuy 0
     * and closes this one; cancelling does nothing.
     */
    void openGoodsDetail() {
        if (presenter.getVideoDetailEntity() == null || presenter.getVideoDetailEntity().goods == null || presenter.getVideoDetailEntity().goods.size() < 1) {
            showToast("商品已下架或无法查询到该商品信息");
            return;
        }
        DialogHelper.showGoodsDetailDialog(this, presenter.getVideoDetailEntity().goods.get(0), new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/good/goodsDetailsActivity")
                        .withString("goodsId", presenter.getVideoDetailEntity().goods.get(0).id)
                        .withInt("isLimitBuy", 0)
                        .navigation();
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Full display height in pixels, used as the comment sheet's peek height.
     */
    private int getCommentPanelHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void showVideoDetail(final VideoDetailEntity entity) {
        tvTitle.setText("视频详情");
        HImageLoader.displayHead(this, entity.avatar, headView);
        // is_dot equal to "1", ignoring case, means the user already liked the video.
        if ("1".equalsIgnoreCase(FixValues.fixStr2(entity.is_dot))) {
            Picasso.with(this)
                    .load(R.mipmap.icon_control_like)
                    .into(ivLike);
        } else {
            Picasso.with(this)
                    .load(R.mipmap.icon_control_unlike)
                    .into(ivLike);
        }
        tvLikeCount.setText(String.valueOf(entity.dotlaud));
        tvCommentCount.setText(FixValues.fixStr2(entity.comments));
        tvShareCount.setText(FixValues.fixStr2(entity.shares));
        tvUserName.setText("@" + entity.nickname);
        tvUserDesc.setText(entity.title);
        // The goods thumbnail is optional; a missing or empty goods list throws here and the image
        // is skipped.
        try {
            HImageLoader.displayImageSized(this, entity.goods.get(0).thumb, goodsDetailIv, "");
        } catch (Exception ignore) {
        }
        presenter.setVideoDetailEntity(entity);
    }

    @Override
    public void onLikeSuccess() {
        if ("1".equalsIgnoreCase(FixValues.fixStr2(presenter.getVideoDetailEntity().is_dot))) {
            VideoDetailEntity entity = presenter.getVideoDetailEntity();
            entity.is_dot = "0";
            entity.dotlaud = entity.dotlaud - 1;
            presenter.setVideoDetailEntity(entity);
            Picasso.with(this)
                    .load(R.mipmap.icon_control_unlike)
                    .into(ivLike);
            showToast("已取消点赞");
            tvLikeCount.setText(String.valueOf(entity.dotlaud));
        } else {
            VideoDetailEntity entity = presenter.getVideoDetailEntity();
            entity.is_dot = "1";
            entity.dotlaud = entity.dotlaud + 1;
            presenter.setVideoDetailEntity(entity);
            Picasso.with(this)
                    .load(R.mipmap.icon_control_like)
                    .into(ivLike);
            showToast("已点赞");
            tvLikeCount.setText(String.valueOf(entity.dotlaud));
        }
    }

    @Override
    public void showComments(VideoCommentList bean) {
        if (bean == null || bean.list == null || bean.list.size() == 0) {
            if (page > 1) {
                commentAdapter.loadMoreEnd(false);
                return;
            }
            dragOffset = 0;
            commentDialog.show();

            // For an empty first page the groups are emptied and recordCommentIds returns at once,
            // since the list is null or empty.
            firstLevelList = new ArrayList<>();
            recordCommentIds(bean == null ? null : bean.list, page);
            buildCommentList(0);
            commentAdapter.notifyDataSetChanged();

            dragOffset = 0;
            commentDialog.show();
            // The bean stored here may be null, in which case the next showComments() call fetches
            // page 1 again.
            presenter.setVideoComment(bean);

            return;
        }
        if (page == 1) {
            // Page 1 takes the response list itself as the group list, and its ids replace
            // everything in commentIds.
            firstLevelList = bean.list;
            recordCommentIds(bean.list, page);
            buildCommentList(0);
            commentAdapter.notifyDataSetChanged();

            dragOffset = 0;
            commentDialog.show();

            presenter.setVideoComment(bean);
        } else {
            firstLevelList.addAll(bean.list);
            recordCommentIds(bean.list, page);
            // Rebuilds only the new groups: with 10 groups held and 10 received, the list grows to
            // 20 and rows are appended from group index 10.
            buildCommentList(firstLevelList.size() - bean.list.size());
            commentAdapter.notifyDataSetChanged();
            commentAdapter.loadMoreComplete();

            presenter.setVideoComment(bean);
        }
    }

    /**
     * Records first-level ids; page 1 first clears the map. An id already present keeps its stored
     * number, and a new id gets 1; a null or empty list changes nothing, not even on page 1.
     */
    public void recordCommentIds(List<FirstLevelBean> lists, int page) {
        if (lists == null || lists.size() == 0) {
            return;
        }
        if (page == 1) {
            commentIds.clear();
        }
        for (FirstLevelBean bean : lists) {
            if (commentIds.containsKey(bean.id)) {
                continue;
            }
            commentIds.put(bean.id, 1);
        }
    }

    /**
     * Returns the number stored for id by recordCommentIds or showChildComments, or -1 for an id
     * never recorded.
     */
    public Integer getCommentIndex(String id) {
        if (commentIds.containsKey(id)) {
            return commentIds.get(id);
        }
        return -1;
    }

    @Override
    public void showChildComments(String id, VideoCommentListT bean, int groupId, int position, int pageNum) {
        try {
            firstLevelList.get(groupId).child_list.addAll(bean.list);
            buildCommentList(0);
            commentAdapter.notifyDataSetChanged();
            if (commentIds.containsKey(id)) {
                commentIds.put(id, pageNum + 1);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCommentLiked(int position, int type, FirstLevelBean bean, SecondLevelBean secondLevelBean) {
        int likedResId = R.mipmap.icon_video_comment_like;
        int unlikedResId = R.mipmap.icon_video_comment_unlike;
        if (type == 1) {
            RecyclerView.ViewHolder viewHolder = rvComments.findViewHolderForAdapterPosition(position);
            if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                ImageView likeIv = holder.getView(R.id.item_comment_like_iv);
                bean.isdotlaud = !bean.isdotlaud;
                likeIv.setImageResource(bean.isdotlaud ? likedResId : unlikedResId);
                FirstLevelBean netBean = bean;
                commentItems.set(position, netBean);
            }
        } else {
            RecyclerView.ViewHolder viewHolder = rvComments.findViewHolderForAdapterPosition(position);
            if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                ImageView likeIv = holder.getView(R.id.item_comment_child_like_iv);
                secondLevelBean.isdotlaud = !secondLevelBean.isdotlaud;
                likeIv.setImageResource(secondLevelBean.isdotlaud ? likedResId : unlikedResId);
                SecondLevelBean netBean = secondLevelBean;
                commentItems.set(position, netBean);
            }
        }
    }

    /**
     * Turns Tencent SDK share callbacks into toasts: a null result, an empty JSON object, an error
     * or a cancel all end the progress dialog and show a failure toast, and only a non-empty JSON
     * result reaches onShareData.
     */
    class ShareListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (response == null) {
                dismissProgressDialog();
                // Toasts go through showToastOnUiThread so they are shown on the main thread.
                showToastOnUiThread("分享失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse != null && jsonResponse.length() == 0) {
                dismissProgressDialog();
                showToastOnUiThread("分享失败");
                return;
            }
            onShareData((JSONObject) response);
        }

        @Override
        public void onError(UiError uiError) {
            dismissProgressDialog();

           showToastOnUiThread("分享失败");
        }

        @Override
        public void onCancel() {
            dismissProgressDialog();
            showToastOnUiThread("分享失败");
        }

        /**
         * Hook for a successful share response; it does nothing here, and uiListener overrides it
         * to report the share.
         */
        protected void onShareData(JSONObject response){

        }

    }

    /**
     * EventBus handler: mode STATE_SEVENTEEN reports a successful share to the presenter,
     * STATE_ONE shows a failure toast and other modes are ignored.
     */
    @Subscribe
    public void shareByteSuccess(ModeHolder holder) {
        if (holder.getMode() == ViewStateHolder.STATE_SEVENTEEN) {
            presenter.shareSuccess(presenter.getVideoDetailEntity().id);
        } else if (holder.getMode() == ViewStateHolder.STATE_ONE) {
            showToast("分享失败");
        }
    }

    /**
     * Same handling as shareByteSuccess, but keyed on the state of a ViewStateHolder event.
     */
    @Subscribe
    public void shareWeChatSuccess(ViewStateHolder stateBean) {
        if (stateBean.getState() == ViewStateHolder.STATE_SEVENTEEN) {
            presenter.shareSuccess(presenter.getVideoDetailEntity().id);
        } else if (stateBean.getState() == ViewStateHolder.STATE_ONE) {
            showToast("分享失败");
        }
    }

    @Override
    public void onShareSuccess() {
        showToast("分享成功");
        VideoDetailEntity entity = presenter.getVideoDetailEntity();
        entity.shares = String.valueOf(Integer.parseInt(FixValues.fixStr2(presenter.getVideoDetailEntity().shares)) + 1);
        presenter.setVideoDetailEntity(entity);
        tvShareCount.setText(entity.shares);
    }

    /**
     * Posts the toast to the main thread.
     */
    void showToastOnUiThread(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(message);
            }
        });
    }

    /**
     * Opens the login screen with this activity as the navigation context and custom enter and
     * exit animations.
     */
    public void openLogin() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/account/LoginOnlyActivity")
                .withTransition(R.anim.activity_open, R.anim.activity_out)
                .navigation(this);
    }

    /**
     * Row type of the placeholder added for an empty comment list; onCommentChildClick treats a
     * tap on type 4 as a request to reload the comments.
     */
    private static int getPlaceholderType() {
        return 4;
    }
}
