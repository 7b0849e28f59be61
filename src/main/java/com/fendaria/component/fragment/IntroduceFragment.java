/*
 * Introduction screen with a top banner, a two-column grid of entry items and a search entry, fed
 * by IntroducePresenter through the IntroItemView callbacks below. initView binds views, then sets
 * up the refresh header, the grid and a banner height taken from the screen width. initData asks
 * the presenter for entry items and video data, and results come back through showIntroItems,
 * showBannerBeans, showEmptyBanner, showTitle and openDoctorPage. userType comes from the item
 * list response and is read on item taps to choose between two destinations. The banner list is
 * handed back to the presenter so banner clicks can look entries up by position.
 */
package com.fendaria.component.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.home.presenter.IntroducePresenter;
import com.fendaria.contract.intro.IntroItemView;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.IntroAdapter;
import com.fendaria.component.adapter.banner.IntroBannerHolder;
import com.fendaria.component.adapter.banner.IntroNormalBannerHolder;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.model.entity.IntroItemList;
import com.fendaria.model.entity.SeckillTimeListEntity.BannerBean;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class IntroduceFragment extends BaseFragment<IntroducePresenter, IntroItemView> implements IntroItemView {

	@BindView(R.id.layout_introduce_title)
	View mLayoutTitle;

	@BindView(R.id.layout_introduce_title1)
	View mLayoutTitle1;

	@BindView(R.id.fragment_intro_recycler)
	RecyclerView mRecyclerView;

	@BindView(R.id.introduce_banner)
	MZBannerView mMZBanner;

	@BindView(R.id.intro_refresh)
	SmartRefreshLayout mRefreshLayout;
	/**
	 * Set in onAttach; used as the Context for the grid layout manager, the adapter and the
	 * refresh header built in initView.
	 */
	Context activity;

	IntroAdapter introAdapter;
	@BindView(R.id.ll_banner)
	LinearLayout llBanner;
	/**
	 * Holds "1" until showIntroItems replaces it, so a type "1" tap before items load opens
	 * CreditActivity.
	 */
	String userType = "1";

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.activity = getActivity();

	}

	public static BaseFragment newInstance() {
		return new IntroduceFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_introduce;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this, contentView);
		initLayout();
	}

	private void initLayout() {
		initRefreshLayout();
		initRecyclerView();
		initStatusView(mRefreshLayout);
		int width = ScreenUtil.getScreenWidth(getActivity());
		// Keeps the banner at a 414:187 aspect ratio. A 1080 px wide screen gives 1080 * 187 / 414
		// = 487 px, because integer division drops the fraction.
		int height = (width * 187) / 414;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		llBanner.setLayoutParams(params);
	}

	private void initRecyclerView() {
		GridLayoutManager manager = new GridLayoutManager(activity, 2);
		mRecyclerView.setLayoutManager(manager);
		mRecyclerView.setHasFixedSize(true);
		// Per-item width is the screen width minus a margin dimension, halved for the two grid
		// columns.
		int width = (ScreenUtil.getScreenWidthPix(getActivity())
				- (int) (getActivity().getResources().getDimension(R.dimen.mar_pad_len_54px)));
		introAdapter = new IntroAdapter(activity, null, width / 2);
		mRecyclerView.setAdapter(introAdapter);
		// Stops the grid from taking part in nested scrolling, so drags are handled by the
		// enclosing layout.
		mRecyclerView.setNestedScrollingEnabled(false);
		introAdapter.openLoadAnimation(1);
		introAdapter.isFirstOnly(true);
		introAdapter.setOnItemClickListener((adapter, view, position) -> {
			handleItemClick(adapter, view, position);
		});
	}

	private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Taps do nothing unless ActivityStartUtils.isLoginActivity returns true.
		if (ActivityStartUtils.isLoginActivity(getActivity())) {
			IntroItemList.IntroItem introItem = (IntroItemList.IntroItem) introAdapter.getItem(position);
			if (introItem != null) {
				// Dispatch on the item's types string: "1" opens one of two pages depending on
				// userType, "2" opens HealthActivity, "3" asks the presenter, and "4" shows a
				// not-yet-available toast. Any other value does nothing.
				if ("1".equalsIgnoreCase(introItem.types)) {
					if ("1".equalsIgnoreCase(FixValues.fixStr2(userType))) {
						ARouter.getInstance().build("/mine/CreditActivity").navigation();
					} else {
						ARouter.getInstance().build("/mine/PromotionActivity").navigation();
					}
				} else if ("2".equalsIgnoreCase(introItem.types)) {
					ARouter.getInstance().build("/mine/HealthActivity").navigation();
				} else if ("3".equalsIgnoreCase(introItem.types)) {
					presenter.checkIsPurchase();
				} else if ("4".equalsIgnoreCase(introItem.types)) {
					showToast("暂未开通");
				}
			}
		}
	}


	@Override
	protected void initData() {
		presenter.loadIntroItem();
		presenter.getVideo(1, "");
	}


	@Override
	protected Class getPresenterClass() {
		return IntroducePresenter.class;
	}

	@Override
	protected Class getModelClass() {
		return IntroItemView.class;
	}

	@Override
	public void showBannerBeans(List<BannerBean> bannerBeans) {

	    /*
		 *  设置顶部广告位数据
		 */
		if (bannerBeans == null || bannerBeans.size() == 0) {
			BannerBean bannerBean = new BannerBean();
			bannerBeans = new ArrayList<BannerBean>();
			bannerBeans.add(bannerBean);
		}

		// Looping is turned off for a single page.
		if (bannerBeans.size() <= 1) {
			mMZBanner.setCanLoop(false);
		} else {
			mMZBanner.setCanLoop(true);
		}
		mMZBanner.setIndicatorVisible(false);
		mMZBanner.setClickable(true);
		mMZBanner.setBackgroundResource(R.color.transparent);
		mMZBanner.setBannerPageClickListener((view, position) -> {
			onBannerClick(view, position);
		});
		// Lists of fewer than three pages use IntroNormalBannerHolder; three or more use
		// IntroBannerHolder.
		if (bannerBeans.size() < 3) {
			mMZBanner.setPages(bannerBeans, () -> createSmallBannerHolder());
		}else {
			mMZBanner.setPages(bannerBeans, () -> createLargeBannerHolder());
		}

		mMZBanner.start();
		// The presenter keeps the exact list shown, including a blank placeholder, so the position
		// passed to onBannerClick indexes the same entries.
		presenter.setBanners(bannerBeans);
	}

	private void onBannerClick(View view, int position) {
		// Any failure while looking up the banner or starting its screen is printed and swallowed
		// rather than propagated.
		try {
			BannerBean bannerBean = (BannerBean) presenter.getBanners().get(position);
			/**
			 *  在此设置广告点击跳转
			 */
			ActivityStartUtils.startHomeActivityView(getActivity(), bannerBean.types, bannerBean.pid, bannerBean.advname, bannerBean.merchid, bannerBean.link);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static IntroNormalBannerHolder createSmallBannerHolder() {
		return new IntroNormalBannerHolder();
	}

	private static IntroBannerHolder createLargeBannerHolder() {
		return new IntroBannerHolder();
	}

	@Override
	public void showEmptyBanner() {
		BannerBean bannerBean = new BannerBean();
		List<BannerBean> bannerBeans = new ArrayList<BannerBean>();
		bannerBeans.add(bannerBean);
		if (bannerBeans.size() <= 1) {
			mMZBanner.setCanLoop(false);
		} else {
			mMZBanner.setCanLoop(true);
		}
		mMZBanner.setIndicatorVisible(false);
		mMZBanner.setClickable(true);
		mMZBanner.setBackgroundResource(R.color.transparent);
		mMZBanner.setBannerPageClickListener((view, position) -> {

		});
		mMZBanner.setPages(bannerBeans, () -> createBannerHolder());
		mMZBanner.start();
	}

	private static IntroNormalBannerHolder createBannerHolder() {
		return new IntroNormalBannerHolder();
	}

	@Override
	public void showTitle(String title) {
		if (introAdapter != null) {
			try {
				// Only the item at adapter position 1 is touched, and only while it is laid out;
				// otherwise the holder is null and nothing changes.
				RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(1);
				if (holder != null && holder instanceof BaseViewHolder) {
					BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
					TextView tv = baseViewHolder.getView(R.id.item_intro_four_tv);
					// A label that already reads 信用卡办理 is left alone. Otherwise a title of "1"
					// sets the mine_xykbl string, and any other value sets the literal 我要推广.
					if ("信用卡办理".equalsIgnoreCase(tv.getText().toString().trim())) {
						return;
					} else {
						if ("1".equalsIgnoreCase(FixValues.fixStr2(title))) {
							tv.setText(R.string.mine_xykbl);
						} else {
							tv.setText("我要推广");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void openDoctorPage(String type) {
		if ("1".equalsIgnoreCase(FixValues.fixStr2(type))) {
			ARouter.getInstance().build("/mine/MyDoctorActivity").navigation();
		} else {
			ARouter.getInstance().build("/mine/DoctorOneActivity").navigation();
		}
	}

	@Override
	public void showIntroItems(IntroItemList homeList) {
		// A null response is ignored, leaving userType and the grid unchanged.
		if (homeList == null) {
			return;
		}
		// The response code becomes both the userType used on item taps and the adapter's select
		// mode.
		userType = FixValues.fixStr2(homeList.code);
		introAdapter.setSelectMode(FixValues.fixStr2(homeList.code));
		introAdapter.setNewData(homeList.list);
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume restarts the banner only if it is bound, while onPause calls pause without a
		// check.
		if (mMZBanner != null) {
			mMZBanner.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mMZBanner.pause();
	}

	/**
	 * Both the search edit field and the search view open the goods search screen.
	 */
	@OnClick({R.id.fragment_intro_search_edit, R.id.fragment_intro_search})
	void toSearch() {
		ARouter.getInstance().build("/good/GoodsSearchActivity").navigation();
	}

	private void initRefreshLayout() {
		mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity).setTextSizeTitle(12).setPrimaryColorId(R.color.common_color_light_red).setAccentColorId(R.color.common_color_white).setEnableLastTime(false));
		// Only pull-to-refresh is enabled; load-more is turned off.
		mRefreshLayout.setEnableAutoLoadMore(false);
		mRefreshLayout.setEnableLoadMore(false);
		mRefreshLayout.setEnableAutoLoadMore(false);
		mRefreshLayout.setEnableOverScrollBounce(true);
		mRefreshLayout.setEnableOverScrollDrag(true);
	}

}
