/*
 * Shows a four-column grid of tool entries supplied by presenter.getToolData(). Tapping an entry
 * routes with ARouter to the path stored in that entry's activityPath. Binding happens in initData
 * before the grid is set up, because rvData is assigned only by the bind call.
 */
package com.fendaria.component.ui.mine.tools;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.presenter4.MinePresenter;
import com.fendaria.contract.BaseEmptyView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.MyOrderDataAdapter;
import com.fendaria.model.entity.MyOrderDataEntity;

/**
 * Description:服务中心
 */
@Route(path = "/mine/CustomerServiceActivity")
public class CustomerServiceActivity extends BaseActivity<MinePresenter, BaseEmptyView> implements BaseEmptyView {

    @BindView(R.id.rv_data)
    RecyclerView rvData;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_customer_service);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleText("服务中心");
        showStatus(6);

        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvData.setLayoutManager(manager);
        MyOrderDataAdapter adapter = new MyOrderDataAdapter();
        rvData.setAdapter(adapter);
        adapter.setNewData(presenter.getToolData());
        adapter.notifyDataSetChanged();
        // getItem can return null for an out-of-range position. That case, and any failure while
        // building or navigating the route, is caught and printed, so the tap is ignored.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            MyOrderDataEntity item = adapter.getItem(position);
            try {
                ARouter.getInstance().build(item.activityPath).navigation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected Class getPresenterClass() {
        return MinePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return BaseEmptyView.class;
    }
}
