package com.fendaria.component.ui.mine.message;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.beans.ComponentBeans;
import com.fendaria.contract.message.MessageView;
import com.fendaria.model.bean.MessageEntity;
import com.fendaria.model.entity.MessageList;
import com.fendaria.presenter.message.MessagePresenter;
import com.fendaria.utils.FixValues;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

/**
 * Overview screen for the three message categories. Navigation reaches it only through this route
 * path, so renaming the path breaks ARouter calls to it.
 */
@Route(path = "/mine/MessageActivity")
public class MessageActivity extends BaseActivity<MessagePresenter, MessageView> implements MessageView {

    @BindView(R.id.message_sub_content)
    TextView mTxtSubContent;
    @BindView(R.id.message_sub_count)
    TextView mTxtSubCount;
    @BindView(R.id.message_notify_content)
    TextView mTxtNotifyContent;
    @BindView(R.id.message_notify_count)
    TextView mTxtNotifyCount;
    @BindView(R.id.message_system_content)
    TextView mTxtSystemContent;
    @BindView(R.id.message_system_count)
    TextView mTxtSystemCount;

    @Override
    protected void initData() {
        // The layout must be set before ButterKnife.bind, because binding looks up the badge and
        // text views in it and throws if any is missing.
        setContentLayout(R.layout.activity_message);
        setTitleRes(R.string.message_title);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the counts are fetched again after returning from one of the
        // category lists.
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.loadMessage();
    }

    @Override
    protected Class getPresenterClass() {
        return MessagePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return MessageView.class;
    }

    @OnClick({R.id.message_sub, R.id.message_notify, R.id.message_system})
    void click(View view) {
        switch (view.getId()) {
            case R.id.message_sub:
                ARouter.getInstance().build("/mine/SubscriptionMessageActivity").navigation();
                break;
            case R.id.message_notify:
                ARouter.getInstance().build("/mine/NotificationActivity").navigation();
                break;
            case R.id.message_system:
                ARouter.getInstance().build("/mine/SystemMessageActivity").navigation();
                break;
        }
    }

    @Override
    public void showMessageList(MessageList list) {
        // List positions are fixed: 0 is subscription, 1 is notification and 2 is system. Each
        // block has its own try, so a missing or unparsable entry hides only its own badge. In
        // that case its remark text is left unchanged.
        try {
            if (Integer.parseInt(FixValues.fixStr2(list.list.get(0).nums)) > 0) {
                // The badge shows the raw nums string, not the parsed number.
                mTxtSubCount.setText(list.list.get(0).nums);
                mTxtSubCount.setVisibility(View.VISIBLE);
            } else
                mTxtSubCount.setVisibility(View.GONE);
            mTxtSubContent.setText(list.list.get(0).remark);
        } catch (Exception e) {
            mTxtSubCount.setVisibility(View.GONE);
        }

        try {
            if (Integer.parseInt(FixValues.fixStr2(list.list.get(1).nums)) > 0) {
                mTxtNotifyCount.setText(list.list.get(1).nums);
                mTxtNotifyCount.setVisibility(View.VISIBLE);
            } else
                mTxtNotifyCount.setVisibility(View.GONE);
            mTxtNotifyContent.setText(list.list.get(1).remark);
        } catch (Exception e) {
            mTxtNotifyCount.setVisibility(View.GONE);
        }

        try {
            if (Integer.parseInt(FixValues.fixStr2(list.list.get(2).nums)) > 0) {
                mTxtSystemCount.setText(list.list.get(2).nums);
                mTxtSystemCount.setVisibility(View.VISIBLE);
            } else
                mTxtSystemCount.setVisibility(View.GONE);
            mTxtSystemContent.setText(list.list.get(2).remark);
        } catch (Exception e) {
            mTxtSystemCount.setVisibility(View.GONE);
        }

        // The unread flag is saved under "message" and broadcast as a FlagHolder. It is true only
        // when all three counts parse and at least one is non-zero. A null or empty list, fewer
        // than three entries, or any parse failure gives false. This test uses != 0, while the
        // badges use > 0.
        try {
            if (list == null || list.list == null || list.list.size() == 0) {
                MMKV.defaultMMKV().encode("message", false);
                EventBus.getDefault().post(new ComponentBeans.FlagHolder(false));
            } else if (Integer.parseInt(FixValues.fixStr2(list.list.get(0).nums)) != 0 || Integer.parseInt(FixValues.fixStr2(list.list.get(1).nums)) != 0 || Integer.parseInt(FixValues.fixStr2(list.list.get(2).nums)) != 0) {
                MMKV.defaultMMKV().encode("message", true);
                EventBus.getDefault().post(new ComponentBeans.FlagHolder(true));
            } else {
                MMKV.defaultMMKV().encode("message", false);
                EventBus.getDefault().post(new ComponentBeans.FlagHolder(false));
            }
        } catch (Exception e) {
            MMKV.defaultMMKV().encode("message", false);
            EventBus.getDefault().post(new ComponentBeans.FlagHolder(false));
        }
    }


    /**
     * Required by MessageView; this screen has nothing to do here.
     */
    @Override
    public void onReadAllSuccess() {

    }

    /**
     * Resets only the three summary lines; the badges keep their current state.
     */
    @Override
    public void showFeedbackSuccess() {
        mTxtSubContent.setText("查看订阅消息");
        mTxtNotifyContent.setText("查看通知消息");
        mTxtSystemContent.setText("查看系统消息");
    }

    @Override
    public void showMessageAt(MessageEntity body, int code) {

    }
}
