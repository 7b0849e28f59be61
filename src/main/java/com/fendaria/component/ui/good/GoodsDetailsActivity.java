/*
 * Shows one product's detail page: onRetry asks the presenter for the product detail and its
 * reviews, and the presenter answers through the GoodsDetailView callbacks here, which fill the
 * banner, prices, points, stock, cart badge and three HTML sections. The selectPicker object is
 * state shared across these steps: showGoodsDetail seeds quantity limits into it, a click sets its
 * type, and showGoodsPicker either fills the spec label silently or opens the picker dialog and
 * then adds to cart or opens checkout according to that type. Scrolling fades in the top bar and
 * swaps in a pinned copy of the section tabs, and the section pager resizes to the height of the
 * page on show. Browse time starts when a detail response arrives and is reported, in seconds, on
 * pause.
 */
package com.fendaria.component.ui.good;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.EvaluateAdapter;
import com.fendaria.component.adapter.GoodsDetailsFaqsPagerAdapter;
import com.fendaria.component.adapter.banner.GoodsDetailBannerHolder;
import com.fendaria.component.beans.ComponentBeans.SpacerMarker;
import com.fendaria.component.beans.ComponentBeans.StringHolder;
import com.fendaria.component.wechat.WeChatHelper;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.component.widget.video.artplayer.VideoPlayerManager;
import com.fendaria.component.widget.web.GoodsDetailsWebView;
import com.fendaria.component.widget.web.MyNoScrollViewPager;
import com.fendaria.component.widget.xpop.ImageViewerImageLoader;
import com.fendaria.component.widget.xpop.ImageViewerPopup;
import com.fendaria.component.widget.xpop.core.ImageVideoViewerPopupView;
import com.fendaria.model.user.UserSession;
import com.fendaria.model.bean.GoodsDetailEntity;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.EvaluateList;
import com.fendaria.model.entity.GoodsPickerEntity;
import com.fendaria.model.entity.ImagesEntity;
import com.fendaria.model.entity.SelectPickerEntity;
import com.fendaria.presenter2.GoodsDetailPresenter;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.BigDecimalUtils;
import com.fendaria.utils.DecimalFormatUtils;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.GsonUtils;
import com.fendaria.utils.JAnalyticsUtils;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.utils.SpannableStringUtils;
import com.fendaria.utils.StatusBarUtil;
import com.fendaria.view.goods.GoodsDetailView;
import com.quavenia.ui.view.JXInitActivity;
import com.socks.library.KLog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/good/goodsDetailsActivity")
public class GoodsDetailsActivity extends BaseActivity<GoodsDetailPresenter, GoodsDetailView> implements GoodsDetailView {

    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.tv_inventory_and_payment)
    TextView tvInventoryAndPayment;
    @BindView(R.id.tv_enter_shop)
    TextView tvEnterShop;
    @BindView(R.id.tv_share)
    ImageView tvShare;

    @BindView(R.id.tv_details_detail)
    TextView tvDetailsDetail;
    @BindView(R.id.rv_evaluate_list)
    RecyclerView rvEvaluateList;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_parameter)
    TextView tvParameter;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.tv_discount_num)
    TextView tvDiscountNum;
    @BindView(R.id.tv_select_specs_number)
    TextView tvSelectSpecsNumber;
    @BindView(R.id.ll_manufacturer)
    LinearLayout llManufacturer;
    @BindView(R.id.ll_top_btn)
    LinearLayout llTopBtn;
    @BindView(R.id.ll_viewpager_title)
    LinearLayout llViewpagerTitle;
    @BindView(R.id.tv_title_introduce)
    TextView tvTitleIntroduce;
    @BindView(R.id.tv_title_parameter)
    TextView tvTitleParameter;
    @BindView(R.id.tv_title_problem)
    TextView tvTitleProblem;
    @BindView(R.id.tv_manufacturer)
    TextView tvManufacturer;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_detail_subtitle)
    TextView tvDetailSubtitle;
    @BindView(R.id.tv_bonus_points)
    TextView tvBonusPoints;
    @BindView(R.id.tv_cart_number)
    TextView tvCartNumber;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.dp_pingjia)
    TextView dpPingjia;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_evaluate_all)
    TextView tvEvaluateAll;
    @BindView(R.id.tv_home_price)
    TextView tvHomePrice;

    @BindView(R.id.iv_discount_2)
    ImageView ivDiscount2;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_discount_3)
    ImageView ivDiscount3;

    @BindView(R.id.ll_see_discount)
    LinearLayout llSeeDiscount;

    @BindView(R.id.rl_top_title)
    RelativeLayout rlTopTitle;
    @BindView(R.id.rl_evaluate)
    RelativeLayout rlEvaluate;
    @BindView(R.id.rl_promotion)
    RelativeLayout rlPromotion;
    @BindView(R.id.rl_specs_number)
    RelativeLayout rlSpecsNumber;
    @BindView(R.id.rl_cart)
    RelativeLayout rlCart;
    @BindView(R.id.rl_evaluate_list)
    RelativeLayout rlEvaluateList;

    @BindView(R.id.btn_add_cart)
    Button btnAddCart;
    @BindView(R.id.btn_now_buy)
    Button btnNowBuy;
    @BindView(R.id.vp_viewpager)
    MyNoScrollViewPager vpViewpager;
    @BindView(R.id.dp_logo)
    ImageView dpLogo;
    @BindView(R.id.dp_name)
    TextView dpName;
    @BindView(R.id.rating_bar_shop)
    RatingBar ratingBarShop;

    @BindView(R.id.banner_goods)
    MZBannerView bannerGoods;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Last content height, in pixels, reported by each of the three section web views;
     * onPageSelected applies the stored value to the pager when that page is chosen, and each
     * stays 0 until its web view reports.
     */
    private int introduceHeight;//商品介绍高度
    private int parameterHeight;//商品规格参数
    private int problemHeight;//常见问题
    private GoodsDetailsFaqsPagerAdapter pagerAdapter;
    /**
     * Local copy of the favourite state, set from the detail response and flipped in the click
     * handler as soon as an add or cancel request is sent, before the server answers.
     */
    private boolean isFavorite;
    private EvaluateAdapter evaluateAdapter;
    private GoodsDetailEntity goodsDetail;
    /**
     * Created once in initData and replaced by the dialog's result in onPicked; it carries the
     * quantity bounds, the chosen spec option and the action type between methods.
     */
    private SelectPickerEntity selectPicker;
    private GoodsDetailsWebView introduceWebView;
    private GoodsDetailsWebView parameterWebView;
    private GoodsDetailsWebView problemWebView;
    /**
     * Only sets the start while the stored value is -1 (never set) or 0 (reset by onPause), so
     * later detail reloads during the same visit keep the first start time.
     */
    public void markBrowseStart() {
        //记录开始时间
        if (browseStartTime<=0)
            browseStartTime = System.currentTimeMillis();
    }
