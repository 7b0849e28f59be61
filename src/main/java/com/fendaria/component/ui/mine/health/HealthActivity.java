package com.fendaria.component.ui.mine.health;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.HealthyPlanAdapter;
import com.fendaria.health.presenter.HealthPresenter;
import com.fendaria.model.entity.HealthEntity;
import com.fendaria.view.health.HealthView;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康体检: the health-check plans on offer (bodycheck.goodsList), loaded through HealthPresenter.
 */
@Route(path = "/mine/HealthActivity")
public class HealthActivity extends BaseActivity<HealthPresenter, HealthView> implements HealthView {

    RecyclerView mRecyclerView;
    HealthyPlanAdapter adapter;

    @Override
    protected Class getPresenterClass() {
        return HealthPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return HealthView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_health);
        setTitleText("健康体检");
        mRecyclerView = (RecyclerView) findViewById(R.id.health_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HealthyPlanAdapter(this, new ArrayList<HealthEntity>());
        mRecyclerView.setAdapter(adapter);
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.loadHealth();
    }

    @Override
    public void showHealthList(List<HealthEntity> healthList) {
        adapter.setNewData(healthList);
    }

    @Override
    public void showEmpty() {
        adapter.setNewData(new ArrayList<HealthEntity>());
    }
}
