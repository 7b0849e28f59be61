/*
 * Shows one profit category: a heading taken from a ProfitTitleEntity in the fragment arguments,
 * and a vertical list that is filled when the presenter calls showEntireTypes. initView binds the
 * views, sets up the list and adapter, then reads the arguments; onLazyLoad later asks the
 * presenter to load data for the entity's type. That order matters, because onLazyLoad needs the
 * entity read in initView and showEntireTypes needs the adapter.
 */
package com.fendaria.component.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.R;
import com.fendaria.presenter.finance.ProfitEntirePresenter;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.ProfitEntireAdapter;
import com.fendaria.view.promote.ProfitEntireView;
import com.fendaria.model.entity.EntireTypeList;
import com.fendaria.model.entity.ProfitTitleEntity;

public class ProfitEntireFragment extends BaseFragment<ProfitEntirePresenter, ProfitEntireView> implements ProfitEntireView {

    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.fragment_profit_entire_one)
    TextView one;

    @BindView(R.id.fragment_profit_entire_line)
    View line;

    @BindView(R.id.fragment_profit_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_profit_title)
    TextView title;

    ProfitTitleEntity titleEntity;

    ProfitEntireAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit_entire;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The views must be bound before any use, because initStatusView and the setup calls below
        // all dereference the bound fields.
        ButterKnife.bind(this, contentView);
        initStatusView(llItem);
        // Creates the adapter here so it exists before showEntireTypes can be called with data.
        clearKeyword();
        loadDataIfNeeded();
    }

    private void loadDataIfNeeded() {
        // Requires arguments set as in newInstance8. Without a Bundle, getArguments returns null
        // and this line throws.
        titleEntity = (ProfitTitleEntity) getArguments().getSerializable("content");
        if (title != null && titleEntity != null) {
            title.setText(titleEntity.name);

            // When the entity's name equals this literal, the views one and line are hidden. Every
            // other name leaves them visible.
            if ("订单收益".equalsIgnoreCase(titleEntity.name)) {
                one.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sets up the RecyclerView with a vertical layout manager and a fixed size. It attaches an
     * adapter that starts with no data and gives that adapter a view for the empty case.
     */
    private void clearKeyword() {
        LinearLayoutManager mgr = new LinearLayoutManager(getActivity());
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mgr);
        mRecyclerView.setHasFixedSize(true);
        /* 实例化适配器 */
        adapter = new ProfitEntireAdapter(null);
        mRecyclerView.setAdapter(adapter);
        //开启动画
        adapter.openLoadAnimation(1);
        //第一次开启
        adapter.isFirstOnly(true);
        // The view is inflated with a null parent, so layout parameters from the XML root are not
        // applied.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_small, null);
        adapter.setEmptyView(emptyView);
    }


    /**
     * Loading is skipped when the arguments held no entity or the presenter is not set. The
     * entity's type selects which data the presenter loads.
     */
    @Override
    protected void onLazyLoad() {
        if (titleEntity != null && presenter != null) {
            presenter.loadDatas(titleEntity.type);
        }
    }

    @Override
    protected Class getPresenterClass() {
        return ProfitEntirePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ProfitEntireView.class;
    }

    /**
     * Stores the entity under the key content, which loadDataIfNeeded reads back. The entity must
     * be Serializable for putSerializable.
     */
    public static BaseFragment newInstance8(ProfitTitleEntity entity) {
        ProfitEntireFragment entireFragment = new ProfitEntireFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", entity);
        entireFragment.setArguments(bundle);
        return entireFragment;
    }

    @Override
    public void showEntireTypes(EntireTypeList list) {
        // A null result, a null inner list and an empty list all take the else branch and pass
        // null to setNewData. Only a non-empty list is shown, and only then is the RecyclerView
        // made non-focusable.
        if (list != null && list.list != null && list.list.size() != 0) {
            adapter.setNewData(list.list);
            mRecyclerView.setFocusable(false);
        } else {
            adapter.setNewData(null);
        }
    }
}
