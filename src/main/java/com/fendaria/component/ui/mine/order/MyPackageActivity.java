/*
 * Shows the delivery packages of one order in a list and opens the logistics screen for a tapped
 * package. Setup inflates the layout, binds the views, injects orderId from the route extras,
 * configures the refresh layout and the list, and then asks the presenter for page one of that
 * order's packages. Results arrive in showDeliveryItems, which appends them to the list shared
 * with the adapter and updates the summary title. A click on an item's child view routes to the
 * logistics screen with the order id and that item's send type and code.
 */
package com.fendaria.component.ui.mine.order;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.MyPackageAdapter;
import com.fendaria.view.order2.MyPackageView;
import com.fendaria.model.entity.DeliveryItemEntity;
import com.fendaria.order.presenter.MyPackagePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/MyPackageActivity")
public class MyPackageActivity extends BaseActivity<MyPackagePresenter, MyPackageView> implements MyPackageView {
    @BindView(R.id.package_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.package_my__refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.package_title)
    TextView mTxtTtitle;

    /**
     * This is the backing list that packageAdapter wraps. showDeliveryItems changes it in place,
     * so it must not be reassigned, or the adapter would keep showing the old list.
     */
    List<DeliveryItemEntity> deliveryItems = new ArrayList<>();
    MyPackageAdapter packageAdapter;

    /**
     * ARouter.inject in initData fills this from the intent extra of the same name. It stays null
     * if the caller did not pass that extra.
     */
    @Autowired(name = "orderId")
    String orderId;
    /**
     * Nothing in this class changes it, so each onRetry here requests page 1.
     */
    int page = 1;
    @Override
    protected void initData() {
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentLayout(R.layout.activity_my_package);
        ButterKnife.bind(this);
        setTitleText("我的包裹");
        // Injection has to happen before onRetry, so the first request carries the real orderId
        // instead of null.
        ARouter.getInstance().inject(this);
        initRefreshLayout();
        // This builds the RecyclerView and packageAdapter, which must exist before any results can
        // be shown.
        finishLoadMore();
        onRetry();
    }
    @Override
    public void onRetry() {
        // presenter is inherited from BaseActivity, which builds it from the class returned by
        // getPresenterClass.
        presenter.loadMyPackage(page,orderId);
    }

    @Override
    protected Class getPresenterClass() {
        return MyPackagePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return MyPackageView.class;
    }

    /**
     * Load-more and auto load-more are both disabled, so the list is not paged from the footer.
     * Over-scroll bounce and drag stay enabled.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_light_grey1)
                .setAccentColorId(R.color.common_color_red)
                .setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this)
                .setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_light_grey1)
                .setAccentColorId(R.color.common_color_red));
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
    }

    /**
     * Sets up a vertical list with a grey divider, a fade-in animation that plays once per item,
     * an empty-state view and the child-click handler. packageAdapter wraps deliveryItems
     * directly, so later additions appear after a notify call.
     */
    private void finishLoadMore() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration decoration =new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        //使RecyclerView保持固定的大小
        mRecyclerView.setHasFixedSize(true);
        decoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider_grey));
        mRecyclerView.addItemDecoration(decoration);//添加分割线
        packageAdapter = new MyPackageAdapter(this,deliveryItems);
        mRecyclerView.setAdapter(packageAdapter);
        packageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        packageAdapter.isFirstOnly(true);//仅第一次出现时使用动画

        // The view is inflated with no parent, so the root element's layout params from the XML
        // are ignored. The adapter shows this view while its data is empty.
        View emview = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView textView = emview.findViewById(R.id.empty_tv);
        textView.setText("您还没有物流信息~");
        packageAdapter.setEmptyView(emview);

        // i is the adapter position of the item whose child view was clicked, and openLogistics
        // uses it to look up the entry.
        packageAdapter.setOnItemChildClickListener((adapter, view, i) -> {

            openLogistics(adapter,view,i);

        });
    }

    /**
     * Reads the tapped entry by position and routes to the logistics screen. It passes orderId,
     * the entry's sendtype, the entry's code as "bundle", and empty refundid and type. Any
     * exception, such as an out-of-range position, is printed and the tap does nothing.
     */
    private void openLogistics(BaseQuickAdapter adapter, View view, int position) {
        try {
            DeliveryItemEntity itemData = (DeliveryItemEntity) packageAdapter.getData().get(position);
            ARouter.getInstance()
                    .build("/mine/LogisticsInfoActivity")
                    .withString("orderId", orderId)
                    .withString("sendtype", itemData.sendtype)
                    .withString("bundle", itemData.code)
                    .withString("refundid", "")
                    .withString("type", "")
                    .navigation();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * New entries are appended, not substituted, so delivering the same list twice shows each
     * package twice. A null list adds nothing, but the adapter is still refreshed and the "no
     * logistics found" title is shown.
     */
    @Override
    public void showDeliveryItems(List<DeliveryItemEntity> list) {
        if (list != null) {
            deliveryItems.addAll(list);
        }
        packageAdapter.notifyDataSetChanged();
        if (list!=null && list.size()>0){
            // Both placeholders get list.size(). For a three-entry list the title says the order
            // was split into 3 packages and 3 were sent. The count covers only this call's list,
            // not all of deliveryItems.
            mTxtTtitle.setText(String.format("当前订单已拆分成%d个包裹，%d个已发出",list.size(),list.size()));
        }else {
            mTxtTtitle.setText("未查询到物流信息");
        }
    }
}
