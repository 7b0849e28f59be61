/*
 * Shows the user's subscriptions as a paged list with keyword search, pull-to-refresh and
 * load-more. page, keyword and totalCount are shared state: search and refresh reset page to 1,
 * loadMore advances it, and every request passes page and keyword to presenter.loadMySub. Replies
 * come back through showSubscriptList, which replaces the list for page 1 and appends for later
 * pages. onCancelSubscribeSuccess is called after a cancel confirmed in a dialog. Tapping an item
 * opens the goods list for its merchid.
 */
package com.fendaria.component.ui.mine.tools;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.SubscriptionAdapter;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.contract.SubscriptView;
import com.fendaria.model.entity.CollectionEntity;
import com.fendaria.model.entity.SubscriptList;
import com.fendaria.presenter4.SubscriptionPresenter;
import com.fendaria.utils.FixValues;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

@Route(path = "/mine/SubscriptionActivity")
public class SubscriptionActivity extends BaseActivity<SubscriptionPresenter, SubscriptView> implements SubscriptView {
  @BindView(R.id.sub_refresh_layout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.sub_recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.subscription_code)
  EditText mEtSearch;

  SubscriptionAdapter subscriptionAdapter;

  /**
   * Next page to request, starting at 1; loadMore assumes ten rows per page.
   */
  int page = 1;
  /**
   * Trimmed search text, kept so refresh and load-more repeat the current search.
   */
  String keyword = "";
  /**
   * Total row count taken from a non-empty reply; an empty page 1 resets it to zero.
   */
  int totalCount = 0;

  @Override
  public void onStop() {
    super.onStop();
    // Stops any running refresh or load animation once the screen is no longer visible.
    mRefreshLayout.closeHeaderOrFooter();
  }

  @Override
  protected Class getPresenterClass() {
    return SubscriptionPresenter.class;
  }

  @Override
  protected Class getModelClass() {
    return SubscriptView.class;
  }

  @Override
  protected void initData() {
    setContentLayout(R.layout.activity_subscription);
    ButterKnife.bind(this);

    setTitleRes(R.string.my_subscription);
    // The refresh layout and the adapter are set up before the first request, because its reply is
    // delivered into both.
    setupRefresh();
    setupRecycler();
    onRetry();
    setupSearch();
  }

