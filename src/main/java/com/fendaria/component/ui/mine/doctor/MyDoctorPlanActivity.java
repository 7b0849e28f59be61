/*
 * Shows the user's doctor plans as a paged list with two tabs, purchased (planType 1) and gifted
 * (planType 0). All loading goes through DoctorListPresenter.loadDoctorPlan with the current
 * pageIndex and planType. Results come back in showDoctorList, which replaces the list on page 1
 * and appends on later pages. Pull-to-refresh and tab switches reset pageIndex to 1, and the
 * adapter's load-more listener advances it. totalCount from the last response decides when paging
 * stops.
 */
package com.fendaria.component.ui.mine.doctor;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.MyDoctorAdapter;
import com.fendaria.component.wechat.WeChatHelper;
import com.fendaria.view.doctor.DoctorListView;
import com.fendaria.model.entity.DoctorEntity;
import com.fendaria.model.entity.DoctorList;
import com.fendaria.presenter.consult.DoctorListPresenter;
import com.fendaria.utils.FixValues;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

@Route(path = "/mine/MyDoctorPlanActivity")
public class MyDoctorPlanActivity extends BaseActivity<DoctorListPresenter, DoctorListView>
        implements DoctorListView {

    @BindView(R.id.my_doctor_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.my_doctor_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_doctor1) //购买的套餐
    RadioButton mTxtPublish;
    @BindView(R.id.my_doctor2) //赠送的记录
    RadioButton mTxtLike;

    MyDoctorAdapter adapter;

    View emptyView;
    TextView emptyText;

    /**
     * This paging state is shared by onRefresh, loadMore, click and showDoctorList. pageIndex is
     * the last page requested, counting from 1, and totalCount is the total from the latest
     * non-empty response.
     */
    int pageIndex = 1;
    int totalCount = 0;
    int planType = 1;

    @Override
    public void onStop() {
        super.onStop();
        // Closes any header or footer still showing when the screen leaves the foreground.
        mRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_doctor_plan);
        ButterKnife.bind(this);
        setTitleText("我的套餐");
        initRefreshLayout();
        initRecyclerView();
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.loadDoctorPlan(pageIndex, planType, false);
    }

    @Override
    protected Class getPresenterClass() {
        return DoctorListPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return DoctorListView.class;
    }

    private void initRefreshLayout() {
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextSizeTitle(12f)
                .setPrimaryColorId(R.color.common_color_light_grey1)
                .setAccentColorId(R.color.common_color_red)
                .setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setTextSizeTitle(12f)
                .setPrimaryColorId(R.color.common_color_light_grey1)
                .setAccentColorId(R.color.common_color_red));
        // Load-more is turned off on the refresh layout because the adapter's load-more listener
        // drives paging; the layout only handles pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always returns to the first page of the current tab, so showDoctorList
        // replaces the list instead of appending to it.
        pageIndex = 1;
        presenter.loadDoctorPlan(pageIndex, planType, false);
    }

    @SuppressLint("InflateParams")
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new MyDoctorAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);

        //设置空视图
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        // emptyText is kept as a field because click rewrites its text whenever the tab changes.
        emptyText = emptyView.findViewById(R.id.empty_tv);
        emptyText.setText("暂未购买套餐");
        adapter.setEmptyView(emptyView);

        adapter.setOnLoadMoreListener(() -> loadMore(), mRecyclerView);

        //子控件点击事件
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i)
                -> onItemChildClick(baseQuickAdapter, view, i));
    }

    private void loadMore() {
        // Counts ten items per page. For example, with totalCount 25, page 2 checks 25 <= 20,
        // which is false, so page 3 is requested; on page 3, 25 <= 30 ends loading. While
        // totalCount is still 0, the first call ends loading at once.
        if (totalCount <= pageIndex * 10) {
            adapter.loadMoreEnd();
        } else {
            pageIndex = pageIndex + 1;
            presenter.loadDoctorPlan(pageIndex, planType, false);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception in the lookup or the branches is caught and dropped, so a row whose item
        // cannot be read or cast makes the tap do nothing.
        try {
            DoctorEntity doctorInfo = (DoctorEntity) this.adapter.getItem(position);
            switch (view.getId()) {
                case R.id.item_my_doctor_btn1:
                    WeChatHelper.getInstance().launchMiniProgram(
                            "YOUR_MINI_PROGRAM_ID",
                            "pages/index/main");
                    break;
                case R.id.item_doctor_receive_btn:
                    WeChatHelper.getInstance().launchMiniProgram(
                            "YOUR_MINI_PROGRAM_ID",
                            "pages/index/main");
                    break;
                case R.id.item_my_doctor_btn2:
                    // Only a can_set that fixStr2 turns into "1" avoids the toast, and in that
                    // case this branch takes no further action.
                    if (!"1".equalsIgnoreCase(FixValues.fixStr2(doctorInfo.can_set))) {
                        showToast("暂时无法赠送");
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.my_doctor1, R.id.my_doctor2})
    void click(View view) {
        switch (view.getId()) {
            case R.id.my_doctor1: //已购买的套餐
                // Tapping the tab that is already shown returns early, with no reload and
                // pageIndex unchanged.
                if (planType == 1) { //已经在套餐界面
                    return;
                }
                mTxtPublish.setChecked(true);
                mTxtLike.setChecked(false);
                emptyText.setText("暂未购买套餐");
                planType = 1;
                pageIndex = 1;
                // Tab switches pass true as the third argument; the first load, refresh and paging
                // pass false.
                presenter.loadDoctorPlan(pageIndex, planType, true);
                break;
            case R.id.my_doctor2://已赠送的套餐
                if (planType == 0) {//已经在赠送界面
                    return;
                }
                mTxtPublish.setChecked(false);
                mTxtLike.setChecked(true);
                emptyText.setText("暂无赠送记录");
                planType = 0;
                pageIndex = 1;
                presenter.loadDoctorPlan(pageIndex, planType, true);
                break;
        }
    }

    @Override
    public void showDoctorList(DoctorList doctorList, int type) {
        // A null or empty list, or an empty total, counts as no data. On page 1 the list is
        // cleared and the refresh stops; on later pages only the load-more state is completed.
        // totalCount keeps its old value in both cases.
        if (null == doctorList || null == doctorList.list || doctorList.list.size() == 0
                || TextUtils.isEmpty(doctorList.total)) { //无数据
            if (pageIndex == 1) { //如果是刷新操作
                adapter.setNewData(null);
                mRefreshLayout.finishRefresh();
            } else { //如果是加载更多操作
                adapter.loadMoreComplete();
            }
            return;
        }
        totalCount = doctorList.getTotalDataSize();
        // The response's canLoadMore(pageIndex) decides whether the footer shows its end state or
        // load-more stays enabled.
        if (!doctorList.canLoadMore(pageIndex)) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
        // Page 1 replaces the adapter contents and stops the refresh; later pages append and
        // complete the load-more state.
        if (pageIndex == 1) {
            adapter.setNewData(doctorList.list);
            mRefreshLayout.finishRefresh();
        } else {
            adapter.addData(doctorList.list);
            adapter.loadMoreComplete();
        }
    }
}
