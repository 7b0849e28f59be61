/*
 * Reuses EvaluateActivity's review screen and changes three things: how the views are bound, which
 * adapter draws the rows, and which presenter call fetches a page. The goods id, paging and filter
 * state it sends are inherited.
 */
package com.fendaria.component.ui.good.evaluate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.component.adapter.EvaluateReplyAdapter;

/**
 * All reviews of a points-mall goods (extra "goodsId", from IntegralMallDetailsActivity): the
 * review screen of EvaluateActivity over creditshop.detail.getlistreply.
 */
public class ReplyEvaluateActivity extends EvaluateActivity {

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected BaseQuickAdapter createAdapter(int containerWidth) {
        return new EvaluateReplyAdapter(this, containerWidth);
    }

    @Override
    protected void request() {
        // Asks for one page of replies for the inherited goods id, page number, page size and
        // level filter.
        presenter.getListReply(goodsId, page, PAGE_SIZE, level);
    }

    @Override
    @OnClick({R.id.tv_all, R.id.tv_new, R.id.tv_image_video})
    public void OnClick(View view) {
        // The annotation binds the three filter tabs through ButterKnife, and the handling stays
        // in the parent's OnClick.
        super.OnClick(view);
    }
}
