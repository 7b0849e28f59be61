/*
 * Shows a list of delivery companies and returns the one the user taps to the caller as an
 * activity result. initData sets up the layout, the view bindings and the injected extra, then
 * asks DeliveryPresenter to load companies. The companies come back through showDeliveryCompanies.
 * It appends them to deliveryList, the list the adapter also holds, and marks the entry whose id
 * matches the passed-in company as chosen. Tapping a row puts that company in the result Intent
 * and finishes the screen.
 */
package com.fendaria.component.ui.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.ChooseDeliveryAdapter;
import com.fendaria.model.entity.DeliveryCompany;
import com.fendaria.order.presenter.DeliveryPresenter;
import com.fendaria.view.order2.DeliveryListView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/ChooseDeliveryActivity")
public class ChooseDeliveryActivity extends BaseActivity<DeliveryPresenter, DeliveryListView> implements DeliveryListView {
    @BindView(R.id.delivery_recyclerview)
    RecyclerView mRecyclerView;
    ChooseDeliveryAdapter adapter;
    @Autowired(name = "delivery")
    DeliveryCompany deliveryCompany;
    /**
     * Index of the company whose id matches deliveryCompany. It starts at -1 and stays there when
     * no company was passed in or none matches.
     */
    int selectedIndex = -1;

    /**
     * This same list instance is handed to the adapter in initRecyclerView, so results are added
     * into it and the adapter notified. Assigning a new list to this field would leave the adapter
     * showing the old one.
     */
    List<DeliveryCompany> deliveryList = new ArrayList<>();

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_choose_delivery);
        ButterKnife.bind(this);
        setTitleText("选择退货物流");
        // Injection must run before onRetry, because showDeliveryCompanies reads deliveryCompany to
        // mark the preselected entry.
        ARouter.getInstance().inject(this);
        // The adapter must exist before onRetry, because showDeliveryCompanies calls
        // adapter.notifyDataSetChanged when results arrive.
        initRecyclerView();
        onRetry();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider_grey));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new ChooseDeliveryAdapter(this, deliveryList);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemClickListener((adapter, view, position) ->
                onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The row is read from the field adapter, not from the lambda's parameter of the same
            // name. A position outside the data throws and lands in the catch, so the screen stays
            // open.
            DeliveryCompany company = (DeliveryCompany) this.adapter.getData().get(position);
            if (company != null) {
                Intent intent = new Intent();
                intent.putExtra("delivery", company);
                // The tapped company goes back under "delivery", the same key this screen reads
                // its preselection from.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRetry() {
        presenter.loadDelivery();
    }

    @Override
    protected Class getPresenterClass() {
        return DeliveryPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return DeliveryListView.class;
    }

    @Override
    public void showDeliveryCompanies(List<DeliveryCompany> deliveryCompanies) {
        // With no preselection, companies are appended as received and their choose flags are left
        // untouched.
        if (deliveryCompany == null) {
            selectedIndex = -1;
            if (deliveryCompanies != null) {
                deliveryList.addAll(deliveryCompanies);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (deliveryCompanies != null) {
                for (int i = 0; i < deliveryCompanies.size(); i++) {
                    DeliveryCompany company = deliveryCompanies.get(i);
                    // Ids are compared case-insensitively, and deliveryCompany must have a
                    // non-null id here. Example: passed id "ab1" and list ids ["x", "AB1"] mark
                    // index 1 as chosen, set selectedIndex to 1 and clear the flag on index 0.
                    if (deliveryCompany.getId().equalsIgnoreCase(company.getId())) {
                        company.setChoose(true);
                        selectedIndex = i;
                    } else {
                        company.setChoose(false);
                    }
                    deliveryCompanies.set(i, company);
                }
                // Each call appends to what is already shown rather than replacing it.
                deliveryList.addAll(deliveryCompanies);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
