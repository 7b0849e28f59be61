/*
 * Shows a two-pane category browser: categories on the left, goods groups for the selected
 * category on the right, plus an optional banner image and a rotating strip of keywords. initView
 * binds views, sizes the status-bar spacer and builds both lists, using the context and
 * statusBarHeight set in onAttach. initData asks the presenter for data, and the results come back
 * through showClassify and showClassifyNames. Tapping a category swaps the banner and the
 * right-hand data. Taps on goods, groups, keywords and the banner open other screens through
 * ARouter paths or ActivityStartUtils.
 */
package com.fendaria.component.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.ClassifyRightAdapter;
import com.fendaria.component.adapter.LeftAdapter;
import com.fendaria.model.entity.ClassifyEntity;
import com.fendaria.model.entity.ClassifyEntity.CategoryBean;
import com.fendaria.model.entity.ClassifyEntity.CategoryBean.ChildBeanX;
import com.fendaria.model.entity.ClassifyEntity.CategoryBean.ChildBeanX.AdvBean;
import com.fendaria.classify.presenter.ClassifyPresenter;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.utils.Util;
import com.fendaria.view.classify.ClassifyView;

import java.util.List;

public class ClassifyFragment extends BaseFragment<ClassifyPresenter, ClassifyView> implements ClassifyView {

    /**
     * Holds CategoryBean rows and tracks the highlighted row through selectItem and the beans'
     * select flag.
     */
    private LeftAdapter leftAdapter;
    /**
     * Built in initRecyclerViews with a width derived from the screen size; its data is replaced
     * each time a category is shown.
     */
    ClassifyRightAdapter rightAdapter;
    Context context;
    /**
     * Zero means the height could not be read; initView then substitutes a 25 dp default.
     */
    int statusBarHeight = 0;

    @BindView(R.id.fragment_status_class_bar)
    View mStatusView;

    @BindView(R.id.left_recycler)
    RecyclerView mLeftRecyclerView;

    @BindView(R.id.right_recycler)
    RecyclerView mRightRecyclerView;

