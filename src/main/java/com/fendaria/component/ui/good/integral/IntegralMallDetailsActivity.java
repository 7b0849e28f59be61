/*
 * Loads one goods by id through CreditShopPresenter, and showIntegralDetail fills the screen and
 * stores the result in detail. The exchange button needs that stored detail and a logged-in user
 * before it asks for the goods' options. showOptionDetail then builds a picker from the stored
 * detail plus those options, and exchange routes the user's choice to the order screen. The review
 * list shows only the replies carried inside the detail. The all-reviews link passes the same
 * goods id on to ReplyEvaluateActivity. The web view is destroyed with the activity.
 */
package com.fendaria.component.ui.good.integral;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.IntegralMallCommentAdapter;
import com.fendaria.component.ui.good.evaluate.ReplyEvaluateActivity;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.contract.shop.IntegralDetailView;
import com.fendaria.model.bean.IntegralDetailEntity;
import com.fendaria.model.entity.CreditShopDetailOptionEntity;
import com.fendaria.model.entity.EvaluateList;
import com.fendaria.model.entity.IGDListReplyEntity;
import com.fendaria.model.entity.SelectPickerEntity;
import com.fendaria.presenter3.CreditShopPresenter;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.FixValues;

/**
 * A points-mall goods (extra "goodsId"): picture, title, points and money, the first reviews
 * and the description. 立即兑换 (after the login check) loads its specs, lets the user pick one
 * and a count, and opens IntegralMallOrderActivity with the goods id, count and option id.
 */
@Route(path = "/good/integral/integralMallDetailsActivity")
public class IntegralMallDetailsActivity extends BaseActivity<CreditShopPresenter, IntegralDetailView>
        implements IntegralDetailView {

    ImageView ivThumb;
    TextView tvTitle;
    TextView tvCredit;
    TextView tvPrice;
    TextView tvCommentAll;
    RecyclerView rvComment;
    WebView wvContent;
    TextView tvExchange;

    IntegralMallCommentAdapter commentAdapter;
    String goodsId;
    /**
     * Stays null until showIntegralDetail runs. showOptionDetail reads the title, thumb, credit
     * and total from it.
     */
    IntegralDetailEntity detail;

    @Override
    protected Class getPresenterClass() {
        return CreditShopPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return IntegralDetailView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_integral_mall_details);
        setTitleText("商品详情");
        goodsId = getIntent().getStringExtra("goodsId");

        ivThumb = (ImageView) findViewById(R.id.integral_details_thumb);
        tvTitle = (TextView) findViewById(R.id.integral_details_title);
        tvCredit = (TextView) findViewById(R.id.integral_details_credit);
        tvPrice = (TextView) findViewById(R.id.integral_details_price);
        tvCommentAll = (TextView) findViewById(R.id.integral_details_comment_all);
        rvComment = (RecyclerView) findViewById(R.id.integral_details_comment);
        wvContent = (WebView) findViewById(R.id.integral_details_content);
        tvExchange = (TextView) findViewById(R.id.integral_details_exchange);

        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setNestedScrollingEnabled(false);
        // The adapter leaves its row layout to the screen that shows it.
        commentAdapter = new IntegralMallCommentAdapter() {
            {
                // Set in an instance initializer, so the row layout is already in place when
                // setAdapter runs.
                mLayoutResId = R.layout.item_integral_comment;
            }
        };
        rvComment.setAdapter(commentAdapter);

        tvCommentAll.setOnClickListener(v -> {
            Intent intent = new Intent(this, ReplyEvaluateActivity.class);
            intent.putExtra("goodsId", goodsId);
            startActivity(intent);
        });
        tvExchange.setOnClickListener(v -> {
            // The exchange tap is ignored until the detail has loaded. Because of
            // short-circuiting, the login check is not even run while the detail is null.
            if (detail != null && ActivityStartUtils.isLoginActivity(this)) {
                presenter.creditShopDetailOption(goodsId, true);
            }
        });
        // The first load and a retry go through onRetry, so they make the same request.
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.getIntegralDetail(goodsId);
    }

    @Override
    public void refreshDetail() {
    }

    @Override
    public void showIntegralDetail(IntegralDetailEntity result) {
        detail = result;
        HImageLoader.displayImage(this, result.getThumb(), ivThumb);
        tvTitle.setText(result.getTitle() == null ? "" : result.getTitle());
        // The credit is first formatted by FixValues.fixStr2 and then placed into the
        // R.string.integral pattern.
        tvCredit.setText(getString(R.string.integral, FixValues.fixStr2(result.getCredit())));
        String price = result.getMoney();
        // The money part is hidden when it is empty, "0" or "0.00". For example, "0.00" hides the
        // row, while "12.5" shows "+￥12.5".
        if (TextUtils.isEmpty(price) || "0".equals(price) || "0.00".equals(price)) {
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText("+￥" + price);
        }
        // With no replies, the link reads 暂无评价 and is disabled, so tapping it does not open the
        // full list. setNewData receives the replies even when they are null.
        boolean hasReplys = result.getReplys() != null && !result.getReplys().isEmpty();
        commentAdapter.setNewData(result.getReplys());
        tvCommentAll.setText(hasReplys ? "查看全部评价" : "暂无评价");
        tvCommentAll.setEnabled(hasReplys);
        String content = result.getContent();
        // Passing a null base URL loads the HTML as local data. Null content loads as an empty
        // page.
        wvContent.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
    }

    /**
     * Opens the spec picker; a goods without specs only asks for the count.
     */
    @Override
    public void showOptionDetail(CreditShopDetailOptionEntity result, boolean isInvert) {
        SelectPickerEntity picker = new SelectPickerEntity();
        picker.setTitle(detail.getTitle());
        picker.setThumb(detail.getThumb());
        picker.setCredit(detail.getCredit());
        // The maximum is at least 1, so the picker can still offer one piece. For example, a total
        // of 0 or -3 gives a maximum of 1.
        picker.setMaxNum(Math.max(detail.getTotal(), 1));
        // A null result counts as having no specs, and that flag is what setOption receives.
        boolean noSpecs = result == null || result.getSpecs() == null || result.getSpecs().isEmpty();
        picker.setOption(noSpecs);
        // The dialog calls exchange back with the user's choice.
        DialogHelper.showMallPicker(this, picker, result, this::exchange);
    }

    private void exchange(SelectPickerEntity picked) {
        // A null option, or an option with a null id, is sent as an empty optionid.
        CreditShopDetailOptionEntity.OptionsBean option = picked.getIMOptionsBean();
        ARouter.getInstance().build("/good/IntegralMallOrderActivity")
                .withString("id", goodsId)
                .withString("total", String.valueOf(picked.getGoodsNum()))
                .withString("optionid", option == null || option.getId() == null ? "" : option.getId())
                .navigation();
    }

    @Override
    public void showEvaluateList(EvaluateList result) {
    }

    @Override
    public void showIgdReplyList(IGDListReplyEntity result) {
    }

    @Override
    protected void onDestroy() {
        if (wvContent != null) {
            // Releases the web view before the base onDestroy runs. It is null only if initData
            // never ran.
            wvContent.destroy();
        }
        super.onDestroy();
    }
}
