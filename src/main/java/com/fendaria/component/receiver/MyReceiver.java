/*
 * Handles JPush callbacks: custom messages are only logged, and a tapped notification either
 * starts the app through the start page or is routed to a screen chosen by the code in its extras.
 * When there is no application context or no counted activity, the raw extras string goes to
 * StartPageActivity as the "data" extra. Otherwise the extras JSON is parsed here, and its code
 * and data.id are passed to routeNotification, which sends users who are not logged in to the
 * login screen instead. A parse or navigation error is caught and logged, so a bad payload opens
 * nothing.
 */
package com.fendaria.component.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.MApplication;
import com.fendaria.R;
import com.fendaria.component.ui.start.StartPageActivity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.JSONUtil;
import com.socks.library.KLog;

import org.json.JSONObject;

public class MyReceiver extends JPushMessageReceiver {

    @Override public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        logCustomMessage(context, customMessage);
    }

    @Override public void onNotifyMessageOpened(Context context, NotificationMessage jpushMessage) {
        super.onNotifyMessageOpened(context, jpushMessage);
        try {
            // Cold path: the notification is not routed here. The start page gets the untouched
            // extras string and is launched on its own.
            if(MApplication.getContext() == null || MApplication.getActivityCount() == 0) {
                Intent mIntent = new Intent(context, StartPageActivity.class);
                Bundle b = new Bundle();
                b.putString("data", jpushMessage.notificationExtras);
                mIntent.putExtras(b);
                // NEW_TASK is required because a receiver's context is not an activity. CLEAR_TOP
                // removes any activities above an existing start page in that task.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
                return;
            }

            String data = jpushMessage.notificationExtras;
            // Extras that are not a JSON object throw here, and the catch below swallows the
            // error.
            JSONObject jsonObject = new JSONObject(data);

            // Expected shape, for example {"code":131,"data":{"id":42}}, which opens order detail
            // with orderId "42".
            int code = JSONUtil.getInt(jsonObject, "code");
            JSONObject data1 = JSONUtil.getJSONObject(jsonObject, "data");
            int id = JSONUtil.getInt(data1, "id");
            String url = JSONUtil.getString(data1, "url");
            routeNotification(code, id);
        } catch (Exception e) {
            KLog.e(e);

        }
    }

    /**
     * These pass-through overrides keep the base receiver's behaviour unchanged.
     */
    @Override public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
    }

    @Override public void onRegister(Context context, String s) {
        super.onRegister(context, s);
    }

    @Override public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
    }

    private void logCustomMessage(Context context, CustomMessage customMessage) {
        KLog.e(customMessage.extra);
    }

    /**
     * Maps a notification type to an ARouter path and passes id as a string extra where the target
     * screen needs one. Types 11 and 16 to 20 open screens that ignore id, and unknown types do
     * nothing. Login is checked before the switch, so a logged-out user lands on the login screen
     * whatever the type.
     */
    public void routeNotification(int type, int id) {
        if(!UserSession.isLoggedIn()) {
            ARouter.getInstance().build("/account/LoginOnlyActivity").withTransition(R.anim.activity_open, R.anim.activity_out).navigation();
            return;
        }

        KLog.e(id);
        KLog.e(type);
        switch(type) {
            case 1:     //消息详情
                ARouter.getInstance().build("/mine/MessageDetailActivity").withString("msgId", String.valueOf(id)).navigation();
                break;
            // Codes 131, 132 and 13 all open order detail under the same "orderId" key.
            case 131: //订单详情
            case 132:
                ARouter.getInstance().build("/mine/OrderDetailActivity").withString("orderId", String.valueOf(id)).navigation();
                break;
            // Codes 14 and 15 share the after-sale screen, which reads the plain key "id".
            case 14: //售后消息详情
            case 15:
                ARouter.getInstance().build("/mine/PostSaleDetailActivity").withString("id", String.valueOf(id)).navigation();
                break;
            case 12:    //商品详情
                ARouter.getInstance().build("/good/goodsDetailsActivity").withString("goodsId", String.valueOf(id)).navigation();
                break;
            case 13:
                ARouter.getInstance().build("/mine/OrderDetailActivity").withString("orderId", String.valueOf(id)).navigation();
                break;
            case 16:    //零钱明细
                ARouter.getInstance().build("/mine/MoneyDetailActivity").navigation();
                break;
            case 20:    //积分明细
                ARouter.getInstance().build("/mine/ScoreDetailActivity").navigation();
                break;
            case 18:    //利润明细
                ARouter.getInstance().build("/mine/ProfitRecordActivity").navigation();
                break;
            case 17:    //实名信息审核
                ARouter.getInstance().build("/mine/VerifyActivity").navigation();
                break;
            case 19:    //推广
                ARouter.getInstance().build("/mine/PromotionActivity").navigation();
                break;
            case 11:    //我的订阅
                ARouter.getInstance().build("/mine/SubscriptionActivity").navigation();
                break;
            default:
                break;
        }
    }
}