  private void setupSearch() {
    mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
      // Only the keyboard search action is handled; returning false for other actions leaves them
      // to default handling.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        hideKeyboard(mEtSearch);
        keyword = mEtSearch.getText().toString().trim();
        // A new search restarts at page 1, so its reply replaces the list.
        page = 1;
        presenter.loadMySub(page, keyword);
        return true;
      }
      return false;
    });
  }

  @Override
  public void onRetry() {
    presenter.loadMySub(page, keyword);
  }

  private void setupRefresh() {
    // 下拉刷新
    mRefreshLayout.setRefreshHeader(new ClassicsHeader(this)
            .setTextSizeTitle(12.0F)
            .setPrimaryColorId(R.color.common_color_light_grey1)
            .setAccentColorId(R.color.common_color_red)
            .setEnableLastTime(false));
    // 上拉加载
    mRefreshLayout.setRefreshFooter(new ClassicsFooter(this)
            .setTextSizeTitle(12.0F)
            .setPrimaryColorId(R.color.common_color_light_grey1)
            .setAccentColorId(R.color.common_color_red));
    // Further pages are loaded by the adapter's load-more listener, so the refresh layout's own
    // footer loading is switched off.
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setEnableOverScrollBounce(true);
    mRefreshLayout.setEnableOverScrollDrag(true);

    mRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> onRefresh(refreshLayout));
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    // Keeps the current keyword, so a refresh repeats the last search.
    page = 1;
    presenter.loadMySub(page, keyword);
  }

  private void setupRecycler() {
    LinearLayoutManager lm = new LinearLayoutManager(this);
    lm.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(lm);
    mRecyclerView.setHasFixedSize(true);

    // The adapter is created without data; showSubscriptList fills it.
    subscriptionAdapter = new SubscriptionAdapter(this, null);
    mRecyclerView.setAdapter(subscriptionAdapter);

    subscriptionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    // Items animate in only the first time they appear.
    subscriptionAdapter.isFirstOnly(true);
    View emptyView = LayoutInflater.from(this)
            .inflate(R.layout.view_empty_with_btn, null);
    TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_tv);
    TextView emptyButton = (TextView) emptyView.findViewById(R.id.empty_btn);
    ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_iv);
    emptyText.setText("您还没有订阅的品牌~");
    emptyButton.setText("去逛逛");
    Picasso.with(this).load(R.mipmap.no_sub).into(emptyImage);
    emptyButton.setOnClickListener(this::onEmptyButtonClick);
    // The empty view shows whenever the adapter has no data, as after an empty page 1.
    subscriptionAdapter.setEmptyView(emptyView);
    subscriptionAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);

    subscriptionAdapter.setOnItemChildClickListener(this::onItemChildClick);
    subscriptionAdapter.setOnItemClickListener(this::onItemClick);
  }

  private void onEmptyButtonClick(View view) {
    Intent intent = new Intent(SubscriptionActivity.this, HomeActivity.class);
    // The extra tells HomeActivity which fragment to show; this screen then finishes.
    intent.putExtra("fragment_tag_key", "home_fragment_tag");
    startActivity(intent);
    finish();
  }

  private void loadMore() {
    // At ten rows per page with totalCount 25, page 2 requests page 3 because 25 > 20, and on page
    // 3 loading ends because 25 <= 30.
    if (totalCount <= page * 10) {
      subscriptionAdapter.loadMoreEnd();
    } else {
      page++;
      presenter.loadMySub(page, keyword);
    }
  }

  private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Any failure here, such as a stale position, leaves the tap without effect.
    try {
      CollectionEntity entity = (CollectionEntity) subscriptionAdapter.getData().get(position);
      showCancelDialog(entity.id, position);
    } catch (Exception e) {
    }
  }

  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    try {
      CollectionEntity entity = (CollectionEntity) subscriptionAdapter.getData().get(position);
      // merchid passes through FixValues.fixStr2 before parseInt; a value that parseInt rejects
      // throws and is swallowed, so no navigation happens.
      ARouter.getInstance()
              .build("/good/goodsListActivity")
              .withInt("merchid",
                      Integer.parseInt(FixValues.fixStr2(entity.merchid)))
              .navigation();
    } catch (Exception e) {
    }
  }

  private void showCancelDialog(final String id, final int position) {
    DialogHelper.showConfirmCancelDialog(
            this,
            "温馨提示",
            "是否取消订阅？",
            "确认",
            "取消",
            new DialogHelper.ConfirmListener() {
              @Override
              public void onConfirm() {
                // The row's position goes along with the id; onCancelSubscribeSuccess removes a
                // row by position.
                presenter.cancelSub(id, position);
              }

              @Override
              public void onCancel() {
              }
            });
  }

  @Override
  public void showSubscriptList(SubscriptList data) {
    // An empty or incomplete reply on page 1 clears the shown list and totalCount. On later
    // pages it leaves them as they are and only completes the pending load.
    if (data == null || data.list == null || data.list.size() == 0 || TextUtils.isEmpty(data.total)) {
      if (page == 1) {
        totalCount = 0;
        subscriptionAdapter.setNewData(null);
      }
      mRefreshLayout.finishRefresh();
      subscriptionAdapter.loadMoreComplete();
      return;
    }
    // totalCount changes only on a non-empty reply, and loadMore compares it with page * 10.
    totalCount = data.getTotalDataSize();

    // canLoadMore decides from the current page whether to show the end footer or keep load-more
    // enabled.
    if (!data.canLoadMore(page)) {
      subscriptionAdapter.loadMoreEnd();
    } else {
      subscriptionAdapter.setEnableLoadMore(true);
    }

    // Page 1 replaces the data and stops the pull-to-refresh animation; later pages append.
    if (page == 1) {
      subscriptionAdapter.setNewData(data.list);
      mRefreshLayout.finishRefresh();
    } else {
      subscriptionAdapter.addData(data.list);
    }
    // Always completes the pending load so the adapter can trigger the next one.
    subscriptionAdapter.loadMoreComplete();
  }

  /**
   * Hide Keyboard
   *
   * @param view View
   */
  public void hideKeyboard(View view) {
    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService
            (Context.INPUT_METHOD_SERVICE);
    // Hides the soft keyboard attached to the view's window; flag 0 sets no extra conditions.
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }



  //取消后 在列表删除此项
  @Override
  public void onCancelSubscribeSuccess(int position) {
    // remove deletes the row at that position from the adapter's data and updates the list.
    subscriptionAdapter.remove(position);
    showToast("已取消订阅");
  }

  @Override
  public void finishLoading() {
    // Stops both spinners and marks load-more as ended; a later showSubscriptList with more pages
    // turns it back on.
    mRefreshLayout.finishRefresh();
    subscriptionAdapter.loadMoreComplete();
    subscriptionAdapter.loadMoreEnd();
  }
}