    @BindView(R.id.iv_advertisement)
    ImageView ivAdvertisement;

    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.ll_data)
    LinearLayout llData;

    /**
     * Only creates a new instance; the data is requested later in initData.
     */
    public static BaseFragment loadDataIfNeeded() {
        return new ClassifyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity, not the context argument, is stored and used as the context for
        // adapters and size conversions.
        this.context = getActivity();
        this.statusBarHeight = Util.getStatusBarHeight(this.context);
    }

    @Override
    protected void initView() {

        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, contentView);
        initStatusView(llData);
        if (statusBarHeight == 0) {
            statusBarHeight = ScreenUtil.dip2px(context, 25);//取不到状态栏高度时使用默认值
        }
        // The spacer spans the full width and is as tall as the status bar; with a 24 px bar, for
        // example, it is 24 px high.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        mStatusView.setLayoutParams(layoutParams);
        initRecyclerViews();
    }

    private void initRecyclerViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLeftRecyclerView.setLayoutManager(layoutManager);
        leftAdapter = new LeftAdapter(context);
        mLeftRecyclerView.setAdapter(leftAdapter);
        leftAdapter.notifyDataSetChanged();


        // A second layout manager is needed because a LayoutManager may be attached to only one
        // RecyclerView at a time.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

        mRightRecyclerView.setLayoutManager(layoutManager1);

        int screenWidth = ScreenUtil.getScreenWidth(getActivity());
        // The width is the screen width minus 130 dp; on a 1080 px screen at density 3 that is
        // about 1080 - 390 = 690 px.
        int itemWidth = screenWidth - ScreenUtil.dip2px(getActivity(), 130);

        rightAdapter = new ClassifyRightAdapter(context, itemWidth);
        mRightRecyclerView.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryBean entity = (CategoryBean) leftAdapter.getItem(position);
                // A category with this id does not change the selection or the right pane; it
                // opens the find-goods screen with id "1" instead.
                if ("1200".equals(entity.getId())) {
                    ARouter.getInstance()
                            .build("/good/findGoodActivity")
                            .withString("id", "1")
                            .navigation();
                } else {
                    // A category without child data hides the banner and passes null to the right
                    // adapter.
                    ChildBeanX childBean = entity.getChild();
                    if (childBean != null && childBean.getAdv() != null) {
                        showAdvertisement(childBean.getAdv());
                    } else {
                        ivAdvertisement.setVisibility(View.GONE);
                    }
                    // The highlight moves only in this branch, so the special category above never
                    // becomes the selected row.
                    leftAdapter.selectItem(position);
                    rightAdapter.setNewData(childBean != null ? childBean.getGoods() : null);
                    rightAdapter.notifyDataSetChanged();
                }
            }


        });

        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // A child view tapped inside a group row opens the search screen with an empty
                // key, filtered by that group's id.
                ChildBeanX.GoodsBeanX entity = (ChildBeanX.GoodsBeanX) rightAdapter.getItem(position);
                ARouter.getInstance()
                        .build("/good/GoodsSearchActivity")
                        .withString("searchKey", "")
                        .withString("cate", String.valueOf(entity.getId()))
                        .navigation();

            }


        });

        rightAdapter.setListener(new ClassifyRightAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsSelected(ChildBeanX.GoodsBeanX.ChildBean.GoodsBean mEntity) {

                // An isgoods value of 2 opens goods details with the item's name and id; any other
                // value opens the search screen filtered by the item's id as a category.
                if (mEntity.getIsgoods() == 2){
                    ARouter.getInstance()
                            .build("/good/goodsDetailsActivity")
                            .withString("searchKey", mEntity.getName())
                            .withString("goodsId", mEntity.getId())
                            .navigation();
                }else{
                    ARouter.getInstance()
                            .build("/good/GoodsSearchActivity")
                            .withString("searchKey", "")
                            .withString("cate", mEntity.getId())
                            .navigation();
                }
            }
        });
    }

    @Override
    protected void initData() {

        // Two separate requests; their results arrive through showClassify and showClassifyNames.
        presenter.getClassify();
        presenter.getSearchHistorical();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected Class getPresenterClass() {
        return ClassifyPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ClassifyView.class;
    }

    @Override
    public void showClassify(ClassifyEntity bean) {
        // A null bean, a null category list or an empty category list leaves both panes untouched;
        // showEmpty is not called here.
        if (bean != null && bean.getCategory() != null && bean.getCategory().size() > 0) {
            // The first category is flagged before it reaches the adapter, so the highlighted row
            // matches the goods shown on the right.
            bean.getCategory().get(0).setSelect(true);
            leftAdapter.setNewData(bean.getCategory());
            leftAdapter.notifyDataSetChanged();
            ChildBeanX childBean = bean.getCategory().get(0).getChild();
            if (childBean != null && childBean.getAdv() != null) {
                showAdvertisement(childBean.getAdv());
            } else {
                ivAdvertisement.setVisibility(View.GONE);
            }
            rightAdapter.setNewData(childBean != null ? childBean.getGoods() : null);
            rightAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showEmpty() {
    }


    /**
     * The caller must pass a non-null advBean; TextUtils.isEmpty treats a null image URL as empty,
     * so the banner is hidden in that case.
     */
    public void showAdvertisement(final AdvBean advBean) {
        if (TextUtils.isEmpty(advBean.getAdvimg())) {
            ivAdvertisement.setVisibility(View.GONE);
        } else {
            ivAdvertisement.setVisibility(View.VISIBLE);
            // The same drawable serves as both the loading placeholder and the error image.
            Picasso.with(getActivity()).load(advBean.getAdvimg()).error(R.mipmap.err_img_long).placeholder(R.mipmap.err_img_long).into(ivAdvertisement);
            // The listener is replaced each time, so a tap always uses the advBean shown most
            // recently.
            ivAdvertisement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The banner's type is passed as text, with its pid, two empty strings and its
                    // URL.
                    ActivityStartUtils.startHomeActivityView(getActivity(), String.valueOf(advBean.getTypes()), advBean.getPid(), "", "", advBean.getAdvurl());
                }
            });
        }
    }

    @Override
    public void showClassifyNames(List<String> rewords) {
        viewFlipper.setInAnimation(getContext(), R.anim.view_flipper_notice_in);  // 进场动画效果设置
        viewFlipper.setOutAnimation(getContext(), R.anim.view_flipper_notice_out);  // 出场动画效果设置
        // Old children are removed first, so repeated calls replace the keywords instead of adding
        // to them.
        viewFlipper.removeAllViews();
        // Tapping any keyword opens the search page with no extras.
        for (int i = 0; i < rewords.size(); i++) {
            // Each keyword gets its own TextView, inflated with no parent because the flipper adds
            // it below.
            TextView t = (TextView) getActivity().getLayoutInflater().inflate(R.layout.view_flipper_item, null);
            t.setText(rewords.get(i));
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance()
                            .build("/good/GoodsSearchActivity")
                            .navigation();
                }
            });
            viewFlipper.addView(t);
        }
        // Flipping starts only after every keyword view has been added.
        viewFlipper.startFlipping();
    }
}
