/*
 * Loads the currency data on creation and on each retry through ScoreMinePresenter.loadHuoBi,
 * fills in the amount and the rules title, and renders the rules HTML in a WebView that is
 * destroyed with the activity. Only showScoreMine changes what is on screen.
 */
package com.fendaria.component.ui.mine.money;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.contract.ScoreMineView;
import com.fendaria.model.entity.ScoreMineEntity;
import com.fendaria.presenter4.ScoreMinePresenter;
import com.fendaria.utils.FixValues;

/**
 * The user's shopping vouchers (currency): the amount held, the title of the rules and the rules
 * themselves as HTML, loaded through ScoreMinePresenter.loadHuoBi (route currency).
 */
@Route(path = "/mine/MoneyActivity")
public class MoneyActivity extends BaseActivity<ScoreMinePresenter, ScoreMineView> implements ScoreMineView {

    @BindView(R.id.money_tips)
    TextView mTxtTips;

    @BindView(R.id.money_num)
    TextView mTxtMoneyNum;

    @BindView(R.id.money_title)
    TextView mTxtMoneyTitle;

    @BindView(R.id.common_content)
    WebView mWebView;

    @Override
    protected Class getPresenterClass() {
        return ScoreMinePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ScoreMineView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_money);
        ButterKnife.bind(this);
        setTitleText("我的购物券");
        // The tip is fixed text set in code, not loaded from the server.
        mTxtTips.setText("当前购物券");
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.loadHuoBi();
    }

    @Override
    public void refreshScoreMine() {
        // A failed load keeps what is shown; the status view offers the retry.
    }

    @Override
    public void showScoreMine(ScoreMineEntity result) {
        // xfjf holds the amount shown; both texts pass through FixValues.fixStr2.
        mTxtMoneyNum.setText(FixValues.fixStr2(result.xfjf));
        mTxtMoneyTitle.setText(FixValues.fixStr2(result.getTitle()));
        String content = result.getContent();
        // Null content shows an empty page, and the null base URL leaves relative links in the
        // rules unresolved.
        mWebView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy runs, and only if binding got as far as setting the
        // field.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
