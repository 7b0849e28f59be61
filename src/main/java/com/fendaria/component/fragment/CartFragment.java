/*
 * Shows the shopping cart as a list of grouped cart beans, a paged list of recommended goods below
 * it, and a bottom bar with a select-all box, totals and a pay or delete button. User actions on
 * checkboxes, counts and specs are forwarded to the presenter with the group and child positions
 * plus a type code (1 all, 2 whole group, 3 single item). The presenter answers through the
 * CartView callbacks here, which patch cartGoods in place and then call updateSummary to recount
 * totals. onAttach must run before initView, because initView uses context and statusBarHeight.
 * onResume reloads the cart each time the fragment returns.
 */
package com.fendaria.component.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.CartAdapter;
import com.fendaria.component.adapter.CartIntroduceAdapter;
import com.fendaria.component.adapter.CartItemAdapter;
import com.fendaria.component.beans.ComponentBeans;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.SpaceItemDecoration;
import com.fendaria.model.bean.CartGoodsBean;
import com.fendaria.model.entity.CartData;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.model.entity.GoodsList;
import com.fendaria.model.entity.SpecItemEntity;
import com.fendaria.model.entity.SpecsEntity;
import com.fendaria.model.entity.SpecsList;
import com.fendaria.model.user.UserSession;
import com.fendaria.presenter.order.CartPresenter;
import com.fendaria.utils.DecimalFormatUtils;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.utils.Util;
import com.fendaria.view.order.CartView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Passes itself to CartPresenter as the CartView. The presenter reports results through the
 * overridden callbacks, and these are the only places where selection and count state change
 * locally.
 */
public class CartFragment extends BaseFragment<CartPresenter, CartView> implements CartView {
   //刷新
   @BindView(R.id.fragment_cart_refresh)
   SmartRefreshLayout mRefreshLayout;

   /**
    * Spacer for the system status bar. initView sets its height to statusBarHeight and shows it
    * only when type is not 1.
    */
   @BindView(R.id.fragment_status_cart_bar)
   View mStatusView;
   /**
    * Title button that toggles edit mode. It is hidden when the cart is empty or the user is not
    * logged in.
    */
   @BindView(R.id.fragment_cart_right)
   TextView mTxtTitleEdit;


   //無數據
   @BindView(R.id.fragment_introduce_recycler_view)
   RecyclerView mIntroduceRecyclerView;
   /**
    * Header of the recommended list. Every branch that shows or hides mIntroduceRecyclerView does
    * the same to this view.
    */
   @BindView(R.id.fragment_cart_intro_title)
   View mIntroTitle;


   //商品列表
   @BindView(R.id.fragment_recycler_view)
   RecyclerView mGoodsRecyclerView;

   //底部栏
   @BindView(R.id.fragment_cart_bottom)
   View mBottomView;
   /**
    * Price block of the bottom bar. It is set INVISIBLE rather than GONE in edit mode, so its
    * space in the bar is kept.
    */
   @BindView(R.id.fragment_money_view)
   View mBottomMoneyView;
   /**
    * Select-all box. A click does not change local state directly: it asks the presenter, and the
    * box is set later by setCartData, setMerchChecked or setGoodsChecked.
    */
   @BindView(R.id.all_checkbox)
   CheckBox mCheckBox;
   @BindView(R.id.fragment_discounts_money)
   TextView mTxtDiscountsPrice;//优惠

   /**
    * Outer scroll container. Reaching its bottom in onNestedScroll is what requests the next
    * recommended page.
    */
   @BindView(R.id.fragment_cart_scroll)
   NestedScrollView mNestedScrollView;//滚动图

   /**
    * Written by setCartData from the server's total and again by updateSummary from the locally
    * computed total.
    */
   @BindView(R.id.fragment_all_money)
   TextView mTxtAllPrice;

   /**
    * Selected-item count. It follows the same two sources as mTxtAllPrice.
    */
   @BindView(R.id.fragment_cart_count)
   TextView mTxtChooseCount;
   /**
    * Reads as pay in normal mode and delete in edit mode; click() branches on editMode to match.
    */
   @BindView(R.id.fragment_button)
   TextView mTxtButton;


   /**
    * Handed to initStatusView in initViews.
    */
   @BindView(R.id.cart_content)
   View mContentView;

   /**
    * Shown only when the fragment is created with type 1.
    */
   @BindView(R.id.iv_back)
   ImageView ivBack;
   //适配器
   CartAdapter cartAdapter;
   CartIntroduceAdapter introduceAdapter;

