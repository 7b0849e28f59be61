/*
 * Finds the two required recycler views of PostSaleDetailActivity under the source view and stores
 * them in its fields. unbind clears them and throws if it is called a second time. No listeners
 * are attached.
 */
package com.fendaria.component.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;

public class PostSaleDetailActivity_ViewBinding implements Unbinder {
  private PostSaleDetailActivity target;

  @UiThread
  public PostSaleDetailActivity_ViewBinding(PostSaleDetailActivity target, View source) {
    this.target = target;

    target.mTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_sale_recycler_title, "field 'mTitleRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_sale_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSaleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRecyclerView = null;
    target.mRecyclerView = null;
  }
}
