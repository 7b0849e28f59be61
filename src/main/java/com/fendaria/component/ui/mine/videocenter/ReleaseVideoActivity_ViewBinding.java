/*
 * Connects ReleaseVideoActivity to its layout: the constructor finds each view by id under source,
 * casts it to the field's type and stores it in the activity. On the tag, video and goods views it
 * also installs click listeners that forward to clickTag or click. Views that carry listeners are
 * kept in private fields so unbind can detach them. unbind clears every field and listener and may
 * be called only once, and the constructor is marked to run on the UI thread.
 */
package com.fendaria.component.ui.mine.videocenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.LabelLayoutView;

public class ReleaseVideoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null target marks the bindings as cleared.
   */
  private ReleaseVideoActivity target;

  /**
   * Each of these eight views gets a click listener in the constructor; keeping them here lets
   * unbind remove those listeners.
   */
  private View viewChooseDel;

  private View viewTag1;

  private View viewTag2;

  private View viewTag3;

  private View viewTag4;

  private View viewChoose;

  private View viewChooseGoods;

  private View viewGoodsDelete;

  /**
   * Each required lookup throws IllegalStateException, with the quoted description in its message,
   * when the id is absent from source, so a layout missing any of these views fails here instead
   * of leaving a null field.
   */
  @UiThread
  public ReleaseVideoActivity_ViewBinding(final ReleaseVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.release_img, "field 'mIvImg'", ImageView.class);
    target.mIvToChooseImg = Utils.findRequiredViewAsType(source, R.id.release_add_img, "field 'mIvToChooseImg'", ImageView.class);
    // release_choose_del is both a field and a click target, so the view is found once, cast for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.release_choose_del, "field 'mIvDel' and method 'click'");
    target.mIvDel = Utils.castView(view, R.id.release_choose_del, "field 'mIvDel'", ImageView.class);
    viewChooseDel = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, then passes the view to
    // click, whose switch dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTxtToChooseImg = Utils.findRequiredViewAsType(source, R.id.release_add_txt, "field 'mTxtToChooseImg'", TextView.class);
    target.mViewToAddGoods = Utils.findRequiredView(source, R.id.release_to_add_goods, "field 'mViewToAddGoods'");
    target.mViewGoods = Utils.findRequiredView(source, R.id.release_add_goods, "field 'mViewGoods'");
    target.mTagView = Utils.findRequiredView(source, R.id.release_video_tag, "field 'mTagView'");
    // The four tag views follow the same pattern and all forward to clickTag, which tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.release_video_tag1, "field 'mTag1' and method 'clickTag'");
    target.mTag1 = Utils.castView(view, R.id.release_video_tag1, "field 'mTag1'", TextView.class);
    viewTag1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_video_tag2, "field 'mTag2' and method 'clickTag'");
    target.mTag2 = Utils.castView(view, R.id.release_video_tag2, "field 'mTag2'", TextView.class);
    viewTag2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_video_tag3, "field 'mTag3' and method 'clickTag'");
    target.mTag3 = Utils.castView(view, R.id.release_video_tag3, "field 'mTag3'", TextView.class);
    viewTag3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_video_tag4, "field 'mTag4' and method 'clickTag'");
    target.mTag4 = Utils.castView(view, R.id.release_video_tag4, "field 'mTag4'", TextView.class);
    viewTag4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    // The goods card views are only read and written by the activity, so they get fields without
    // listeners.
    target.mGoodsIv = Utils.findRequiredViewAsType(source, R.id.item_home_iv, "field 'mGoodsIv'", ImageView.class);
    target.mGoodsHot = Utils.findRequiredViewAsType(source, R.id.iv_home_hot, "field 'mGoodsHot'", ImageView.class);
    target.mGoodsMan = Utils.findRequiredViewAsType(source, R.id.tv_manufacturer, "field 'mGoodsMan'", TextView.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.item_home_tv, "field 'mGoodsTitle'", TextView.class);
    target.mGoodsMoney = Utils.findRequiredViewAsType(source, R.id.item_home_money, "field 'mGoodsMoney'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.item_home_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsCount = Utils.findRequiredViewAsType(source, R.id.item_home_count, "field 'mGoodsCount'", TextView.class);
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'layoutView'", LabelLayoutView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.release_submit, "field 'mSubmit'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.release_title_et, "field 'mEtTitle'", EditText.class);
    // release_choose has no field, only a listener, so the view is stored just for unbind.
    view = Utils.findRequiredView(source, R.id.release_choose, "method 'click'");
    viewChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_choose_goods, "method 'click'");
    viewChooseGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_goods_delete, "method 'click'");
    viewGoodsDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Setting this.target to null first marks the binding as used, so any second call to unbind
    // throws.
    ReleaseVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the activity drop its view references; code that touches them after
    // unbind gets null.
    target.mIvImg = null;
    target.mIvToChooseImg = null;
    target.mIvDel = null;
    target.mTxtToChooseImg = null;
    target.mViewToAddGoods = null;
    target.mViewGoods = null;
    target.mTagView = null;
    target.mTag1 = null;
    target.mTag2 = null;
    target.mTag3 = null;
    target.mTag4 = null;
    target.mGoodsIv = null;
    target.mGoodsHot = null;
    target.mGoodsMan = null;
    target.mGoodsTitle = null;
    target.mGoodsMoney = null;
    target.mGoodsPrice = null;
    target.mGoodsCount = null;
    target.layoutView = null;
    target.mSubmit = null;
    target.mEtTitle = null;

    // Removing the listeners also drops the anonymous listener objects, each of which holds the
    // activity as target.
    viewChooseDel.setOnClickListener(null);
    viewChooseDel = null;
    viewTag1.setOnClickListener(null);
    viewTag1 = null;
    viewTag2.setOnClickListener(null);
    viewTag2 = null;
    viewTag3.setOnClickListener(null);
    viewTag3 = null;
    viewTag4.setOnClickListener(null);
    viewTag4 = null;
    viewChoose.setOnClickListener(null);
    viewChoose = null;
    viewChooseGoods.setOnClickListener(null);
    viewChooseGoods = null;
    viewGoodsDelete.setOnClickListener(null);
    viewGoodsDelete = null;
  }
}