   /**
    * Holds the host activity rather than the context argument, so dialogs and routing below get an
    * Activity.
    */
   Context context;
   /**
    * Zero means no height could be read; initView then falls back to 25dp.
    */
   int statusBarHeight = 0;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.context = getActivity();
      statusBarHeight = Util.getStatusBarHeight(this.context);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Reloads the cart on every resume, so edits made on other screens show up when the user
      // comes back.
      presenter.loadCartList();
   }

   /**
    * Created inside initGoodsList. showNotLoggedIn and showLoggedIn write to it, so they rely on
    * initView having run first.
    */
   TextView emptyButton;

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_cart;
   }

   @Override
   protected void initData() {
      // Starts recommended paging from the first page. pull-to-refresh resets page the same way in
      // onRefresh.
      page = 1;
      presenter.getIntroduce(page);
   }

   private boolean editMode = false;//是否为编辑

   /**
    * Backing list of cartAdapter. Callback positions index into it, and setMerchList replaces the
    * reference with the presenter's list.
    */
   List<CartGoodsBean> cartGoods = new ArrayList<>();//有数据的商品列表

   /**
    * Initial backing list of introduceAdapter. Page 1 results replace it through setNewData, and
    * later pages are appended.
    */
   List<GoodsEntity> introduceGoods = new ArrayList<>();


   /**
    * Rebuilt from zero on every updateSummary call, together with chooseCount.
    */
   private double totalPrice = 0.0;//选中价格
   private int chooseCount = 0;//选中数量
   /**
    * Current recommended page. The checks against page * 10 treat each page as ten goods.
    */
   int page = 1;
   /**
    * Total number of recommended goods, parsed in setIntroduceGoods. It is 0 until the first
    * successful load.
    */
   int total = 0;
   int itemWidth = 0;
   int type = 0;//为1时显示返回按钮

   /**
    * Stores type in the arguments, and initView reads it back. A value of 1 shows the back button
    * and hides the status spacer.
    */
   public static BaseFragment newInstance2(int type) {
      CartFragment fragment = new CartFragment();
      //通过bundle来传递参数
      Bundle bundle = new Bundle();
      bundle.putInt("type", type);
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   protected void initView() {
      ButterKnife.bind(this, contentView);
      type = getArguments().getInt("type");
      // Example: if Util returned 0, the spacer becomes ScreenUtil.dip2px(context, 25) pixels
      // tall.
      if (statusBarHeight == 0) {
         statusBarHeight = ScreenUtil.dip2px(context, 25);
      }

      // A width of -1 is MATCH_PARENT. The params type assumes the spacer sits in a LinearLayout.
      mStatusView.setLayoutParams(new LinearLayout.LayoutParams(-1, statusBarHeight));

      if (type == 1) {
         ivBack.setVisibility(View.VISIBLE);
         mStatusView.setVisibility(View.GONE);
      } else {
         ivBack.setVisibility(View.INVISIBLE);
         mStatusView.setVisibility(View.VISIBLE);
      }

      initViews();
   }

   //初始化视图控件
   private void initViews() {
      // Order matters: initGoodsList creates emptyButton and cartAdapter before anything can call
      // showLoggedIn or showNotLoggedIn.
      initRefresh();

      initGoodsList();

      initIntroduceList();

      bindCheckBox();

      initStatusView(mContentView);
   }

   @OnClick(R.id.iv_back)
   public void onBack() {
      // Only reachable when type is 1, since ivBack is otherwise invisible.
      getActivity().finish();
   }

   @Override
   public void onPause() {
      // Leaving the screen always drops edit mode, so on return the bottom button reads pay again.
      super.onPause();
      //切回不为编辑状态
      if (editMode) {
         editMode = false;
         refreshEditMode();
      }
   }

   @Override
   public void showNotLoggedIn() {
      // Setting null data makes cartAdapter show its empty view, whose button then leads to login
      // via onEmptyButtonClick.
      emptyButton.setText("去登录");
      cartAdapter.setNewData(null);
      mTxtTitleEdit.setVisibility(View.GONE);
      mBottomView.setVisibility(View.GONE);
   }

   @Override
   public void showLoggedIn() {
      emptyButton.setText("去逛逛");
   }

   /**
    * Load-more is off on the refresh layout because recommended paging is driven by the scroll
    * listener in initIntroduceList.
    */
   private void initRefresh() {
      ClassicsHeader mClassicsHeader = new ClassicsHeader(context);
      mClassicsHeader.setTextSizeTitle(12);
      mClassicsHeader.setPrimaryColorId(R.color.common_color_light_grey1);
      mClassicsHeader.setAccentColorId(R.color.common_color_red);
      mClassicsHeader.setEnableLastTime(false);
      mRefreshLayout.setRefreshHeader(mClassicsHeader);
      mRefreshLayout.setEnableLoadMore(false);
      mRefreshLayout.setEnableOverScrollBounce(true);
      mRefreshLayout.setEnableOverScrollDrag(true);
      mRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) ->
            onRefresh(refreshLayout));
   }

   /**
    * Reloads both lists. finishRefresh is called later, by setMerchList or by the first-page or
    * failure paths of the recommended list.
    */
   private void onRefresh(RefreshLayout layout) {
      page = 1;
      presenter.getIntroduce(page);
      reloadCart();
   }

   private void initGoodsList() {
      LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      mGoodsRecyclerView.setLayoutManager(layoutManager);
      mGoodsRecyclerView.setHasFixedSize(true);
      SpaceItemDecoration mSpaceItemDecoration = new SpaceItemDecoration(ScreenUtil.dip2px(context, 2), false, 0);
      mGoodsRecyclerView.addItemDecoration(mSpaceItemDecoration);

      mGoodsRecyclerView.setLayoutManager(layoutManager);
      // The lambda handles whole-group checkbox taps. The ItemActionListener handles per-item
      // checks, counts and spec taps, each identified by group position pos and child position
      // posPos.
      cartAdapter = new CartAdapter(context, cartGoods, (position, isChecked) ->
            updateGoodsChoose(position, isChecked), new CartItemAdapter.ItemActionListener() {


         @Override
         public void onCheck(int pos, int posPos, boolean isChecked) {
            if (isChecked) {
               presenter.updateChoose("all", cartGoods.get(pos).list.get(posPos).id, "1", pos, posPos, 3);
            } else {
               presenter.updateChoose("all", cartGoods.get(pos).list.get(posPos).id, "0", pos, posPos, 3);
            }
         }

         @Override
         public void onCountChange(int pos, int posPos, int number, String cartId, String goodsid, String specsId) {
            presenter.updateCount(goodsid, String.valueOf(number), cartId, pos, posPos, 3, specsId);
         }

         @Override
         public void onGroupCount(int pos, int posPos, int totalItem, String cartId, String goodsId) {
            presenter.updateCount(goodsId, String.valueOf(totalItem), cartId, pos, posPos, 2, "");
         }

         @Override
         public void onTypeClick(int pos, int posPos) {
            try {
               CartGoodsBean bean = (CartGoodsBean) cartAdapter.getData().get(pos);
               if (presenter.isGroup(bean.group)) {
                  presenter.getGoodsType(bean.list.get(posPos).goodsid, bean.id, 2, bean.list.get(posPos).specs, bean.total);
               } else {
                  presenter.getGoodsType(bean.list.get(posPos).goodsid, bean.list.get(posPos).id, 3, bean.list.get(posPos).specs, "0");
               }
            } catch (Exception e) {
            }
         }
      });


      mGoodsRecyclerView.setAdapter(cartAdapter);
      // Expands every group so its item rows are visible without a tap.
      cartAdapter.expandAll();
      // Empty state for the cart list. Its button text changes with login state, and its click
      // goes to onEmptyButtonClick.
      View view = LayoutInflater.from(context).inflate(R.layout.view_empty_with_btn, null);
      TextView textView = (TextView) view.findViewById(R.id.empty_tv);
      emptyButton = (TextView) view.findViewById(R.id.empty_btn);
      ImageView iv = (ImageView) view.findViewById(R.id.empty_iv);
      textView.setText("购物车里什么也没有\n快去添加商品买买买吧~");
      emptyButton.setText("去首页");
      Picasso.with(context).load(R.mipmap.no_collection).into(iv);
      emptyButton.setOnClickListener(v -> onEmptyButtonClick(v));
      cartAdapter.setEmptyView(view);
   }

   /**
    * Whole-group selection, type 2 with child -1. Group beans are identified by their own id with
    * merchant "all"; other beans by merchid with item "all". Failures only show a toast.
    */
   private void updateGoodsChoose(int position, boolean b) {
      try {
         CartGoodsBean bean = (CartGoodsBean) cartAdapter.getData().get(position);
         if (b) {
            if (presenter.isGroup(bean.group)) {
               presenter.updateChoose("all", cartGoods.get(position).id, "1", position, -1, 2);

            } else {
               presenter.updateChoose(cartGoods.get(position).merchid, "all", "1", position, -1, 2);
            }
         } else {
            if (presenter.isGroup(bean.group)) {
               presenter.updateChoose("all", cartGoods.get(position).id, "0", position, -1, 2);
            } else {
               presenter.updateChoose(cartGoods.get(position).merchid, "all", "0", position, -1, 2);
            }
         }
      } catch (Exception e) {
         showToast("哎呦，出错喽");
      }
   }

   /**
    * When logged in, posts a StringHolder carrying "home_fragment_tag" on EventBus for a
    * subscriber to act on. Otherwise it opens the login screen.
    */
   private void onEmptyButtonClick(View v) {
      if (UserSession.isLoggedIn()) {
         EventBus.getDefault().post(new ComponentBeans.StringHolder("home_fragment_tag"));
      } else {
         showLoginRequired();
      }
   }


   @Override
   public void showLoginRequired() {
      ARouter.getInstance().build("/account/LoginOnlyActivity")
            .withTransition(R.anim.activity_open, R.anim.activity_out)
            .navigation(context);
   }


   @Override
   public void onSubmitRejected(String content) {
      DialogHelper.showSingleButtonDialog(context, "温馨提示", content, "确定",
            new DialogHelper.ConfirmListener() {
               @Override
               public void onConfirm() {
                  presenter.loadCartList();
               }

               @Override
               public void onCancel() {

               }
            });
   }

   /**
    * Both views start hidden until setIntroduceGoods receives a non-empty page. A span of 1 gives
    * a single column.
    */
   private void initIntroduceList() {
      mIntroduceRecyclerView.setVisibility(View.GONE);
      mIntroTitle.setVisibility(View.GONE);
      GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
      mIntroduceRecyclerView.setLayoutManager(gridLayoutManager);

      SpaceItemDecoration mSpaceItemDecoration = new SpaceItemDecoration(ScreenUtil.dip2px(context, 8), false, 1);
      mIntroduceRecyclerView.setHasFixedSize(true);
      mIntroduceRecyclerView.addItemDecoration(mSpaceItemDecoration);

      // Each recommended item is the screen width minus 12dp.
      itemWidth = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dip2px(getActivity(), 12);
      introduceAdapter = new CartIntroduceAdapter(context, introduceGoods, itemWidth);
      mIntroduceRecyclerView.setAdapter(introduceAdapter);
      // Nested scrolling is disabled, so the outer NestedScrollView does the scrolling and its
      // listener detects the bottom.
      mIntroduceRecyclerView.setNestedScrollingEnabled(false);


      introduceAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
      introduceAdapter.isFirstOnly(true);//动画显示一次
      introduceAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(context)
            .setLoadEndText("已经到底了").build());
      // The adapter's load-more hook only marks the end. The next page is requested from
      // onNestedScroll.
      introduceAdapter.setOnLoadMoreListener(() -> loadMore(),
            mIntroduceRecyclerView);

      introduceAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) ->

            onIntroduceItemClick(adapter, view, position));


      mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
         onNestedScroll(v, scrollX, scrollY, oldScrollX, oldScrollY);
      });
   }

   private void loadMore() {
      // Example: total 25 on page 3 gives 25 <= 30, so the list shows its end footer.
      if (total <= page * 10) {
         introduceAdapter.loadMoreEnd();
         return;
      }
   }

   /**
    * Opens goods details for the tapped recommendation. Errors such as a stale position are
    * ignored.
    */
   private void onIntroduceItemClick(BaseQuickAdapter adapter, View view, int position) {
      try {
         GoodsEntity data = (GoodsEntity) introduceAdapter.getData().get(position);
         ARouter.getInstance().build("/good/goodsDetailsActivity").withString("goodsId", data.id)
               .navigation();
      } catch (Exception e) {
      }
   }

   private void onNestedScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      // Bottom is reached when scrollY equals content height minus viewport height. Example:
      // content 3000px and viewport 1800px means scrollY 1200.
      if (scrollY == mNestedScrollView.getChildAt(0).getMeasuredHeight() - mNestedScrollView.getMeasuredHeight()) {
         if (total <= page * 10) {
            introduceAdapter.loadMoreEnd();
            return;
         }
         // Advances page before requesting, and setIntroduceGoods appends when page is above 1.
         page++;
         presenter.getIntroduce(page);
      }
   }

   @Override
   protected Class getPresenterClass() {
      return CartPresenter.class;
   }

   @Override
   protected Class getModelClass() {
      return CartView.class;
   }


   @OnClick({R.id.fragment_cart_right, R.id.fragment_button})
   void click(View v) {
      switch (v.getId()) {
         case R.id.fragment_cart_right:
            editMode = !editMode;
            refreshEditMode();
            break;
         case R.id.fragment_button://结算&&删除
            // In edit mode the button deletes. Group beans count only when the whole group is
            // checked and are sent by group id; other beans send each selected item's cart id.
            if (editMode) {//编辑
               List<String> list = new ArrayList<>();
               List<String> grouList = new ArrayList<>();
               for (int i = 0; i < cartGoods.size(); i++) {
                  boolean isGroup = presenter.isGroup(cartGoods.get(i).group);
                  if (isGroup) {
                     if (cartGoods.get(i).ischeckall) {
                        grouList.add(cartGoods.get(i).id);
                     }
                  } else {
                     List<GoodsEntity> goodsEntities = cartGoods.get(i).list;
                     for (int l = 0; l < goodsEntities.size(); l++) {
                        if ("1".equalsIgnoreCase(FixValues.fixStr2(goodsEntities.get(l).selected))) {
                           list.add(goodsEntities.get(l).id);
                        }
                     }
                  }
               }
               // Nothing selected in either list, so no dialog is shown.
               if (list.size() == 0 && grouList.size() == 0) {
                  showToast("没有需要删除的商品");
                  return;
               }
               confirmDelete(list, grouList);
            } else {
               // Outside edit mode the button hands checkout to the presenter.
               presenter.toSubmit();
            }
            break;
      }
   }

   /**
    * Deletion is requested only after confirmation. Local removal happens later, in
    * onGoodsDeleted.
    */
   private void confirmDelete(List<String> list, List<String> grouList) {
      DialogHelper.showConfirmCancelDialog(context, "删除确认", "确定删除所选商品???",
            "确认", "取消", new DialogHelper.ConfirmListener() {
               @Override
               public void onConfirm() {
                  presenter.deleteGoods(list, grouList);
               }

               @Override
               public void onCancel() {
               }
            });
   }

   private void reloadCart() {
      presenter.loadCartList();
   }

   private void bindCheckBox() {
      mCheckBox.setOnClickListener((v) -> onCheckAllClick(v));
   }

   /**
    * CheckBox toggles itself before the click listener runs, so isChecked is already the new state
    * sent as "1" or "0". Type 1 with -1 positions means the whole cart.
    */
   private void onCheckAllClick(View v) {
      if (!mCheckBox.isChecked()) {
         presenter.updateChoose("all", "all", "0", -1, -1, 1);
      } else {
         presenter.updateChoose("all", "all", "1", -1, -1, 1);
      }
   }

   /**
    * Applies a type 1 result to every group and child, then redraws and recounts.
    */
   private void setAllChecked(boolean checked) {//全选更新
      for (int i = 0; i < cartGoods.size(); i++) {
         cartGoods.get(i).ischeckall = checked;
         List<GoodsEntity> cartChildItems = cartGoods.get(i).list;
         for (int j = 0; j < cartChildItems.size(); j++) {
            cartChildItems.get(j).selected = checked ? "1" : "0";
         }
      }
      cartAdapter.notifyDataSetChanged();
      updateSummary();
   }

   /**
    * Sets one group and all its children, then syncs the select-all box with the state of every
    * group.
    */
   private void setMerchChecked(int groupPosition, boolean checked) {
      CartGoodsBean cartGroupItem = cartGoods.get(groupPosition);
      cartGroupItem.ischeckall = checked;
      List<GoodsEntity> cartChildItems = cartGroupItem.list;
      for (int j = 0; j < cartChildItems.size(); j++) {
         cartChildItems.get(j).selected = checked ? "1" : "0";
      }
      if (isAllChecked()) {
         mCheckBox.setChecked(true);
      } else {
         mCheckBox.setChecked(false);
      }
      cartAdapter.notifyDataSetChanged();
      updateSummary();
   }

   /**
    * The group flag follows only when every child now matches the new state. Example: with three
    * children, checking the last unchecked one sets the group true, while unchecking any one sets
    * it false. The presenter's CartData flag is kept in step with the select-all box.
    */
   void setGoodsChecked(int groupPosition, int childPosition, boolean checked) {
      CartGoodsBean cartGroupItem = cartGoods.get(groupPosition);
      List<GoodsEntity> cartChildItems = cartGoods.get(groupPosition).list;
      cartChildItems.get(childPosition).selected = checked ? "1" : "0";
      boolean allChildChecked = true;
      for (int i = 0; i < cartChildItems.size(); i++) {
         if (cartChildItems.get(i).selected.equalsIgnoreCase("1") != checked) {
            allChildChecked = false;
            break;
         }
      }


      if (allChildChecked) {
         cartGroupItem.ischeckall = checked;
      } else {
         cartGroupItem.ischeckall = false;
      }
      if (isAllChecked()) {
         mCheckBox.setChecked(true);
         CartData data = presenter.getmAllData();
         data.ischeckall = true;
         presenter.setmAllData(data);
      } else {
         mCheckBox.setChecked(false);
         CartData data = presenter.getmAllData();
         data.ischeckall = false;
         presenter.setmAllData(data);
      }
      cartAdapter.notifyDataSetChanged();
      updateSummary();
   }

   /**
    * Returns true for an empty cart, since no group fails the check.
    */
   private boolean isAllChecked() {
      for (CartGoodsBean item : cartGoods) {
         if (!item.ischeckall) {
            return false;
         }
      }
      return true;
   }

   private void refreshEditMode() {
      // The recommended list is hidden while editing. Leaving edit mode shows it again when it
      // holds goods.
      if (editMode) {
         mTxtTitleEdit.setText(R.string.fragment_title_done);
         mTxtButton.setText(R.string.cart_to_delete);
         // INVISIBLE keeps the bottom bar's layout while the totals are hidden.
         mBottomMoneyView.setVisibility(View.INVISIBLE);

         mIntroduceRecyclerView.setVisibility(View.GONE);
         mIntroTitle.setVisibility(View.GONE);
      } else {
         mTxtTitleEdit.setText(R.string.fragment_title_edit);
         mTxtButton.setText(R.string.cart_to_pay);
         mBottomMoneyView.setVisibility(View.VISIBLE);
         int introVisibility = introduceAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE;
         mIntroduceRecyclerView.setVisibility(introVisibility);
         mIntroTitle.setVisibility(introVisibility);
      }
   }

   /**
    * Mirrors a finished deletion locally. Fully checked groups are dropped whole, and selected
    * children are removed from every group. Removals are collected first and applied with
    * removeAll, so the index loops never see the list shrink.
    */
   private void removeSelected() {
      List itemsCartDelete = new ArrayList<CartGoodsBean>();
      List<CartGoodsBean> list = cartGoods;
      for (int i = 0; i < list.size(); i++) {
         CartGoodsBean item = list.get(i);

         if (item.ischeckall) {
            itemsCartDelete.add(item);
         }

         List<GoodsEntity> itemChildLists = new ArrayList<>();
         List<GoodsEntity> itemChildList = cartGoods.get(i).list;
         for (int j = 0; j < itemChildList.size(); j++) {
            GoodsEntity childItem = itemChildList.get(j);
            if ("1".equalsIgnoreCase(FixValues.fixStr2(childItem.selected))) {
               itemChildLists.add(itemChildList.get(j));//将选中的item添加到删除列表
            }
         }
         itemChildList.removeAll(itemChildLists);
      }
      cartGoods.removeAll(itemsCartDelete);
      cartAdapter.notifyDataSetChanged();
      // If deleting emptied the cart during edit mode, leaves edit mode and switches to the empty
      // layout with recommendations shown.
      if ((cartAdapter.getData() == null || cartAdapter.getData().size() == 0) && editMode) {
         editMode = false;
         mTxtTitleEdit.setText(R.string.fragment_title_edit);
         mTxtButton.setText(R.string.cart_to_pay);
         mBottomMoneyView.setVisibility(View.INVISIBLE);
         mTxtTitleEdit.setVisibility(View.GONE);
         mBottomView.setVisibility(View.GONE);
         mIntroTitle.setVisibility(View.VISIBLE);
         mIntroduceRecyclerView.setVisibility(View.VISIBLE);
         mIntroduceRecyclerView.setFocusable(false);
         mGoodsRecyclerView.setFocusable(true);
      }
      updateSummary();
   }

   /**
    * Replaces the cartGoods reference itself, so later position-based callbacks index this new
    * list. It also ends any pull-to-refresh.
    */
   @Override
   public void setMerchList(List<CartGoodsBean> data) {
      mRefreshLayout.finishRefresh();
      this.cartGoods = data;
      cartAdapter.setNewData(cartGoods);
   }

   @Override
   public void setCartData(CartData data) {
      // A null or empty merchant list hides the bottom bar and the edit button, and leaves the
      // totals unchanged.
      if (data == null || data.merch_list == null || data.merch_list.size() == 0) {
         mBottomMoneyView.setVisibility(View.INVISIBLE);
         mTxtTitleEdit.setVisibility(View.GONE);
         mBottomView.setVisibility(View.GONE);
         return;
      }
      mBottomMoneyView.setVisibility(View.VISIBLE);
      mTxtTitleEdit.setVisibility(View.VISIBLE);
      mBottomView.setVisibility(View.VISIBLE);

      // These values come from the server. Any later updateSummary call overwrites the count and
      // price with local sums.
      mCheckBox.setChecked(data.ischeckall);
      mTxtChooseCount.setText(String.format("(已选%s件)", FixValues.fixStr2(data.total)));
      mTxtAllPrice.setText(String.format("合计:" + "\u00a5%s", DecimalFormatUtils.formatMoney(data.totalprice)));

   }

   /**
    * Type 3 writes the count into the child item; any other type writes it into the group bean.
    * The set calls store back the same objects.
    */
   @Override
   public void updateGoodsCount(String total, int groupPosition, int childPosition, int type) {
      if (type == 3) {
         CartGoodsBean cartgoodsBean = cartGoods.get(groupPosition);
         GoodsEntity childDataBean = cartgoodsBean.list.get(childPosition);
         childDataBean.total = total;
         cartgoodsBean.list.set(childPosition, childDataBean);
         cartGoods.set(groupPosition, cartgoodsBean);
         cartAdapter.notifyDataSetChanged();
      } else {
         CartGoodsBean cartgoodsBean = cartGoods.get(groupPosition);
         cartgoodsBean.total = total;
         cartGoods.set(groupPosition, cartgoodsBean);
         cartAdapter.notifyDataSetChanged();
      }
      updateSummary();
   }


   /**
    * Ignores the returned ids and removes items by their current selection flags.
    */
   @Override
   public void onGoodsDeleted(List<String> list) {
      removeSelected();
   }

   @Override
   public void setIntroduceGoods(GoodsList data) {
      // A missing total counts as no data. The section is hidden and the refresh spinner stops.
      if (data == null || data.list == null || data.list.size() == 0 || TextUtils.isEmpty(data.total)) {
         mIntroTitle.setVisibility(View.GONE);
         mIntroduceRecyclerView.setVisibility(View.GONE);
         mRefreshLayout.finishRefresh();
         return;
      }
      mIntroTitle.setVisibility(View.VISIBLE);
      mIntroduceRecyclerView.setVisibility(View.VISIBLE);

      // Example: total 23 keeps load-more on for page 2 (23 > 20) and ends it on page 3 (23 <=
      // 30).
      total = Integer.parseInt(FixValues.fixStr2(data.total));
      if (total <= page * 10) {
         introduceAdapter.loadMoreEnd();
      } else {
         introduceAdapter.setEnableLoadMore(true);
      }


      // Page 1 replaces the list and ends pull-to-refresh; later pages append.
      if (page == 1) {
         mRefreshLayout.finishRefresh();
         introduceAdapter.setNewData(data.list);
      } else {

         introduceAdapter.addData(data.list);
      }
      introduceAdapter.loadMoreComplete();
   }

   @Override
   public void onIntroduceFailed() {
      // Hides the header only when the first page failed, so already-loaded pages stay titled.
      // Loading is ended either way.
      if (page == 1) {
         mIntroTitle.setVisibility(View.GONE);
      }
      mRefreshLayout.finishRefresh();
      introduceAdapter.loadMoreComplete();
      introduceAdapter.loadMoreEnd();
   }

   @Override
   public void onChooseUpdated(String cartId, int groupPosition, int childPosition, String selected, int type) {
      //1 全选，2 整组，3 单个商品
      if (type == 1) {
         if ("1".equalsIgnoreCase(selected)) {
            setAllChecked(true);
         } else {
            setAllChecked(false);
         }
      }
      if (type == 2) {
         if ("1".equalsIgnoreCase(selected)) {
            setMerchChecked(groupPosition, true);
         } else {
            setMerchChecked(groupPosition, false);
         }
      }
      if (type == 3) {
         {
            if ("1".equalsIgnoreCase(selected)) {
               setGoodsChecked(groupPosition, childPosition, true);
            } else {
               setGoodsChecked(groupPosition, childPosition, false);
            }
         }
      }
      updateSummary();
   }

   @Override
   public void onSubmitSuccess() {
      // Opens the order form once checkout has passed.
      ARouter.getInstance().build("/mine/FillOrderActivity")
            .navigation();
   }

   @Override
   public void onGoodsSpecsLoaded(GoodsEntity goods, List<SpecsEntity> goodsSpecList, List<SpecsList.OptionItem> specsItemList,
                 String cartId, int lastTotal, String currentSpecs, String groupTotal) {
      // The spec dialog needs both the spec groups and their options, otherwise only a toast is
      // shown.
      if (goodsSpecList == null || goodsSpecList.size() == 0 || specsItemList == null || specsItemList.size() == 0) {
         showToast("未获取到商品规格");
         return;
      }
      showSpecDialog(goods, goodsSpecList, specsItemList, cartId, lastTotal, currentSpecs, groupTotal);
   }

   private void showSpecDialog(GoodsEntity goods,
                               List<SpecsEntity> goodsSpecList,
                               List<SpecsList.OptionItem> specsItemList,
                               String cartId, int lastTotal, String currentSpecs, String groupTotal) {
      // Choosing the current spec again returns without a request. For group items (type 2) the
      // group total replaces the dialog's count.
      DialogHelper.showSpecDialog(context, goods, goodsSpecList, specsItemList, lastTotal, currentSpecs, (SpecItemEntity[] specItems, int totalCount, SpecsList.OptionItem option, int type) -> {
         if (currentSpecs.equals(option.specs)) {
            return;
         }
         if (type == 2) {
            presenter.changeType(goods, specItems, Integer.parseInt(FixValues.fixStr2(groupTotal)), option, cartId, type);
         } else {
            presenter.changeType(goods, specItems, totalCount, option, cartId, type);
         }
      });
   }

   //更新价格和数量
   private void updateSummary() {
      // sum counts every unit in the cart, while chooseCount and totalPrice count only selected
      // units that can be bought.
      int sum = 0;
      chooseCount = 0;
      totalPrice = 0.0;
      for (int i = 0; i < cartGoods.size(); i++) {
         CartGoodsBean cartGroupItem = cartGoods.get(i);

         // Group beans count total times the number of items but are priced per set. Example:
         // total "2", three items, marketprice "50" adds 6 units and 100.0 when checked.
         if (presenter.isGroup(cartGroupItem.group)) {
            if (cartGroupItem.ischeckall) {
               sum += Integer.parseInt(FixValues.fixStr2(cartGroupItem.total)) * cartGroupItem.list.size();
               chooseCount += Integer.parseInt(FixValues.fixStr2(cartGroupItem.total)) * cartGroupItem.list.size();
               totalPrice += Double.parseDouble(cartGroupItem.marketprice) * Integer.parseInt(FixValues.fixStr2(cartGroupItem.total));
            } else {
               sum += Integer.parseInt(FixValues.fixStr2(cartGroupItem.total)) * cartGroupItem.list.size();
            }
            continue;

         }

         List<GoodsEntity> cartChildItems = cartGroupItem.list;
         for (int j = 0; j < cartChildItems.size(); j++) {
            GoodsEntity cartChildItem = cartChildItems.get(j);
            // A child cannot be bought when its status is "0", its stock is empty or zero, its
            // minbuy is empty, or its stock is below minbuy. Example: stock 3 with minbuy 5 is
            // counted in sum but never chosen, even if it is selected.
            if ("0".equalsIgnoreCase(cartChildItem.status)
                  || TextUtils.isEmpty(cartChildItem.stock) || Integer.parseInt(cartChildItem.stock) == 0 ||
                  TextUtils.isEmpty(cartChildItem.minbuy) || (Integer.parseInt(cartChildItem.stock) < Integer.parseInt(cartChildItem.minbuy))) {
               sum += Integer.parseInt(FixValues.fixStr2(cartChildItem.total));
            } else {
               if ("1".equalsIgnoreCase(FixValues.fixStr2(cartChildItem.selected))) {
                  sum += Integer.parseInt(FixValues.fixStr2(cartChildItem.total));
                  chooseCount += Integer.parseInt(FixValues.fixStr2(cartChildItem.total));
                  totalPrice += Double.parseDouble(cartChildItem.marketprice) * Integer.parseInt(FixValues.fixStr2(cartChildItem.total));
               } else {
                  sum += Integer.parseInt(FixValues.fixStr2(cartChildItem.total));
               }
            }
         }

      }

      mTxtAllPrice.setText(String.format(getString(R.string.cart_money), DecimalFormatUtils.formatMoneyTwo(totalPrice)));
      if (chooseCount == 0) {
         mTxtChooseCount.setText(String.format(getString(R.string.fragment_choose_count), String.valueOf(0)));
      } else {
         mTxtChooseCount.setText(String.format(getString(R.string.fragment_choose_count), String.valueOf(chooseCount)));
      }
      try {
         // Stores the unit count in MMKV under "cart_count" and posts a SpacerMarker event for
         // subscribers. Any failure here is ignored.
         MMKV.defaultMMKV().encode("cart_count", sum);
         EventBus.getDefault().post(new ComponentBeans.SpacerMarker());
      } catch (Exception e) {
      }

   }


}
