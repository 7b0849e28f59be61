/*
 * Shows an HTML string in a GoodsDetailsWebView. newInstance3 stores the HTML in the fragment's
 * arguments under "content", and initData loads it into the bound view no more than once. No
 * presenter or model is used.
 */
package com.fendaria.component.fragment;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.R;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.widget.web.GoodsDetailsWebView;

public class DoctorFragment extends BaseFragment {
    @BindView(R.id.fragment_doctor_web)
    GoodsDetailsWebView mGoodsDetailsWebView;

    /**
     * Set only after the HTML has been handed to the web view, so an initData call that runs
     * before binding leaves it false and a later call can still load.
     */
    boolean loaded = false;

    public static BaseFragment newInstance3(String html) {
        DoctorFragment fragment = new DoctorFragment();
        Bundle mbundle = new Bundle();
        mbundle.putString("content", html);
        fragment.setArguments(mbundle);
        return fragment;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, contentView);

    }

    @Override
    protected void initData() {
        if (loaded) return;
        // Assumes the fragment was created through newInstance3; otherwise getArguments may return
        // no bundle.
        String html = getArguments().getString("content");
        if (mGoodsDetailsWebView != null) {
            mGoodsDetailsWebView.loadHtml(html);
            loaded = true;
        }
    }

    /**
     * Left empty because loading happens in initData.
     */
    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doctor_main;
    }

    @Override
    protected Class getPresenterClass() {
        // Returning null for both classes means this fragment has no presenter and no model.
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }
}
