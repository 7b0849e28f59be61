/*
 * Drives a paged card list and an application dialog through CreditCardPresenter, whose replies
 * come back through the CreditView callbacks. page is shared state: onRetry sets it to 1,
 * load-more increments it, and showCreditList reads it to decide between replacing and appending.
 * A tap on a row child opens a new apply dialog for that card. Field checks run locally before any
 * request, and the dialog opened last is closed when showCommonResult reports the submission. A
 * blank progress reply only shows a toast; any other reply is opened as a web page.
 */
package com.fendaria.component.ui.mine.credit;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
 * The title bar's 办卡进度 opens the progress page the server names (creditcard.stepSearch); a
 * card's 申请 opens the application form (name, ID card, phone and its SMS code, creditcard).
 */
@Route(path = "/mine/CreditActivity")
public class CreditActivity extends BaseActivity<CreditCardPresenter, CreditView> implements CreditView {

    RecyclerView mRecyclerView;
    CreditAdapter adapter;
    int page = 1;
    /**
     * Holds the dialog opened last by showApply. It is replaced on each open and dismissed in
     * showCommonResult.
     */
    Dialog applyDialog;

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
        // The title-bar word asks for the progress address, and the answer arrives in
        // showCardProgress.
        rightWordView.setOnClickListener(v -> presenter.getProgress());

        mRecyclerView = (RecyclerView) findViewById(R.id.credit_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the first showCreditList fills it.
        adapter = new CreditAdapter(this, new ArrayList<CreditEntity>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            page++;
            presenter.getAllCard(page);
        }, mRecyclerView);
        // A tap on any child view of a row opens the form. The row item is cast to CreditEntity.
        adapter.setOnItemChildClickListener((a, view, position) -> showApply((CreditEntity) adapter.getItem(position)));
        onRetry();
    }

    @Override
    public void onRetry() {
        page = 1;
        presenter.getAllCard(page);
    }

    @Override
    public void showCreditList(CreditListEntity result) {
        // Page 1 replaces the rows, even with a null list. Later pages append only a non-null
        // list.
        if (page == 1) {
            adapter.setNewData(result.list);
        } else if (result.list != null) {
            adapter.addData(result.list);
        }
        // The result itself decides, from the current page number, whether another page exists.
        if (result.canLoadMore(page)) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showCardProgress(String result) {
        // A null or empty address only shows a toast and opens nothing.
        if (TextUtils.isEmpty(result)) {
            showToast("暂无办卡进度");
            return;
        }
        // The reply is used as the page URL, titled with the same string as the title-bar word.
        ARouter.getInstance().build("/common/CommonWebActivity")
                .withString("title", getString(R.string.credit_progress))
                .withString("url", result)
                .navigation();
    }

    /** The application form for the card; the presenter's checks give each field's message. */
    private void showApply(CreditEntity credit) {
        View form = getLayoutInflater().inflate(R.layout.dialog_credit_apply, null);
        EditText name = form.findViewById(R.id.credit_apply_name);
        EditText idCard = form.findViewById(R.id.credit_apply_idcard);
        EditText phone = form.findViewById(R.id.credit_apply_phone);
        EditText code = form.findViewById(R.id.credit_apply_code);
        form.findViewById(R.id.credit_apply_send).setOnClickListener(v -> {
            // The phone is checked locally before any code is requested. The trimmed text is what
            // gets sent.
            if (!presenter.checkPhone(phone.getText().toString().trim())) {
                showToast("请输入正确的手机号");
                return;
            }
            presenter.getSmsCode(phone.getText().toString().trim());
        });
        form.findViewById(R.id.credit_apply_submit).setOnClickListener(v -> {
            // Checks run in form order and stop at the first failure, so only one toast shows. For
            // example, a bad ID card is reported even when the phone is also wrong.
            if (TextUtils.isEmpty(name.getText().toString().trim())) {
                showToast("请输入姓名");
            } else if (!presenter.checkIDCard(idCard.getText().toString().trim())) {
                showToast("请输入正确的身份证号");
            } else if (!presenter.checkPhone(phone.getText().toString().trim())) {
                showToast("请输入正确的手机号");
            } else if (TextUtils.isEmpty(code.getText().toString().trim())) {
                showToast("请输入验证码");
            } else {
                // Arguments go in the order product code, SMS code, name, ID card, phone, which
                // differs from the form's order.
                presenter.apply(credit.getProductCode(), code.getText().toString().trim(), name.getText().toString().trim(),
                        idCard.getText().toString().trim(), phone.getText().toString().trim());
            }
        });
        // A new dialog is made for each tap, and only the latest is kept in applyDialog.
        applyDialog = new Dialog(this);
        applyDialog.setTitle(credit.getProductName());
        applyDialog.setContentView(form);
        applyDialog.show();
    }

    @Override
    public void onSmsCodeSent() {
        showToast("验证码已发送");
    }

    @Override
    public void onSmsFailed() {
        showToast("验证码发送失败，请稍后重试");
    }

    @Override
    public void onCreditEmpty() {
    }

    @Override
    public void onCreditError() {
        showToast("获取办卡进度失败，请稍后重试");
    }

    @Override
    public void showCommonResult(CommonEntity result) {
        // applyDialog is null only if no form has been opened yet.
        if (applyDialog != null) {
            applyDialog.dismiss();
        }
        showToast("申请已提交");
    }
}
