/*
 * Shows a guide as a banner of image pages with a start button that leads to the home screen.
 * initGuideBanner reads the stored guide JSON, colours the button from it, configures the banner
 * and reveals the button only on the last page, while GuideBannerHolder inflates and fills each
 * page's image. Clicking the button forwards this activity's intent extras to the home screen and
 * finishes.
 */
package com.fendaria.component.ui.start;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.component.widget.banner.holder.BannerHolder;
import com.fendaria.model.entity.GuideImageEntity;
import com.fendaria.utils.GsonUtils;
import com.fendaria.utils.SharedPreferencesHelper;
import com.fendaria.utils.StatusBarUtil;

import java.util.List;

@Route(path = "/start/guideActivity")
public class GuideActivity extends BaseActivity {

    @BindView(R.id.guide_btn)
    Button start;
    @BindView(R.id.guide)
    MZBannerView mBanner;

    @Override
    protected void initData() {
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initGuideBanner();
    }

    @OnClick(R.id.guide_btn)
    void click() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Extras are passed on unchanged so the home screen receives whatever launched the guide.
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }

    private void initGuideBanner() {
        // Guide pages and button colours come from the JSON stored in shared preferences under
        // guideImage.
        String json = SharedPreferencesHelper.getInstance().getString("guideImage", "");
        GuideImageEntity entity = GsonUtils.getInstance().fromJson(json, GuideImageEntity.class);
        List<GuideImageEntity.GuideImage> guideList = entity.list;

        try {
            // Colours are parsed as colour strings; any failure, such as a missing buttons object
            // or a malformed value, falls back to white text on the seckill_green background.
            start.setTextColor(Color.parseColor(entity.buttons.color_select));
            start.setBackgroundColor(Color.parseColor(entity.buttons.color));
        } catch (Exception e) {
            e.printStackTrace();
            start.setTextColor(getResources().getColor(R.color.common_color_white));
            start.setBackgroundColor(getResources().getColor(R.color.seckill_green));
        }

        // Both branches turn off looping and the indicator; a single page shows the button at once,
        // and only the multi-page branch sets a 5000 ms delay.
        if (guideList.size() <= 1) {
            // 禁止循环滑动
            mBanner.setCanLoop(false);
            // 隐藏指示器
            mBanner.setIndicatorVisible(false);
            start.setVisibility(View.VISIBLE);
        } else {

            mBanner.setCanLoop(false);
            mBanner.setIndicatorVisible(false);
            mBanner.setDelayedTime(5000);
        }
        mBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 页面滚动事件
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // 页面选中事件
            @Override
            public void onPageSelected(int i) {
                // Only the last page shows the start button and any earlier page hides it, so
                // swiping back hides it again; with 3 pages, index 2 shows it and indices 0 and 1
                // hide it.
                if (i == guideList.size() - 1) {
                    start.setVisibility(View.VISIBLE);
                } else {
                    start.setVisibility(View.GONE);
                }
            }

            //滚动状态变化事件
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Each page gets a new holder instance, which matters because a holder keeps its ImageView
        // in a field.
        mBanner.setPages(guideList, GuideBannerHolder::new);
        mBanner.start();
        mBanner.setVisibility(View.VISIBLE);
    }

    /**
     * createView must run before bindView, which uses the imageView it stores.
     */
    public static class GuideBannerHolder implements BannerHolder<GuideImageEntity.GuideImage> {
        ImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflated with no parent; the image view is stored for bindView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_guide, null);
            imageView = (ImageView) view.findViewById(R.id.item_guide_iv);
            return view;
        }

        @Override
        public void bindView(Context context, int i, GuideImageEntity.GuideImage guideImage) {
            try {
                // Loads the page's thumb, using the long error image if loading fails; exceptions
                // thrown here are only logged.
                Picasso.with(context).load(guideImage.thumb).error(R.mipmap.err_img_long).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
