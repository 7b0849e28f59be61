/*
 * Binds a mixed list of comment rows for a RecyclerView: top-level comments, replies, rows that
 * expand more replies, and empty rows, each mapped to its own layout by item type 1 to 4. convert
 * casts every item to MultiItemEntity, and bindItem dispatches on its type to one binder, which
 * casts further to the bean for that type. The comment and reply binders tag their clickable views
 * with the item type and register them as child-click targets, so one child-click handler can tell
 * which kind of row was tapped. formatCommentTime and buildReplyText compose the content text with
 * the timestamp after it.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.component.widget.ClickableTextSpan;
import com.fendaria.component.widget.emoji.EmotionText;
import com.fendaria.component.widget.ClickableMovementMethod;
import com.fendaria.model.bean.CommentMoreBean;
import com.fendaria.model.bean.FirstLevelBean;
import com.fendaria.model.bean.SecondLevelBean;

import java.util.ArrayList;
import java.util.List;

public class DialogCommentAdapter extends BaseMultiItemQuickAdapter {
    List<String> stringList = new ArrayList<>();
    List<Integer> integerList = new ArrayList<>();


    /**
     * The type numbers registered here must match those returned by the beans' getItemType,
     * because bindItem switches on the same numbers.
     */
    public DialogCommentAdapter(Context mContext, List data) {
        super(data);
        this.mContext = mContext;
        addItemType(1, R.layout.item_comment_new);
        addItemType(2, R.layout.item_comment_child_new);
        addItemType(3, R.layout.item_comment_new_more);
        addItemType(4, R.layout.item_comment_empty);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemEntity) item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // A type with no case falls through the switch, and the recycled view keeps whatever it
        // last showed. Each case casts to a concrete bean, so an item reporting type 1 must be a
        // FirstLevelBean, type 2 a SecondLevelBean and type 3 a CommentMoreBean, or the cast
        // throws ClassCastException.
        switch (item.getItemType()) {
            case 1:
                bindFirstLevel(helper, (FirstLevelBean) item);
                break;
            case 2:
                bindSecondLevel(helper, (SecondLevelBean) item);
                break;
            case 3:
                bindMoreItem(helper, item);
                break;
            case 4:
                bindEmptyItem(helper, item);
                break;
        }
    }

    /**
     * Empty rows get no binding; their layout is shown exactly as inflated.
     */
    private void bindEmptyItem(BaseViewHolder helper, MultiItemEntity item) {

    }

    private void bindMoreItem(BaseViewHolder helper, MultiItemEntity item) {
        CommentMoreBean secondLevelBean = (CommentMoreBean) item;

        LinearLayout groupLayout = helper.getView(R.id.item_comment_more_group);

        // The tag carries the item type, 3, so the child-click handler can recognise the expand
        // row. The label embeds the bean's last field as the number it shows.
        groupLayout.setTag(item.getItemType());
        helper.setText(R.id.tv_more, "展开" + secondLevelBean.last + "条回复");

        helper.addOnClickListener(R.id.item_comment_more_group);
    }


    private void bindSecondLevel(BaseViewHolder helper, SecondLevelBean secondLevelBean) {
        LinearLayout layoutChild = helper.getView(R.id.item_comment_child_group);
        LinearLayout likeGroup = helper.getView(R.id.item_comment_child_like);
        CircleImageView icon = helper.getView(R.id.item_comment_child_head);
        ImageView likeIcon = helper.getView(R.id.item_comment_child_like_iv);
        TextView likeCount = helper.getView(R.id.item_comment_child_like_tv);
        TextView content = helper.getView(R.id.item_comment_child_content);
        // Clears any listener still attached to this recycled view before the adapter registers
        // the like area as a child-click target. The tag holds type 2, so handlers can tell reply
        // likes apart from top-level likes, which carry 1.
        likeGroup.setOnClickListener(null);
        likeGroup.setTag(secondLevelBean.getItemType());

        helper.addOnClickListener(R.id.item_comment_child_like);
        layoutChild.setTag(secondLevelBean.getItemType());
        helper.addOnClickListener(R.id.item_comment_child_group);

        // The like icon is filled or empty according to isdotlaud. The count is hidden when
        // dotlaud is zero or less, so a row with 0 likes shows only the icon.
        likeIcon.setImageResource(secondLevelBean.isdotlaud ? R.mipmap.icon_video_comment_like : R.mipmap.icon_video_comment_unlike);
        likeCount.setText(secondLevelBean.dotlaud + "");
        likeCount.setVisibility(secondLevelBean.dotlaud > 0 ? View.VISIBLE : View.GONE);
        // A new movement method is made on each bind, and the click listener below captures this
        // exact instance to ask whether the touch hit a clickable span.
        ClickableMovementMethod movementMethodReply = new ClickableMovementMethod();
        // When isreply is 0, the row shows plain content plus time with no span handling. Any
        // other value builds the reply text with a clickable name and installs the movement
        // method, so the name span can receive touches.
        if (secondLevelBean.isreply == 0) {//二级评论
            EmotionText.setEmotionText(content, "" + formatCommentTime(secondLevelBean.content, secondLevelBean.createtime));
            content.setMovementMethod(null);
        } else {
            EmotionText.setEmotionText(content, "" + buildReplyText(secondLevelBean.tonickname, secondLevelBean.parent_id, secondLevelBean.content, secondLevelBean.createtime));
            content.setMovementMethod(movementMethodReply);
        }
        // Taps on the text that miss the name span are passed to the row through performClick, so
        // the whole row stays tappable even though the TextView takes its own clicks.
        content.setOnClickListener(v -> {
            if (movementMethodReply.isSpanTouched()) {// 如果在可点击区域，不处理
                return;
            }
            helper.itemView.performClick();// 不在可点区域处理点击
        });

        HImageLoader.displayImage(mContext, secondLevelBean.avatar, icon);

        // A null or empty nickname is replaced by a single space.
        helper.setText(R.id.item_comment_child_name, TextUtils.isEmpty(secondLevelBean.nickname ) ? " " : secondLevelBean.nickname);
    }


    private void bindFirstLevel(BaseViewHolder helper, FirstLevelBean firstLevelBean) {

        LinearLayout layout = helper.getView(R.id.item_comment_layout);
        LinearLayout likeLayout = helper.getView(R.id.item_comment_like);
        CircleImageView headIcon = helper.getView(R.id.item_comment_iv);
        ImageView likeIcon = helper.getView(R.id.item_comment_like_iv);
        TextView likeCount = helper.getView(R.id.item_comment_like_tv);
        TextView content = helper.getView(R.id.item_comment_content);

        // Same listener reset and tagging as the reply binder, but the tag is 1 for top-level
        // rows. Top-level content never gets a movement method, so it has no clickable name.
        likeLayout.setOnClickListener(null);
        likeLayout.setTag(firstLevelBean.getItemType());

        helper.addOnClickListener(R.id.item_comment_like);
        layout.setTag(firstLevelBean.getItemType());
        helper.addOnClickListener(R.id.item_comment_layout);

        likeIcon.setImageResource(firstLevelBean.isdotlaud ? R.mipmap.icon_video_comment_like : R.mipmap.icon_video_comment_unlike);
        likeCount.setText(firstLevelBean.dotlaud  + "");
        likeCount.setVisibility(firstLevelBean.dotlaud > 0 ? View.VISIBLE : View.GONE);


        helper.setText(R.id.item_comment_name,
                TextUtils.isEmpty(firstLevelBean.nickname ) ? " " :firstLevelBean.nickname);
        EmotionText.setEmotionText(content, "" + formatCommentTime(firstLevelBean.content, firstLevelBean.createtime));
        HImageLoader.displayImage(mContext, firstLevelBean.avatar, headIcon);
    }

    private SpannableStringBuilder formatCommentTime(String content, String time) {
        // The resource format string receives the content first, then the time. The smaller grey
        // span starts at the first occurrence of the time in the result, so the time must appear
        // there: indexOf returning -1 makes setSpan throw, and if the content holds the same text,
        // the span covers that earlier copy. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right
        // after the time take the span too.
        String totalTime = String.format(mContext.getResources().getString(R.string.comment_content), content, time);
        int timeFontSize = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_26px);
        int timeStartIndex = totalTime.indexOf(time);
        ColorStateList timeColor = mContext.getResources().getColorStateList(R.color.common_color_grey);
        TextAppearanceSpan layoutSpan = new TextAppearanceSpan(null, 0, timeFontSize, timeColor, null);
        SpannableStringBuilder contentSsb = new SpannableStringBuilder(totalTime);
        contentSsb.setSpan(layoutSpan,
                timeStartIndex,
                timeStartIndex + time.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return contentSsb;
    }


    /**
     * Formats the reply as a fixed prefix, the name being replied to, the content and the time,
     * then styles the time the same way formatCommentTime does.
     */
    public SpannableString buildReplyText(String replyName, String replyParentId, String commentContent, String time) {
        String content = String.format("回复 %1s : %2s  %3s", replyName, commentContent, time);
        SpannableString span = new SpannableString(content);
        int textSizeSmall = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_26px);
        int timeIndex = content.indexOf(time);
        ColorStateList timeColor = mContext.getResources().getColorStateList(R.color.common_color_grey);
        TextAppearanceSpan smallSpan = new TextAppearanceSpan(null, 0, textSizeSmall, timeColor, null);
        span.setSpan(smallSpan, timeIndex, timeIndex + time.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        if (!TextUtils.isEmpty(replyName)) {
            // The prefix before the name is three characters, two characters and a space, so the
            // clickable span runs from index 2 to 3 plus the name length and covers the space and
            // the name. For the name Ann it spans indexes 2 to 6, the text " Ann". A null name
            // formats as the text null but gets no span, because TextUtils.isEmpty(null) is true.
            int replyNameEndIndex = 2 + replyName.length() + 1;
            ClickableTextSpan replyNameClickableSpan = new ClickableTextSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }
            };
            span.setSpan(replyNameClickableSpan, 2, replyNameEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
