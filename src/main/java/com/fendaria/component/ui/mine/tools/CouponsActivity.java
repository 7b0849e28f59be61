/*
 * Shows the user's coupons in a paged list filtered by one of three title tabs, and enables a
 * verify button only while a code has been typed. Each load goes through presenter.getCoupons with
 * the current status and page. The results come back in showCouponsList, which replaces the list
 * on page 1 and appends on later pages, while finishLoading stops every spinner. The fields
 * status, page and totalCount are shared by the tab handler, pull-to-refresh, load-more and the
 * result callback, so each path resets or advances page before asking the presenter.
 */
package com.fendaria.component.ui.mine.tools;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.presenter4.CouponPresenter;
import com.fendaria.contract.CouponsView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.CouponsAdapter;
import com.fendaria.model.entity.CouponsEntity;
import com.fendaria.model.entity.CouponsList;
import com.fendaria.utils.FixValues;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/CouponsActivity")
public class CouponsActivity extends BaseActivity<CouponPresenter, CouponsView>
        implements CouponsView {
    @BindView(R.id.coupons_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.coupons_title)
    LinearLayout mLayoutTitle;
    @BindView(R.id.coupons_code)
    EditText mEtCode;
    @BindView(R.id.coupons_verify)
    TextView mTxtVerify;
    @BindView(R.id.coupons_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initRecyclerView over couponList; responses reach it through setNewData and
     * addData.
     */
    CouponsAdapter adapter;
    List<CouponsEntity> couponList = new ArrayList<>();
    /**
     * Number of the most recently requested page; refresh and tab changes reset it to 1, and only
     * loadMore advances it.
     */
    int page = 1;
    /**
     * Total taken from the last non-empty response; loadMore compares it with page times ten to
     * decide whether to stop.
     */
    int totalCount = 0;
    /**
     * Filter sent to the presenter: empty for the first tab, "used" for the second and "past" for
     * the third.
     */
    String status = "";

    @Override
    public void onStop() {
        super.onStop();
        // Collapses any open refresh header or footer so it is not left showing when the screen
        // comes back.
        mRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    protected void initData() {
        // Order matters here. The layout must be set before ButterKnife.bind finds the views, and
        // the views must be bound before the text and click streams subscribe to them. The first
        // request is issued only after the refresh layout and the adapter exist, because
        // showCouponsList and finishLoading both use them.
        setContentLayout(R.layout.activity_coupons);
        setTitleText("优惠券");
        ButterKnife.bind(this);
        finishLoadMore();
        bindVerifyButton();
        // Marks the first tab to match the initial empty status.
        selectTitle(R.id.coupons_title1);
        initRefreshLayout();
        initRecyclerView();
        onRetry();
    }

    @Override
    public void onRetry() {
        // Reloads with whatever status and page are current, so a retry after a failed later page
        // asks for that same page again.
        presenter.getCoupons(status, false, page);
    }

    @Override
    protected Class getPresenterClass() {
        return CouponPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return CouponsView.class;
    }

    private void onCodeChanged(CharSequence charSequence) throws Exception {
        // Runs on every text change; an empty or null text disables the verify button.
        mTxtVerify.setEnabled(!TextUtils.isEmpty(charSequence));
    }

    private void finishLoadMore() {
        // RxTextView.textChanges emits the current text as soon as it is subscribed, so the verify
        // button starts disabled while the field is empty. If subscribing throws, the button is
        // left enabled instead.
        try {
            addDisposable(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mEtCode)
                    .subscribe(this::onCodeChanged));
        } catch (Exception e) {
            mTxtVerify.setEnabled(true);
        }
    }

    private void bindVerifyButton() {
        // throttleFirst passes only the first click in each two-second window, so rapid taps reach
        // onVerifyClicked once.
        addDisposable(com.jakewharton.rxbinding2.view.RxView
                .clicks(mTxtVerify).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::onVerifyClicked));
    }

    private void onVerifyClicked(Object o) throws Exception {
        onVerify();
    }

    private void onVerify() {
    }

    @OnClick({R.id.coupons_title1, R.id.coupons_title2, R.id.coupons_title3})
    void clickTitle(View view) {
        switch (view.getId()) {
            case R.id.coupons_title1:
                // Tapping the tab that is already selected returns early, which avoids a duplicate
                // reload. Otherwise the status changes and the tab is highlighted. page goes back
                // to 1 so the response replaces the list instead of being appended to it.
                if ("".equalsIgnoreCase(status)) return;
                status = "";
                selectTitle(R.id.coupons_title1);
                page = 1;
                presenter.getCoupons(status, true, page);
                break;
            case R.id.coupons_title2:
                if ("used".equalsIgnoreCase(status)) return;
                status = "used";
                selectTitle(R.id.coupons_title2);
                page = 1;
                presenter.getCoupons(status, true, page);
                break;
            case R.id.coupons_title3:
                if ("past".equalsIgnoreCase(status)) return;
                status = "past";
                selectTitle(R.id.coupons_title3);
                page = 1;
                presenter.getCoupons(status, true, page);
                break;
            default:
                break;
        }
    }

    private void selectTitle(int viewId) {
        // Gives the chosen button a 44 by 2 dp underline and clears the selected state and
        // underline from every other child. Each child of mLayoutTitle is cast to Button, so a
        // child of any other type would throw ClassCastException.
        Button tempButton = (Button) findViewById(viewId);
        Drawable drawable = getResources().getDrawable(R.drawable.bg_order_titleline);
        drawable.setBounds(0, 0, dipToPx(44), dipToPx(2));
        tempButton.setSelected(true);
        tempButton.setCompoundDrawables(null, null, null, drawable);
        int count = mLayoutTitle.getChildCount();
        for (int i = 0; i < count; i++) {
            if (viewId != mLayoutTitle.getChildAt(i).getId()) {
                mLayoutTitle.getChildAt(i).setSelected(false);
                ((Button) mLayoutTitle.getChildAt(i)).setCompoundDrawables(null, null, null, null);
            }
        }
    }

    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this)
                .setTextSizeTitle(12.0F).setPrimaryColorId(R.color.common_color_light_grey1).setAccentColorId(R.color.common_color_red)
                .setEnableLastTime(false)
        );
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this)
                .setTextSizeTitle(12.0F).setPrimaryColorId(R.color.common_color_light_grey1).setAccentColorId(R.color.common_color_red));
        // Footer pull-to-load is turned off; paging is driven instead by the adapter's load-more
        // listener set in initRecyclerView.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> onRefresh(refreshlayout));
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // A pull always restarts from page 1 within the current tab.
        page = 1;
        presenter.getCoupons(status, false, page);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        adapter = new CouponsAdapter(this, couponList);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(1);
        adapter.isFirstOnly(true);

        // The adapter shows this view whenever its data is empty, including after showCouponsList
        // clears the list on an empty first page.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView empty_tv = emptyView.findViewById(R.id.empty_tv);
        ImageView empty_iv = emptyView.findViewById(R.id.empty_iv);
        empty_tv.setText("您还没有优惠券哦~");
        adapter.setEmptyView(emptyView);
        Picasso.with(this).load(R.mipmap.no_coupons_data).into(empty_iv);

        // Called when the list is scrolled to its end; loadMore decides whether another page is
        // requested.
        adapter.setOnLoadMoreListener(() -> loadMore(), mRecyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_coupons_img:
                        // Flips the tapped item's expand flag and redraws the whole list so that
                        // row shows the new state.
                        CouponsEntity entity = (CouponsEntity) CouponsActivity.this.adapter.getData().get(position);
                        if (entity == null) {
                            return;
                        }
                        if (entity.isExpand()) {
                            entity.setExpand(false);
                        } else {
                            entity.setExpand(true);
                        }
                        CouponsActivity.this.adapter.notifyDataSetChanged();
                        break;

                    case R.id.item_coupons_btn: {
                        try {
                            CouponsEntity item = (CouponsEntity) CouponsActivity.this.adapter.getData().get(position);
                            if (item == null) {
                                return;
                            }
                            // A tap opens goods search with this coupon's id only when
                            // FixValues.fixStr2(item.check) equals "0", ignoring case; the screen
                            // then finishes. Any exception on this path is caught and the tap is
                            // dropped.
                            if (!"0".equalsIgnoreCase(FixValues.fixStr2(item.check))) return;
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/good/GoodsSearchActivity")
                                    .withString("couponid", item.id).navigation();
                            finish();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    private void loadMore() {
        // Example: with totalCount 25 and page 2, the product is 20, which is below 25, so page
        // becomes 3 and that page is requested. At page 3 the product is 30, which is at least 25,
        // so the adapter is told the list has ended and nothing is requested. A totalCount still 0
        // from before any response stops at once.
        if (totalCount <= page * 10) {
            adapter.loadMoreEnd();
            return;
        }
        page += 1;
        presenter.getCoupons(status, false, page);
    }

    @Override
    public void showCouponsList(CouponsList couponsList) {
        // A null response, a null or empty list, or an empty total counts as no data. On page 1
        // the list is cleared and the pull refresh stops; on later pages only the load-more
        // spinner stops. page is left unchanged.
        if (couponsList == null
                || couponsList.list == null
                || couponsList.list.size() == 0
                || TextUtils.isEmpty(couponsList.total)) {
            if (page == 1) {
                adapter.setNewData(null);
                mRefreshLayout.finishRefresh();
            } else {
                adapter.loadMoreComplete();
            }
            return;
        }
        totalCount = couponsList.getTotalDataSize();
        // The response's canLoadMore decides whether the adapter shows its end-of-list state or
        // keeps load-more enabled.
        if (!couponsList.canLoadMore(page)) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
        // Page 1 replaces the data and ends the pull refresh; later pages are appended.
        if (page == 1) {
            adapter.setNewData(couponsList.list);
            mRefreshLayout.finishRefresh();
        } else {
            adapter.addData(couponsList.list);
        }
        adapter.loadMoreComplete();
    }

    @Override
    public void finishLoading() {
        // Stops both the pull refresh and load-more, then puts the adapter's load-more into its
        // end state.
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }
}
