/*
 * Binds the views of a HeatRankingDetailsActivity layout into the activity's fields and connects
 * three of them to the activity's onClick, then undoes both in unbind. The constructor finds each
 * view in the source hierarchy by resource id and casts it to the field's type. The three
 * clickable views are also kept in this object's own fields, because unbind must remove their
 * listeners after the activity's fields are already cleared. The constructor must run before the
 * activity reads any bound field, and unbind can be called only once.
 */
package com.fendaria.component.ui.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.banner.MZBannerView;

public class HeatRankingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled. It becomes null once unbind has run, which is
   * how a second unbind is detected.
   */
  private HeatRankingDetailsActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the tv_view_details view.
   */
  private View viewDetailsView;

  private View relatedGoodsView;

  private View pointsGoodsView;

  @UiThread
  public HeatRankingDetailsActivity_ViewBinding(final HeatRankingDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up as a plain View, stored, given a
    // listener, and then cast for the activity field.
    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. The quoted text names the field in that error.
    target.bannerGoods = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'bannerGoods'", MZBannerView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.rvRelatedRecommend = Utils.findRequiredViewAsType(source, R.id.rv_related_recommend, "field 'rvRelatedRecommend'", RecyclerView.class);
    target.tvIsStar = Utils.findRequiredViewAsType(source, R.id.tv_is_star, "field 'tvIsStar'", TextView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_details, "field 'tvViewDetails' and method 'onClick'");
    target.tvViewDetails = Utils.castView(view, R.id.tv_view_details, "field 'tvViewDetails'", TextView.class);
    viewDetailsView = view;
    // All three listeners forward to the same target.onClick, so the activity must tell the views
    // apart by the View passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvEntity = Utils.findRequiredViewAsType(source, R.id.tv_entity, "field 'tvEntity'", TextView.class);
    // viewRelatedGoods and viewPointsGoods stay plain Views, with no cast and no listener.
    target.viewRelatedGoods = Utils.findRequiredView(source, R.id.view_related_goods, "field 'viewRelatedGoods'");
    view = Utils.findRequiredView(source, R.id.ll_related_goods, "field 'llRelatedGoods' and method 'onClick'");
    target.llRelatedGoods = Utils.castView(view, R.id.ll_related_goods, "field 'llRelatedGoods'", LinearLayout.class);
    relatedGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewPointsGoods = Utils.findRequiredView(source, R.id.view_points_goods, "field 'viewPointsGoods'");
    view = Utils.findRequiredView(source, R.id.ll_points_goods, "field 'llPointsGoods' and method 'onClick'");
    target.llPointsGoods = Utils.castView(view, R.id.ll_points_goods, "field 'llPointsGoods'", LinearLayout.class);
    pointsGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRelatedGoods = Utils.findRequiredViewAsType(source, R.id.tv_related_goods, "field 'tvRelatedGoods'", TextView.class);
    target.tvPointsGoods = Utils.findRequiredViewAsType(source, R.id.tv_points_goods, "field 'tvPointsGoods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before clearing, so a repeated call fails on the
    // check below instead of clearing twice.
    HeatRankingDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerGoods = null;
    target.llBanner = null;
    target.rvRelatedRecommend = null;
    target.tvIsStar = null;
    target.tvPeopleName = null;
    target.tvViewDetails = null;
    target.tvContent = null;
    target.tvEntity = null;
    target.viewRelatedGoods = null;
    target.llRelatedGoods = null;
    target.viewPointsGoods = null;
    target.llPointsGoods = null;
    target.tvRelatedGoods = null;
    target.tvPointsGoods = null;

    // The listeners are removed through the views kept here, not through target's fields, which
    // were just set to null.
    viewDetailsView.setOnClickListener(null);
    viewDetailsView = null;
    relatedGoodsView.setOnClickListener(null);
    relatedGoodsView = null;
    pointsGoodsView.setOnClickListener(null);
    pointsGoodsView = null;
  }
}
