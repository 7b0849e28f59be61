/*
 * Connects a MineFragment to the views of its inflated layout, routes their taps to the fragment,
 * and undoes both on request. The constructor looks each id up under the source view, casts it
 * where a typed field expects it, and writes it into the fragment's fields. Fourteen of the views
 * also get a debounced click listener that forwards to click, clickTitle or pointsReleasedClick.
 * Those fourteen views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind clears the fragment's fields and every listener, and a second call throws.
 */
package com.fendaria.component.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * One instance serves one fragment and one inflated layout; its only state is the target reference
 * plus the fourteen views that carry listeners.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private MineFragment target;

    /**
     * Each of these fourteen fields holds a view that received a click listener, so unbind can
     * still reach it after the fragment's own fields are cleared; the setting and several points
     * views are never stored on the fragment at all.
     */
    private View viewHeadImg;
    private View viewNickname;
    private View viewIdentify;
    private View viewMoreOrder;
    private View viewMsg1;
    private View viewMsg;
    private View viewSetting1;
    private View viewSetting;
    private View viewMoreProductOrder;
    private View viewPointsMoreOrder;
    private View viewPointsReleased;
    private View viewTradingPoints;
    private View viewAvailableIntegral;
    private View viewAuthMore;

    /**
     * Must run on the main thread because it sets listeners on views. Every id below has to exist
     * under source, or the ButterKnife lookup throws and binding stops part-way, leaving the
     * earlier fields assigned.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts; the quoted text only feeds the error
        // message when the id is missing or the view has another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mTopImgBg = Utils.findRequiredViewAsType(source, R.id.fragment_top_bg, "field 'mTopImgBg'", ImageView.class);
        // Bound as plain View, so any view type is accepted for these two title ids.
        target.mLayoutTitle = Utils.findRequiredView(source, R.id.layout_mine_title, "field 'mLayoutTitle'");
        target.mLayoutTitle1 = Utils.findRequiredView(source, R.id.layout_mine_title1, "field 'mLayoutTitle1'");
        // Reused for every view that needs a listener; after each lookup its value is copied into
        // the matching listener field.
        View view;
        // Looked up once and then cast, because the same view both fills mHeadView and receives
        // the click listener.
        view = Utils.findRequiredView(source, R.id.fragment_head_img, "field 'mHeadView' and method 'click'");
        target.mHeadView = Utils.castView(view, R.id.fragment_head_img, "field 'mHeadView'", CircleImageView.class);
        viewHeadImg = view;
        // The anonymous listener captures target, so the fragment stays reachable from this view
        // until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // click is shared by six views (head image, nickname, identify, more order, more
                // product order, points more order), so the fragment must branch on v.getId().
                target.click(v);
            }
        });
        target.mIvName = Utils.findRequiredViewAsType(source, R.id.fragment_nickname_arrow, "field 'mIvName'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fragment_nickname, "field 'mTxtName' and method 'click'");
        target.mTxtName = Utils.castView(view, R.id.fragment_nickname, "field 'mTxtName'", TextView.class);
        viewNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_identify, "field 'mTxtIdentify' and method 'click'");
        target.mTxtIdentify = Utils.castView(view, R.id.fragment_identify, "field 'mTxtIdentify'", TextView.class);
        viewIdentify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_more_order, "field 'mTxtMoreOrder' and method 'click'");
        target.mTxtMoreOrder = Utils.castView(view, R.id.fragment_more_order, "field 'mTxtMoreOrder'", TextView.class);
        viewMoreOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // These three text views get no listener here; the handlers for the points figures sit on
        // the ll_ ids bound further down.
        target.tvAilableIntegral = Utils.findRequiredViewAsType(source, R.id.tv_available_integral, "field 'tvAilableIntegral'", TextView.class);
        target.tvTradingPoints = Utils.findRequiredViewAsType(source, R.id.tv_trading_points, "field 'tvTradingPoints'", TextView.class);
        target.tvPointsReleased = Utils.findRequiredViewAsType(source, R.id.tv_points_released, "field 'tvPointsReleased'", TextView.class);
        target.mIntroduceRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_introduce_recycler_view, "field 'mIntroduceRecyclerView'", RecyclerView.class);
        target.mIntroView = Utils.findRequiredView(source, R.id.fragment_home_intro, "field 'mIntroView'");
        // clickTitle is shared by four views, the two message icons and the two setting ids, and
        // has to tell them apart by id.
        view = Utils.findRequiredView(source, R.id.fragment_mine_msg1, "field 'mIvMsg1' and method 'clickTitle'");
        target.mIvMsg1 = Utils.castView(view, R.id.fragment_mine_msg1, "field 'mIvMsg1'", ImageView.class);
        viewMsg1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTitle(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_msg, "field 'mIvMsg' and method 'clickTitle'");
        target.mIvMsg = Utils.castView(view, R.id.fragment_mine_msg, "field 'mIvMsg'", ImageView.class);
        viewMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTitle(v);
            }
        });
        target.rvOrderData = Utils.findRequiredViewAsType(source, R.id.rv_order_data, "field 'rvOrderData'", RecyclerView.class);
        target.rvProductOrderData = Utils.findRequiredViewAsType(source, R.id.rv_product_order_data, "field 'rvProductOrderData'", RecyclerView.class);
        target.rvPointsOrderData = Utils.findRequiredViewAsType(source, R.id.rv_points_order_data, "field 'rvPointsOrderData'", RecyclerView.class);
        target.rvTool = Utils.findRequiredViewAsType(source, R.id.rv_tool, "field 'rvTool'", RecyclerView.class);
        target.ivRealName = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'ivRealName'", ImageView.class);
        // Bound only for its click, so the fragment gets no field for it and the reference lives
        // solely in viewSetting1.
        view = Utils.findRequiredView(source, R.id.fragment_mine_setting1, "method 'clickTitle'");
        viewSetting1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTitle(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_setting, "method 'clickTitle'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTitle(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_more_product_order, "method 'click'");
        viewMoreProductOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.points_more_order, "method 'click'");
        viewPointsMoreOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // pointsReleasedClick receives taps from four ids (points released, trading points,
        // available integral, auth more); renaming one in the layout without changing it here
        // makes the lookup throw at bind time.
        view = Utils.findRequiredView(source, R.id.ll_points_released, "method 'pointsReleasedClick'");
        viewPointsReleased = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pointsReleasedClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_trading_points, "method 'pointsReleasedClick'");
        viewTradingPoints = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pointsReleasedClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_available_integral, "method 'pointsReleasedClick'");
        viewAvailableIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pointsReleasedClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_auth_more, "method 'pointsReleasedClick'");
        viewAuthMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pointsReleasedClick(v);
            }
        });
    }

    /**
     * CallSuper requires any overriding subclass to call this body. It clears in two passes,
     * fragment fields first and then listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // The null check runs before any field is touched, so a second unbind throws and changes
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment no longer holds any view of the released layout.
        target.mRefreshLayout = null;
        target.mNestedScrollView = null;
        target.mTopImgBg = null;
        target.mLayoutTitle = null;
        target.mLayoutTitle1 = null;
        target.mHeadView = null;
        target.mIvName = null;
        target.mTxtName = null;
        target.mTxtIdentify = null;
        target.mTxtMoreOrder = null;
        target.tvAilableIntegral = null;
        target.tvTradingPoints = null;
        target.tvPointsReleased = null;
        target.mIntroduceRecyclerView = null;
        target.mIntroView = null;
        target.mIvMsg1 = null;
        target.mIvMsg = null;
        target.rvOrderData = null;
        target.rvProductOrderData = null;
        target.rvPointsOrderData = null;
        target.rvTool = null;
        target.ivRealName = null;

        // Each listener is removed before its reference is dropped, because the listener captures
        // the fragment; nulling only the field would leave the view still pointing at the fragment
        // through its listener.
        viewHeadImg.setOnClickListener(null);
        viewHeadImg = null;
        viewNickname.setOnClickListener(null);
        viewNickname = null;
        viewIdentify.setOnClickListener(null);
        viewIdentify = null;
        viewMoreOrder.setOnClickListener(null);
        viewMoreOrder = null;
        viewMsg1.setOnClickListener(null);
        viewMsg1 = null;
        viewMsg.setOnClickListener(null);
        viewMsg = null;
        viewSetting1.setOnClickListener(null);
        viewSetting1 = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewMoreProductOrder.setOnClickListener(null);
        viewMoreProductOrder = null;
        viewPointsMoreOrder.setOnClickListener(null);
        viewPointsMoreOrder = null;
        viewPointsReleased.setOnClickListener(null);
        viewPointsReleased = null;
        viewTradingPoints.setOnClickListener(null);
        viewTradingPoints = null;
        viewAvailableIntegral.setOnClickListener(null);
        viewAvailableIntegral = null;
        viewAuthMore.setOnClickListener(null);
        viewAuthMore = null;
    }
}