/**
 * Compared against 0 rather than -1, so both the initial value and the value left after a report
 * count as "not started".
 */
private long browseStartTime=-1;//浏览开始时间，毫秒
    /*
   上报本次浏览时长，单位为秒
    */
    @Override
    protected void onPause() {
        // Any failure in the report, such as goodsDetail still being null, is caught and ignored,
        // and then the start time is not reset. Example: start 10000 ms, pause at 25500 ms gives
        // (25500 - 10000) / 1000 = 15.5 seconds.
        super.onPause();
        VideoPlayerManager.getInstance().pause();
        try{
            long browseEndTime= System.currentTimeMillis();//结束时间
            float ctime= (float) (browseEndTime-browseStartTime)/1000;
            JAnalyticsUtils.onBrowseEvent(this,"goodsdetail",goodsDetail.getTitle(),"商品详情浏览",ctime,null);
        //置为0
            browseStartTime=0;
        }catch (Exception e){

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.getInstance().release(this);
    }
    @Override
    protected void onResume() {
        // Reloads the detail and reviews each time the page comes back, so cart count, favourite
        // state and stock are refreshed after returning from other screens.
        super.onResume();
        onRetry();
    }
    /**
     * Filled by the ARouter injector from the "isLimitBuy" extra; 1 takes the normal limit rules
     * in showGoodsDetail, any other value caps the quantity at the stock total.
     */
    @Autowired(name = "isLimitBuy")
    int limitBuy = 1;

    /** 商品id */
    @Autowired(name = "goodsId")
    String goodsId;

    /**
     * Scroll offset, in pixels, at which the top bar becomes fully opaque; recomputed on every
     * scroll event from the inline tab row's current top.
     */
    private int viewpagerTitleTop = 0;

    /**
     * Order matters here: the layout must be set before ButterKnife binds views, and ARouter must
     * inject goodsId before onRetry sends it to the presenter. selectPicker is created before
     * onRetry because the detail callback writes into it.
     */
    @Override
    protected void initData() {
        //用黄油刀绑定控件
        setContentLayout(R.layout.activity_goods_details);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        titleBar.setVisibility(View.GONE);
        hideTitleLine();

        // One-column vertical grid, so reviews render as a simple list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvEvaluateList.setLayoutManager(manager);
        rvEvaluateList.setItemAnimator(new DefaultItemAnimator());
        // Screen width minus 40 dp is handed to the adapter as the usable row width; example: a
        // 1080 px screen at density 3 gives 1080 - 120 = 960.
        int width = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 40f);
        evaluateAdapter = new EvaluateAdapter(this, width);
        rvEvaluateList.setAdapter(evaluateAdapter);
        selectPicker = new SelectPickerEntity();
        onRetry();

        // Makes the banner container square, as wide and as tall as the screen.
        int width2 = ScreenUtil.getScreenWidth(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width2, width2);
        llBanner.setLayoutParams(linearParams);
        setupScrollListener();
    }

    /**
     * Also called from onResume. The presenter calls showGoodsDetail, showDetailError and
     * showEvaluates with the results; the review request passes the fixed arguments 1, 2 and
     * "all".
     */
    @Override
    public void onRetry() {
        presenter.getDetail(goodsId);
        presenter.getEvaluateList(goodsId, 1, 2, "all");
    }

    @Override
    protected Class getPresenterClass() {
        return GoodsDetailPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return GoodsDetailView.class;
    }

    /**
     * Single click handler for every bound button. The whole switch sits in a try block, so an
     * exception, for example from goodsDetail being null before the first response, is only logged
     * and the click does nothing.
     */
    @OnClick({R.id.iv_back, R.id.btn_add_cart, R.id.btn_now_buy, R.id.rl_cart, R.id.rl_specs_number,
            R.id.rl_evaluate, R.id.rl_promotion, R.id.iv_like, R.id.tv_enter_shop, R.id.tv_share, R.id.tv_details_detail,
            R.id.tv_introduce, R.id.tv_parameter, R.id.tv_problem, R.id.iv_currency, R.id.tv_title_introduce,
            R.id.tv_title_parameter, R.id.tv_title_problem, R.id.iv_integra, R.id.iv_help, R.id.ll_see_discount})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.btn_add_cart://添加购物车
                    // isLoginActivity gates the action behind sign-in; when it returns false
                    // nothing else happens here.
                    if (ActivityStartUtils.isLoginActivity(this)) {
                        // Type 1 tells onPicked in showGoodsPicker to add the chosen item to the
                        // cart; type 2 means go to checkout and type 0 only updates the selection
                        // label.
                        selectPicker.setType(1);
                        presenter.getGoodsPicker(goodsDetail.getId(), String.valueOf(goodsDetail.getMerchid()), "", true);
                    }
                    break;
                case R.id.btn_now_buy://立即购买
                    // A maxbuytotals of 0 is the case where showGoodsDetail relabels this button
                    // to view rules, so the click shows the points rules dialog and returns before
                    // any login check or picker request.
                    if (goodsDetail != null && goodsDetail.getMaxbuytotals() == 0) {//限购次数为0时只展示积分规则
                        DialogHelper.showDetailsDialog(GoodsDetailsActivity.this, "积分规则", goodsDetail.getJifen());
                        return;
                    }
                    if (ActivityStartUtils.isLoginActivity(this)) {
                        selectPicker.setType(2);
                        presenter.getGoodsPicker(goodsDetail.getId(), String.valueOf(goodsDetail.getMerchid()), "", true);
                    }
                    break;
                case R.id.rl_cart://购物车
                    if (ActivityStartUtils.isLoginActivity(this)) {
                        ARouter.getInstance().build("/home/CartActivity").navigation();
                    }
                    break;
                case R.id.rl_evaluate://评论详情
                    ARouter.getInstance().build("/good/evaluate/EvaluateActivity")
                            .withString("goodsId", goodsId)
                            .navigation();
                    break;
                case R.id.rl_promotion://促销信息
                    // The chosen promotion's value only replaces the text of the promotion row; it
                    // is not stored or sent anywhere.
                    DialogHelper.showPromotionDialog(GoodsDetailsActivity.this, goodsDetail.getPromotion(), new DialogHelper.PromotionListener() {
                        @Override
                        public void onPromotionSelected(GoodsDetailEntity.PromotionBean value) {
                            tvPromotion.setText(value.getValue());
                        }
                    });
                    break;
                case R.id.rl_specs_number://选择规格/商品数量
                    // Opening the picker from the spec row does not require login; type 0 makes
                    // onPicked update the price and label without adding or buying.
                    selectPicker.setType(0);
                    presenter.getGoodsPicker(goodsDetail.getId(), String.valueOf(goodsDetail.getMerchid()), "", true);
                    break;
                case R.id.iv_like://添加到收藏列表
                    // The flag is flipped right after the request is sent; the heart icon itself
                    // only changes in showCollectionAdded or showCollectionCancelled once the
                    // presenter reports success.
                    if (ActivityStartUtils.isLoginActivity(this)) {
                        //已经收藏
                        if (isFavorite) {
                            presenter.cancelCollection(goodsId);
                            isFavorite = false;
                        } else {
                            //未收藏
                            presenter.addCollection(goodsId, "1");
                            isFavorite = true;
                        }
                    }
                    break;
                case R.id.iv_currency:
                    DialogHelper.showDetailsDialog(GoodsDetailsActivity.this, "购物券规则", goodsDetail.getHuobi());
                    break;
                case R.id.iv_integra:
                    DialogHelper.showDetailsDialog(GoodsDetailsActivity.this, "积分规则", goodsDetail.getJifen());
                    break;
                case R.id.tv_enter_shop://进入店铺
                    ARouter.getInstance().build("/good/goodsListActivity")
                            .withInt("merchid", goodsDetail.getMerchid())
                            .navigation();
                    break;
                case R.id.tv_share://分享
                    // Share data is optional in the response; without it the button does nothing.
                    if (goodsDetail.getShare() != null) {
                        share();
                    }
                    break;
                case R.id.tv_details_detail://品牌简介
                    ARouter.getInstance().build("/common/CommonWebBActivity")
                            .withString("title", "品牌简介")
                            .withString("content", goodsDetail.getManufacturercon())
                            .navigation();
                    break;
                case R.id.tv_introduce://商品详情
                    // The tv_* tabs sit in the inline row and the tv_title_* tabs in the pinned
                    // top copy; both pairs drive the same pager page, whose onPageSelected
                    // recolours the tabs and resizes the pager.
                    vpViewpager.setCurrentItem(0);
                    break;
                case R.id.tv_title_introduce://商品详情
                    KLog.d("选择第一页");
                    vpViewpager.setCurrentItem(0);
                    break;
                case R.id.tv_parameter://规格参数
                    vpViewpager.setCurrentItem(1);
                    break;
                case R.id.tv_title_parameter://规格参数
                    KLog.d("选择第二页");
                    vpViewpager.setCurrentItem(1);
                    break;
                case R.id.tv_problem://常见问题
                    vpViewpager.setCurrentItem(2);
                    break;
                case R.id.tv_title_problem://常见问题
                    KLog.d("常见问题");
                    vpViewpager.setCurrentItem(2);
                    break;
                case R.id.ll_see_discount:
                    ARouter.getInstance().build("/good/discountSuitActivity")
                            .withString("goodsId", goodsId).navigation();
                    break;
                case R.id.iv_help:
                    startActivity(new Intent(this, JXInitActivity.class));
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            KLog.d(e.getMessage());
        }
    }

    //获取商品详情
    @Override
    public void showGoodsDetail(GoodsDetailEntity goodsDetailEntity) {
        //获取商品详情
        goodsDetail = goodsDetailEntity;
        // Fills the whole page from one detail response; a null response skips everything except
        // markBrowseStart. After the views are set it requests the picker data with showDialog
        // false, so showGoodsPicker writes the default spec label without opening a dialog.
        if (goodsDetail != null) {
            // The heart icon shown follows the server's favourite flag, which also resets the
            // local isFavorite each time the detail reloads.
            isFavorite = goodsDetailEntity.isIsfavorite();
            if (isFavorite) {
                ivLike.setImageDrawable(getResources().getDrawable(R.mipmap.icon_rating_1));
            } else {
                ivLike.setImageDrawable(getResources().getDrawable(R.mipmap.icon_collection_like));
            }
            setupBanner(goodsDetailEntity.getTopthumb());

            if (TextUtils.isEmpty(goodsDetailEntity.getManufacturer())) {
                llManufacturer.setVisibility(View.GONE);
            } else {
                tvManufacturer.setText(goodsDetailEntity.getManufacturer());
            }

            if (TextUtils.isEmpty(goodsDetailEntity.getTitle())) {
                tvDetailTitle.setVisibility(View.GONE);
            } else {
                tvDetailTitle.setText(goodsDetailEntity.getTitle());
            }

            if (TextUtils.isEmpty(goodsDetailEntity.getSubtitle())) {
                tvDetailSubtitle.setVisibility(View.GONE);
            } else {
                tvDetailSubtitle.setText(goodsDetailEntity.getSubtitle());
            }

            // The brand intro link is only shown when there is intro HTML to open in the web page
            // screen.
            if (TextUtils.isEmpty(goodsDetail.getManufacturercon())) {
                tvDetailsDetail.setVisibility(View.GONE);
            } else {
                tvDetailsDetail.setVisibility(View.VISIBLE);
            }

            //商品积分显示
            String point = BigDecimalUtils.add(goodsDetail.getIntegral(), "0", 0);
            // The integral is normalised through BigDecimalUtils.add with "0" and scale 0, and the
            // row is hidden when the result equals "0" or the raw value is empty.
            if (TextUtils.isEmpty(goodsDetail.getIntegral()) || "0".equals(point)) {
                tvBonusPoints.setVisibility(View.GONE);
            } else {
                tvBonusPoints.setVisibility(View.VISIBLE);
                tvBonusPoints.setText(String.format("+%s积分", point));
            }

            // Price text is the minimum price formatted with two decimals inside money_head2,
            // followed by money_head, with the builder's text size set from text_size_36px.
            SpannableStringBuilder builder = SpannableStringUtils.getBuilder(getResources().getString(R.string.money_head2, DecimalFormatUtils.formatMoneyTwo(goodsDetailEntity.getMinprice())))
                    .append(getResources().getString(R.string.money_head))
                    .setTextSize((int) getResources().getDimension(R.dimen.text_size_36px))
                    .create();
            tvPrice.setText(builder);


            // Joins stock and sales with a comma only when both are non-zero: total 5 and sales 3
            // give inventory text + unit + "," + payment text; total 0 and sales 3 give only the
            // payment text. The result is set but the view is then hidden.
            StringBuilder inventoryAndPaymentBuilder = new StringBuilder();
            if (goodsDetailEntity.getTotal() != 0) {
                inventoryAndPaymentBuilder.append(getString(R.string.inventory_num, String.valueOf(goodsDetailEntity.getTotal())));
                inventoryAndPaymentBuilder.append(goodsDetailEntity.getUnit());
            }
            if (goodsDetailEntity.getSales() != 0 && goodsDetailEntity.getTotal() != 0)
                inventoryAndPaymentBuilder.append(",");
            if (goodsDetailEntity.getSales() != 0)
                inventoryAndPaymentBuilder.append(getString(R.string.payment_num, String.valueOf(goodsDetailEntity.getSales())));
            tvInventoryAndPayment.setText(inventoryAndPaymentBuilder.toString());
            tvInventoryAndPayment.setVisibility(View.GONE);

            tvIntegral.setText(getString(R.string.integral_num, BigDecimalUtils.add(String.valueOf(goodsDetailEntity.getZengyu()), "0", 0)));

            if (goodsDetailEntity.getCartcount() == 0) {
                tvCartNumber.setVisibility(View.GONE);
            } else {
                tvCartNumber.setVisibility(View.VISIBLE);
                tvCartNumber.setText(String.valueOf(goodsDetailEntity.getCartcount()));
            }

            // Seeds the picker with the product's image, title and market price, and a default
            // quantity of 1 that the limit rules below may raise.
            selectPicker.setThumb(goodsDetail.getThumb());
            selectPicker.setPrice(String.valueOf(goodsDetail.getMarketprice()));
            selectPicker.setMinprice(String.valueOf(goodsDetail.getMarketprice()));
            selectPicker.setGoodsNum(1);
            selectPicker.setTitle(goodsDetail.getTitle());

            // The quantity floor is minbuy, with 0 treated as 1 in every branch.
            if (limitBuy == 1) {
                btnAddCart.setBackgroundColor(getResources().getColor(R.color.yellow_cart));
                btnAddCart.setEnabled(true);
                btnNowBuy.setBackgroundColor(getResources().getColor(R.color.common_color_light_red));
                btnNowBuy.setEnabled(true);
                // For maxbuytotals -1 the ceiling is maxbuy; for a positive maxbuytotals the
                // ceiling is the larger of the two, e.g. maxbuytotals 5 and maxbuy 3 give 5; for 0
                // or another negative value the add button is disabled and the buy button is
                // relabelled to view rules, which the click handler answers with the rules dialog.
                if (goodsDetailEntity.getMaxbuytotals() == -1) {
                    selectPicker.setGoodsNum(goodsDetailEntity.getMinbuy() == 0 ? 1 : goodsDetailEntity.getMinbuy());
                    selectPicker.setMinNum(goodsDetailEntity.getMinbuy() == 0 ? 1 : goodsDetailEntity.getMinbuy());
                    selectPicker.setMaxNum(goodsDetailEntity.getMaxbuy());
                } else if (goodsDetailEntity.getMaxbuytotals() > 0) {
                    selectPicker.setGoodsNum(goodsDetailEntity.getMinbuy() == 0 ? 1 : goodsDetailEntity.getMinbuy());
                    selectPicker.setMinNum(goodsDetailEntity.getMinbuy() == 0 ? 1 : goodsDetailEntity.getMinbuy());
                    selectPicker.setMaxNum(goodsDetailEntity.getMaxbuytotals() >= goodsDetailEntity.getMaxbuy() ? goodsDetailEntity.getMaxbuytotals() : goodsDetailEntity.getMaxbuy());
                } else {
                    //不能加入购物车，立即购买按钮改为查看规则
                    btnAddCart.setEnabled(false);
                    btnAddCart.setBackgroundColor(getResources().getColor(R.color.integral_grey_white));
                    btnNowBuy.setEnabled(true);
                    btnNowBuy.setText("查看规则");
                    btnNowBuy.setBackgroundColor(getResources().getColor(R.color.integral_grey_white));
                }
            } else {
                // For other limitBuy values the ceiling is the whole stock total, e.g. total 20
                // with minbuy 2 lets the user pick 2 to 20.
                selectPicker.setMaxNum(goodsDetailEntity.getTotal());
                if (goodsDetailEntity.getMinbuy() == 0) {
                    //最小购买量为0，默认为1
                    selectPicker.setMinNum(1);
                    selectPicker.setGoodsNum(1);
                } else {
                    selectPicker.setMinNum(goodsDetailEntity.getMinbuy());
                    selectPicker.setGoodsNum(goodsDetailEntity.getMinbuy());
                }
            }
            //显示商品介绍，商品参数,商品常见问题
            try {
                // A failure while building the HTML sections is printed and does not stop the rest
                // of the page from filling.
                setupWebViews(goodsDetailEntity.getContent(), goodsDetailEntity.getParams(), goodsDetailEntity.getQuestion());
            } catch (Exception e) {
                e.printStackTrace();
            }


            llSeeDiscount.setVisibility(View.GONE);
            // The add button is visible only when newsales is exactly "0".
            if (TextUtils.equals(goodsDetailEntity.getNewsales(), "0")) {
                btnAddCart.setVisibility(View.VISIBLE);
            } else {
                btnAddCart.setVisibility(View.GONE);
            }
            // This block runs after the limit rules and decides the add button's final state: no
            // stock disables it, shows a restocking label and hides the buy button; any stock
            // re-enables it with its normal label and colour, whatever the limit branch set.
            if (goodsDetailEntity.getTotal() == 0) {
                btnAddCart.setEnabled(false);
                btnAddCart.setText("补货中");
                btnNowBuy.setVisibility(View.GONE);
                btnAddCart.setBackgroundColor(getResources().getColor(R.color.integral_grey_white));
            } else {
                btnAddCart.setBackgroundColor(getResources().getColor(R.color.yellow_cart));
                btnAddCart.setEnabled(true);
                btnAddCart.setText("加入购物车");
                btnNowBuy.setVisibility(View.VISIBLE);
            }
            //获取选择框中的数据
            presenter.getGoodsPicker(goodsDetail.getId(), String.valueOf(goodsDetail.getMerchid()), "", false);
        }
        //记录浏览开始时间
        markBrowseStart();
    }

    /**
     * A null or empty image list hides the whole banner area; looping is enabled only for two or
     * more images, since one page cannot loop.
     */
    private void setupBanner(final List<GoodsDetailEntity.TopThumbBean> topthumb) {
        if (topthumb != null && topthumb.size() != 0) {
            llBanner.setVisibility(View.VISIBLE);
            if (topthumb.size() <= 1) {
                bannerGoods.setCanLoop(false);
            } else {
                bannerGoods.setCanLoop(true);
            }
            bannerGoods.setIndicatorVisible(false);
            bannerGoods.setClickable(true);
            bannerGoods.setBackgroundResource(R.color.transparent);
            try {
                // Each tap opens the full-screen viewer at the tapped position over all banner
                // items.
                bannerGoods.setBannerPageClickListener((view, position) -> showImagePreview(topthumb,view,position));
            }catch (Exception e){
                e.printStackTrace();
            }
            // The static factory gives the banner a fresh holder for each page it builds.
            bannerGoods.setPages(topthumb, GoodsDetailsActivity::createBannerViewHolder);
            bannerGoods.start();
        } else {
            llBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Converts every banner item to an ImagesEntity carrying its image URL, image-or-video flag
     * and video URL, so the viewer can page through pictures and videos alike.
     */
    private void showImagePreview(List topthumb, View view, int position) {
        List<ImagesEntity> list = new ArrayList<>();
        ImagesEntity mImagesEntity;
        for (int i = 0; i < topthumb.size(); i++) {
            mImagesEntity = new ImagesEntity();
            mImagesEntity.img = ((GoodsDetailEntity.TopThumbBean) topthumb.get(i)).getImg();
            mImagesEntity.isimg = ((GoodsDetailEntity.TopThumbBean) topthumb.get(i)).isIsimg();
            mImagesEntity.videourl = ((GoodsDetailEntity.TopThumbBean) topthumb.get(i)).getVideo();
            list.add(mImagesEntity);
        }
        // The tapped page's banner_image view is passed to the viewer together with the position;
        // the position callback does nothing.
        ImageView imageView = view.findViewById(R.id.banner_image);
        new ImageViewerPopup.Builder(this)
                .setEnableFullScreen(true)
                .asImageVideoViewer(imageView, position, list, false, false, -1, -1, -1,
                        true, new ImageVideoViewerPopupView.PositionListener() {
                            @Override
                            public void onPositionChanged(ImageVideoViewerPopupView popupView, int position) {

                            }
                        }, new ImageViewerImageLoader()).show();
    }

    private static GoodsDetailBannerHolder createBannerViewHolder() {
        return new GoodsDetailBannerHolder();
    }

    /**
     * Opens the sign-in screen with the open and out animations; used by share when no user is
     * signed in.
     */
    public void finishLoadMore() {
        ARouter.getInstance().build("/account/LoginOnlyActivity").withTransition(R.anim.activity_open, R.anim.activity_out).navigation(this);
    }

    public void share() {
        // Sharing needs a signed-in session; otherwise the sign-in screen opens and no dialog is
        // shown.
        if (!UserSession.isLoggedIn()) {
            finishLoadMore();
            return;
        }
        // Captured once so each share thread uses the share data present when the dialog opened,
        // even if goodsDetail is replaced later.
        final GoodsDetailEntity.ShareBean shareBean = goodsDetail.getShare();
        DialogHelper.showShareDialog(this, true, true,
                false, false, new DialogHelper.ShareListener() {
                    @Override
                    public void onShareTarget(int target) {
                        switch (target) {
                            // Target 1 passes 0 and target 2 passes 1 as the first argument to
                            // shareWebpageFromUrl, with the same fixed title; any other target
                            // does nothing.
                            case 1:
                                // Each share runs on a new background thread, away from the UI
                                // thread.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        WeChatHelper.getInstance()
                                                .shareWebpageFromUrl(0, "消费热点—为您精挑细选", shareBean.getTitle(), shareBean.getImgUrl(), shareBean.getLink());
                                    }
                                }.start();
                                break;
                            case 2:
                                new Thread() {
                                    @Override
                                    public void run() {
                                        WeChatHelper.getInstance()
                                                .shareWebpageFromUrl(1, "消费热点—为您精挑细选", shareBean.getTitle(), shareBean.getImgUrl(), shareBean.getLink());
                                    }
                                }.start();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Replaces the detail with an empty entity so later reads of goodsDetail in click handlers and
     * onPause find an object rather than null.
     */
    @Override
    public void showDetailError() {
        goodsDetail = new GoodsDetailEntity();
    }

    //评论列表
    @Override
    public void showEvaluates(EvaluateList evaluateList) {
        // A null result clears the adapter by passing null as its data.
        evaluateAdapter.setNewData(evaluateList == null ? null : evaluateList.getList());
    }

    @Override
    public void showRemindSet(ResponseBean responseBean) {

    }


    //加入购物车成功
    @Override
    public void showCartAdded(ResponseBean responseBean) {
        dismissProgressDialog();
        // A response code of "0" is treated as failure: its message is shown and no badge, storage
        // or analytics update happens.
        if ("0".equals(responseBean.code)) {
            showToast(responseBean.msg);
            return;
        }
        KLog.d(GsonUtils.getInstance().toJson(responseBean.data));
        // The response data is serialised to JSON and every double quote removed to get the count
        // text, e.g. data "3" serialises to "\"3\"" and becomes "3"; an empty object gives "{}"
        // and leaves the badge as it was.
        String cc = GsonUtils.getInstance().toJson(responseBean.data).replaceAll("\"", "");
        if (!TextUtils.isEmpty(cc) && !"{}".equals(cc)) {
            tvCartNumber.setVisibility(View.VISIBLE);
            tvCartNumber.setText(cc);
            try {
                // The count is saved under "cart_count" and a SpacerMarker event is posted so
                // updateCartCount handlers read the new value; if parsing fails both are skipped,
                // but the badge already shows the text.
                MMKV.defaultMMKV().encode("cart_count", Integer.parseInt(FixValues.fixStr2(cc)));
                EventBus.getDefault().post(new SpacerMarker());
            } catch (Exception e) {

            }
        }
        //如果加入购物车成功，则进行统计
        JAnalyticsUtils.onCalculateEvent(this, "addtoshopcar", 1.0, goodsDetail.getTitle());//统计点

    }

    //加入购物车失败
    @Override
    public void showCartError() {
        showToast("加入购物车失败，请稍后尝试");
    }

    //收藏
    @Override
    public void showCollectionAdded(ResponseBean responseBean) {
        showToast("收藏成功");
        ivLike.setImageDrawable(getResources().getDrawable(R.mipmap.icon_rating_1));
    }

    //收藏失败
    @Override
    public void showCollectionError() {
        showToast("收藏失败，请稍后尝试");
    }

    //取消收藏
    @Override
    public void showCollectionCancelled(ResponseBean responseBean) {
        showToast("取消收藏");
        ivLike.setImageDrawable(getResources().getDrawable(R.mipmap.icon_collection_like));
    }

    //取消收藏失败
    @Override
    public void showCancelError() {
        showToast("取消收藏失败，请稍后尝试");
    }

    //商品的属性
    @Override
    public void showGoodsPicker(GoodsPickerEntity goodsPickerEntity, boolean showDialog) {
        // Spec options count as present only when both the options and specs lists are non-empty;
        // isOption() true therefore means the product has no spec choices.
        if (goodsPickerEntity != null && goodsPickerEntity.getList() != null &&
                goodsPickerEntity.getList().getOptions() != null && goodsPickerEntity.getList().getOptions().size() != 0 &&
                goodsPickerEntity.getList().getSpecs() != null && goodsPickerEntity.getList().getSpecs().size() != 0) {
            //具备选项
            selectPicker.setOption(false);
            //对已选中的规格重新标记选中
            if (selectPicker != null && selectPicker.getItemsBean() != null) {
                // Items that match a previously chosen item by both specid and id are marked
                // selected again, so the dialog reopens with the last choice; the check runs for
                // every item against every stored choice.
                List<GoodsPickerEntity.ListBean.SpecsBean> specs = goodsPickerEntity.getList().getSpecs();
                for (int i = 0; i < specs.size(); i++) {//遍历集合
                    for (int j = 0; j < specs.get(i).getItems().size(); j++) {//遍历集合
                        for (int z = 0; z < selectPicker.getItemsBean().size(); z++) {//遍历集合
                            if (specs.get(i).getItems().get(j).getSpecid().equals(selectPicker.getItemsBean().get(z).getSpecid()) &&
                                    specs.get(i).getItems().get(j).getId().equals(selectPicker.getItemsBean().get(z).getId())) {
                                //进行选中操作
                                specs.get(i).getItems().get(j).setSelect(true);
                            }
                        }
                    }
                }
            }
        } else {
            // Without options only a quantity is chosen, and onPicked sends "0" as the option id.
            selectPicker.setOption(true);
        }
        String unit = "";
        if (TextUtils.isEmpty(goodsDetail.getUnit())) {
            unit = "";
        } else {
            unit = goodsDetail.getUnit();
        }
        // The silent path, used right after the detail loads, only sets the selection label and
        // never opens the dialog.
        if (!showDialog) {
            // Under the silent path with spec options, the first item of each spec is selected by
            // default.
            if (selectPicker.isOption()){
                tvSelectSpecsNumber.setText("数量" + selectPicker.getGoodsNum() + unit);
            }else {
                List<GoodsPickerEntity.ListBean.SpecsBean> specs = goodsPickerEntity.getList().getSpecs();
                List<GoodsPickerEntity.ListBean.SpecsBean> specsBeanList = new ArrayList<>();
                List<GoodsPickerEntity.ListBean.SpecsBean.ItemsBean> itemsBean = new ArrayList<>();
                StringBuilder specsIds = new StringBuilder();
                // Builds the default selection and an underscore-joined id key, e.g. first items
                // with ids 12 and 30 give "12_30_" before trimming.
                for (int i = 0; i < specs.size(); i++) {
                    specsBeanList.add(specs.get(i));
                    if (specs.get(i).getItems().size()>0){
                        GoodsPickerEntity.ListBean.SpecsBean.ItemsBean items = specs.get(i).getItems().get(0);
                        items.setSelect(true);
                        specsIds.append(items.getId());
                        specsIds.append("_");
                        itemsBean.add(items);
                    }
                }
                // Cuts the key at the last underscore, so "12_30_" becomes "12_30"; it is then
                // matched against each option's specs string.
                String options = specsIds.substring(0, specsIds.lastIndexOf("_"));
                List<GoodsPickerEntity.ListBean.OptionsBeanX> optionsBeanXList = goodsPickerEntity.getList().getOptions();
                for (int i = 0; i < optionsBeanXList.size(); i++) {
                    GoodsPickerEntity.ListBean.OptionsBeanX optionsBeanX = optionsBeanXList.get(i);
                    // Only an option whose specs string equals the key is stored with the default
                    // spec and item lists; with no match the picker keeps its earlier option and
                    // the label is unchanged.
                    if (options.equals(optionsBeanX.getSpecs())) {
                        selectPicker.setOptionsBeanX(optionsBeanX);
                        selectPicker.setSpecsBeanList(specsBeanList);
                        selectPicker.setItemsBean(itemsBean);
                        tvSelectSpecsNumber.setText(selectPicker.getOptionsBeanX().getTitle() + "+数量" + selectPicker.getGoodsNum()+unit);
                    }
                }
            }
        }else {
            // Copied to a local variable so the dialog callback below can read it.
            String finalUnit = unit;
            DialogHelper.showGoodsPicker(this, selectPicker, goodsPickerEntity, new DialogHelper.PickerListener() {
                @Override
                public void onPicked(SelectPickerEntity picked) {
                    //选择框选择成功
                    selectPicker = picked;
                    // The picked price replaces the list price shown at the top, using the same
                    // money formatting as showGoodsDetail.
                    SpannableStringBuilder builderNumber = SpannableStringUtils.getBuilder(getResources().getString(R.string.money_head2, selectPicker.getPrice()))
                            .append(getResources().getString(R.string.money_head))
                            .setTextSize((int) getResources().getDimension(R.dimen.text_size_36px))
                            .create();
                    tvPrice.setText(builderNumber);
                    // Products without options add to the cart or check out with option id "0" and
                    // the picked quantity.
                    if (selectPicker.isOption()) {
                        //不具备选项
                        tvSelectSpecsNumber.setText("数量" + selectPicker.getGoodsNum() + finalUnit);
                        // Type was set by the click that opened the dialog; type 0 matches neither
                        // branch, so the spec-row click only updates price and label.
                        if (selectPicker.getType() == 1) {
                            //加入购物车
                            presenter.addShoppingCart(goodsDetail.getId(), String.valueOf(selectPicker.getGoodsNum()), "0", String.valueOf(goodsDetail.getMerchid()));
                        } else if (selectPicker.getType() == 2) {
                            //立即购买
                            ARouter.getInstance().build("/mine/FillOrderActivity") // 去结算
                                    .withString("id", goodsId)
                                    .withString("optionid", "0")
                                    .withString("total", String.valueOf(selectPicker.getGoodsNum()))
                                    .navigation();
                            JAnalyticsUtils.onCalculateEvent(GoodsDetailsActivity.this, "buyimmediately", 1.0, goodsDetail.getTitle());//统计点
                        }
                    } else {
                        //具备选项
                        if (selectPicker.isSelectPicker()) {
                            // With options, nothing happens unless the dialog reports a completed
                            // selection; the chosen option's id is then sent with the cart request
                            // or checkout.
                            tvSelectSpecsNumber.setText(selectPicker.getOptionsBeanX().getTitle() + "+数量" + selectPicker.getGoodsNum()+finalUnit);
                            if (selectPicker.getType() == 1) {
                                //加入购物车
                                presenter.addShoppingCart(goodsDetail.getId(), String.valueOf(selectPicker.getGoodsNum()),
                                        selectPicker.getOptionsBeanX().getId(), String.valueOf(goodsDetail.getMerchid()));
                            } else if (selectPicker.getType() == 2) {
                                //立即购买
                                ARouter.getInstance().build("/mine/FillOrderActivity") // 去结算
                                        .withString("id", goodsId)
                                        .withString("optionid", selectPicker.getOptionsBeanX().getId())
                                        .withString("total", String.valueOf(selectPicker.getGoodsNum()))
                                        .navigation();
                                JAnalyticsUtils.onCalculateEvent(GoodsDetailsActivity.this, "buyimmediately", 1.0, goodsDetail.getTitle());//统计点
                            }
                        }
                    }

                }
            });
        }

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.StatusBarLightMode(this, true);

    }

    /**
     * All three web views are built and added whether or not their HTML is empty, so pager pages
     * 0, 1 and 2 always line up with the introduce, parameter and problem tabs; empty content only
     * hides both copies of its tab.
     */
    private void setupWebViews(String introduce, String parameter, String problem) {
        introduceWebView = new GoodsDetailsWebView(this);
        introduceWebView.loadHtml(introduce);
        parameterWebView = new GoodsDetailsWebView(this);
        parameterWebView.loadHtml(parameter);
        problemWebView = new GoodsDetailsWebView(this);
        problemWebView.loadHtml(problem);
        List<View> views = new ArrayList<>();
        if (TextUtils.isEmpty(introduce)) {
            tvTitleIntroduce.setVisibility(View.GONE);
            tvIntroduce.setVisibility(View.GONE);
            views.add(introduceWebView);
        } else {
            tvTitleIntroduce.setVisibility(View.VISIBLE);
            tvIntroduce.setVisibility(View.VISIBLE);
            views.add(introduceWebView);
        }

        if (TextUtils.isEmpty(parameter)) {
            tvTitleParameter.setVisibility(View.GONE);
            tvParameter.setVisibility(View.GONE);
            views.add(parameterWebView);
        } else {
            tvTitleParameter.setVisibility(View.VISIBLE);
            tvParameter.setVisibility(View.VISIBLE);
            views.add(parameterWebView);
        }
        if (TextUtils.isEmpty(problem)) {
            tvTitleProblem.setVisibility(View.GONE);
            tvProblem.setVisibility(View.GONE);
            views.add(problemWebView);
        } else {
            tvTitleProblem.setVisibility(View.VISIBLE);
            tvProblem.setVisibility(View.VISIBLE);
            views.add(problemWebView);
        }

        // A fresh adapter and a new set of web views are created on each detail load, which
        // onResume triggers again.
        pagerAdapter = new GoodsDetailsFaqsPagerAdapter(views);
        vpViewpager.setAdapter(pagerAdapter);
        // Keeping all three pages alive lets every web view load and report its content height
        // before its page is shown.
        vpViewpager.setOffscreenPageLimit(10);
        vpViewpager.setCurrentItem(0);
        // Swiping is off, so the page changes only through the tab clicks.
        vpViewpager.setNoScroll(true);

        //商品详情
        introduceWebView.setOnContentSizeChangedListener(new GoodsDetailsWebView.ContentSizeListener() {
            @Override
            public void onContentSizeChanged(int newWidth, int newHeight) {
                // The introduce page also resizes the pager at once while it is showing, since it
                // is the first page shown and no page change would otherwise apply its height.
                introduceHeight = newHeight;
                if (vpViewpager.getCurrentItem() == 0) {
                    introduceWebView.getLayoutParams().height = newHeight;
                    introduceWebView.requestLayout();
                    vpViewpager.getLayoutParams().height = introduceHeight;
                    vpViewpager.requestLayout();
                }

            }
        });
        //规格参数
        parameterWebView.setOnContentSizeChangedListener(new GoodsDetailsWebView.ContentSizeListener() {
            @Override
            public void onContentSizeChanged(int newWidth, int newHeight) {
                // The parameter and problem pages resize only their own web view here; the pager
                // takes their stored height in onPageSelected.
                parameterHeight = newHeight;
                if (vpViewpager.getCurrentItem() == 1) {
                    parameterWebView.getLayoutParams().height = newHeight;
                    parameterWebView.requestLayout();
                }


            }
        });
        problemWebView.setOnContentSizeChangedListener(new GoodsDetailsWebView.ContentSizeListener() {
            @Override
            public void onContentSizeChanged(int newWidth, int newHeight) {
                problemHeight = newHeight;
                if (vpViewpager.getCurrentItem() == 2) {
                    problemWebView.getLayoutParams().height = newHeight;
                    problemWebView.requestLayout();
                }

            }
        });
        vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every tab is reset to black, then both copies of the selected section's tab are
                // coloured red.
                resetTabColors();
                switch (position) {
                    case 0:
                        tvIntroduce.setTextColor(getResources().getColor(R.color.common_color_deep_red));
                        tvTitleIntroduce.setTextColor(getResources().getColor(R.color.common_color_deep_red));

                        break;
                    case 1:
                        tvParameter.setTextColor(getResources().getColor(R.color.common_color_deep_red));
                        tvTitleParameter.setTextColor(getResources().getColor(R.color.common_color_deep_red));

                        break;
                    case 2:
                        tvProblem.setTextColor(getResources().getColor(R.color.common_color_deep_red));
                        tvTitleProblem.setTextColor(getResources().getColor(R.color.common_color_deep_red));

                        break;
                    default:
                        break;
                }
                // The pager gets the stored height of the chosen page, e.g. selecting page 1 with
                // parameterHeight 1800 sets the pager to 1800 px.
                if (position == 0) {
                    vpViewpager.getLayoutParams().height = introduceHeight;
                    vpViewpager.requestLayout();
                } else if (position == 1) {
                    vpViewpager.getLayoutParams().height = parameterHeight;
                    vpViewpager.requestLayout();
                } else if (position == 2) {
                    vpViewpager.getLayoutParams().height = problemHeight;
                    vpViewpager.requestLayout();
                }
            }
        });

    }

    /**
     * Sets both copies of all three section tabs back to the unselected colour.
     */
    private void resetTabColors() {
        tvIntroduce.setTextColor(getResources().getColor(R.color.common_color_black));
        tvParameter.setTextColor(getResources().getColor(R.color.common_color_black));
        tvProblem.setTextColor(getResources().getColor(R.color.common_color_black));
        tvTitleIntroduce.setTextColor(getResources().getColor(R.color.common_color_black));
        tvTitleParameter.setTextColor(getResources().getColor(R.color.common_color_black));
        tvTitleProblem.setTextColor(getResources().getColor(R.color.common_color_black));
    }

    /**
     * Event handler for the SpacerMarker posted after a cart add.
     */
    @Subscribe
    public void updateCartCount(SpacerMarker stringHolder) {
        try {
            // Reads the count stored under "cart_count"; a positive count replaces the badge text,
            // and zero or less hides the badge.
            int ISpacerCount = MMKV.defaultMMKV().decodeInt("cart_count");
            if (ISpacerCount > 0) {
                tvCartNumber.setText(String.valueOf(ISpacerCount));
            } else {
                tvCartNumber.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Routes NestedScrollView scroll events to onScrollChanged, which drives the header fade and
     * the tab swap.
     */
    private void setupScrollListener() {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void onScrollChanged(NestedScrollView v, int l, int t, int oldl, int oldt) {
        int iRect = t;

        // The threshold is the inline tab row's top minus the mar_pad_len_136px dimension, so the
        // header is fully opaque when that row reaches the top bar's bottom.
        viewpagerTitleTop = llViewpagerTitle.getTop() - (int) getResources().getDimension(R.dimen.mar_pad_len_136px);

        // At the top the bar background and title are fully transparent.
        if (iRect <= 0) {
            rlTopTitle.setBackgroundColor(Color.argb(
                    0,
                    255, 255, 255));
            tvTopTitle.setTextColor(Color.argb(0, 0, 0, 0));
        } else if (iRect > 0 && iRect <= viewpagerTitleTop) {//滑动距离未超过详情标签栏位置时，背景和字体颜色透明度渐变
            // Alpha grows linearly with scroll, e.g. threshold 800 and offset 200 give 200 / 800 =
            // 0.25 and 255 * 0.25 = 63.75, cast to 63.
            float scale = (float) iRect / viewpagerTitleTop;
            float alpha = (255 * scale);
            rlTopTitle.setBackgroundColor(Color.argb((int) alpha,
                    255, 255, 255));
            tvTopTitle.setTextColor(Color.argb((int) alpha,
                    0, 0, 0));
        } else {
            rlTopTitle.setBackgroundColor(Color.argb(
                    255,
                    255, 255, 255));
            tvTopTitle.setTextColor(Color.argb(255, 0, 0, 0));
        }
        // Past the threshold the pinned tab copy appears and the inline row turns INVISIBLE, which
        // keeps its space so the content below does not jump.
        if (iRect > viewpagerTitleTop) {
            llTopBtn.setVisibility(View.VISIBLE);
            llViewpagerTitle.setVisibility(View.INVISIBLE);
        } else {
            llTopBtn.setVisibility(View.GONE);
            llViewpagerTitle.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Any StringHolder event closes this screen.
     */
    @Subscribe
    public void toChildFragment(StringHolder stringHolder) {
        finish();
    }
}
