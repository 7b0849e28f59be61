package com.fendaria.component.ui.mine.credit;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.CreditAdapter;
import com.fendaria.contract.CreditView;
import com.fendaria.model.entity.CommonEntity;
import com.fendaria.model.entity.CreditEntity;
import com.fendaria.model.entity.CreditListEntity;
import com.fendaria.presenter4.CreditCardPresenter;

import java.util.ArrayList;

/**
 * 信用卡办理: the cards on offer (creditcard.get_list), ten a page, through CreditCardPresenter.
 * The title bar's 办卡进度 opens the progress page the server names (creditcard.stepSearch).
 */
@Route(path = "/mine/CreditActivity")
public class CreditActivity extends BaseActivity<CreditCardPresenter, CreditView> implements CreditView {

    RecyclerView mRecyclerView;
    CreditAdapter adapter;
    int page = 1;

    @Override
    protected Class getPresenterClass() {
        return CreditCardPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return CreditView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_credit);
        setTitleText("信用卡办理");
        setRightWordRes(R.string.credit_progress);
        rightWordView.setOnClickListener(v -> presenter.getProgress());

        mRecyclerView = (RecyclerView) findViewById(R.id.credit_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreditAdapter(this, new ArrayList<CreditEntity>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            page++;
            presenter.getAllCard(page);
        }, mRecyclerView);
        onRetry();
    }

    @Override
    public void onRetry() {
        page = 1;
        presenter.getAllCard(page);
    }

    @Override
    public void showCreditList(CreditListEntity result) {
        if (page == 1) {
            adapter.setNewData(result.list);
        } else if (result.list != null) {
            adapter.addData(result.list);
        }
        if (result.canLoadMore(page)) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showCreditMessage(String result) {
        if (TextUtils.isEmpty(result)) {
            showToast("暂无办卡进度");
            return;
        }
        ARouter.getInstance().build("/common/CommonWebActivity")
                .withString("title", getString(R.string.credit_progress))
                .withString("url", result)
                .navigation();
    }

    @Override
    public void onCreditStart() {
    }

    @Override
    public void onCreditEnd() {
    }

    @Override
    public void onCreditEmpty() {
    }

    @Override
    public void onCreditError() {
    }

    @Override
    public void showCommonResult(CommonEntity result) {
    }
}
