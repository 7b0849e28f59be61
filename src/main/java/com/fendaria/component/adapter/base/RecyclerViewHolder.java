/*
 * ViewHolder that registers itself as the item view's click handler and forwards taps to the
 * adapter-level listener with the holder's current adapter position.
 */
package com.fendaria.component.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 基于RecyclerView封装的ViewHolder
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener
{
    public CommonRecyclerAdapter.OnItemClickListener clickListener;
    public CommonRecyclerAdapter.OnItemLongClickListener longClickListener;

    public RecyclerViewHolder(View view, CommonRecyclerAdapter.OnItemClickListener itemOnClickListener) {
        super(view);
        this.clickListener = itemOnClickListener;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition returns -1 (NO_POSITION) while the holder is unbound or its item is
        // pending removal, so such taps are dropped.
        if(clickListener != null && getAdapterPosition() >= 0){
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(longClickListener != null && getAdapterPosition() >= 0){
            longClickListener.onItemLongClick(v, getAdapterPosition());
        }
        return true;
    }
}
