/*
 * Lists FAQ entries as expandable rows, each holding a question and an HTML-rendered answer inside
 * an expansion panel. onCreateViewHolder inflates the row and wires in the shared item click
 * listener. onBindViewHolder fills the texts, collapses the panel and registers it with a single
 * helper shared by the whole adapter. Each bind starts the row collapsed, so a recycled holder is
 * reset instead of keeping the previous entry's open state.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.R;
import com.fendaria.component.adapter.base.CommonRecyclerAdapter;
import com.fendaria.component.adapter.base.RecyclerViewHolder;
import com.fendaria.component.widget.expansionpanel.ExpansionLayout;
import com.fendaria.component.widget.expansionpanel.viewgroup.ExpansionHelper;
import com.fendaria.model.entity.FaqEntity;

public class HelpCenterAdapter extends CommonRecyclerAdapter<FaqEntity> {

    /**
     * One helper serves all rows; each bound panel is registered with it.
     */
    private final ExpansionHelper expansionHelper = new ExpansionHelper();

    public HelpCenterAdapter(Context context) {
        super(context);
        // Single expansion is turned off on the helper before any row is bound.
        expansionHelper.setSingleExpansion(false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_help_center, parent, false);
        return new ViewHolder(itemView, itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        bindQuestion(vh, position);
        // Registration happens after the collapse in bindQuestion, so the helper receives the
        // panel in its closed state.
        expansionHelper.register(vh.getExpansionLayout());
    }

    private void bindQuestion(ViewHolder holder, int position) {
        // The position indexes directly into the base adapter's data list.
        FaqEntity question = getData().get(position);
        holder.mTxtQuestion.setText(question.title);
        // Html.fromHtml turns the answer's markup into styled text instead of showing the tags.
        holder.mTxtAnswer.setText(Html.fromHtml(question.content));
        holder.collapse(question);
    }

    static class ViewHolder extends RecyclerViewHolder {

        @BindView(R.id.item_mutual_txt)
        TextView mTxtQuestion;
        @BindView(R.id.item_mutual_answer)
        TextView mTxtAnswer;
        @BindView(R.id.headerIndicator)
        ImageView imageView;
        /**
         * This is not a ButterKnife field, so the constructor looks it up by hand.
         */
        ExpansionLayout expansionLayout;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            // Fills the three @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
            expansionLayout = (ExpansionLayout) itemView.findViewById(R.id.expansionLayout);
        }

        public void collapse(Object q) {
            // The argument is not used; the panel is closed whatever the entry is.
            expansionLayout.setExpanded(false);
        }


        public ExpansionLayout getExpansionLayout() {
            return expansionLayout;
        }
    }
}
