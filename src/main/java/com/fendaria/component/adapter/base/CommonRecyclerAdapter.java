/*
 * Base RecyclerView adapter that owns a private item list and keeps the context, inflater and
 * click listeners in public fields for subclasses to use when they build holders. Callers fill it
 * through setData or addData, each of which notifies the view, and getItemCount always follows the
 * list size.
 */
package com.fendaria.component.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView进行封装的adapter
 */
public class CommonRecyclerAdapter<T> extends RecyclerView.Adapter {

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(View view, int position);
    }

    public Context context;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    public LayoutInflater inflater;
    /**
     * Owned by the adapter; setData and addData copy element references in, so later changes to
     * the caller's list are not seen here.
     */
    private List<T> items;

    public CommonRecyclerAdapter(Context context){
        this.items = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener)
    {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * A null list is ignored and keeps the current items, while an empty list clears them.
     */
    public void setData(List<? extends T> list) {
        if(list == null){
            return ;
        }

        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list){
        // Size is read before appending so it marks the first new index, e.g. 3 existing items
        // plus 2 new gives the changed range 3 to 4.
        int pos = items.size();
        if(list == null){
            return ;
        }

        items.addAll(list);
        notifyItemRangeChanged(pos, list.size());
        notifyDataSetChanged();
    }

    public List<T> getData()
    {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
