/*
 * Turns a string type code plus ids, a title and a URL into an ARouter navigation to the matching
 * screen. isLoginActivity opens the login screen itself when no one is logged in, so callers only
 * need to stop on false. Each start method accepts its own set of codes. An unlisted code does
 * nothing, and a null type throws NullPointerException in the String switch.
 */
package com.fendaria.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.model.user.UserSession;

public class ActivityStartUtils {

    /**
     * 判断登录
     */
    public static boolean isLoginActivity(Context context) {
        // A null user, or a null or empty openId, counts as logged out; the || short-circuits, so
        // openId is read only when getUser returned a user.
        if (null == UserSession.getUser() || TextUtils.isEmpty(UserSession.getUser().openId)) {
            // Opens the login screen with the open/out transition through the given context;
            // returning false tells the caller its target was not opened.
            ARouter.getInstance().build("/account/LoginOnlyActivity").withTransition(R.anim.activity_open, R.anim.activity_out).navigation(context);
            return false;
        }
        return true;
    }

    /**
     * banner
     */
    public static void startBannerActivity(String type, String cateId, String title, String merchId, String url) {
        // Accepts only 2, 3 and 8; cateId is sent under the key goodsId for 2 and under cateId for
        // 8.
        switch (type) {
            case "2":
                //商品
                ARouter.getInstance().build("/good/goodsDetailsActivity")
                        .withString("merchid", merchId)
                        .withString("goodsId", cateId)
                        .navigation();
                break;
            case "3":
                ARouter.getInstance().build("/common/CommonWebActivity")
                        .withString("title", title)
                        .withString("url", url)
                        .navigation();
                break;
            case "8":
                ARouter.getInstance().build("/good/GoodsTypeListActivity")
                        .withString("searchKey", title)
                        .withString("cateId", cateId)
                        .withString("merchid", merchId)
                        .navigation();
                break;

        }
    }

    /**
     * 首页 跳转商品
     */
    public static void startHomeActivityView(Context mContext, String type, String cateId, String title, String merchId, String url) {
        // Handles codes 1, 2 and 4 to 10 but not 3, so "3" does nothing here, while
        // startBannerActivity routes it to the web page.
        switch (type) {
            case "1":
                ARouter.getInstance().build("/common/CommonWebActivity")
                        .withString("title", title)
                        .withString("url", url)
                        .navigation();
                break;
            case "2":
                //商品
                ARouter.getInstance().build("/good/goodsDetailsActivity")
                        .withString("merchid", merchId)
                        .withString("goodsId", cateId)
                        .navigation();
                break;
            case "4":
                // Only this code needs a login; if the check fails, the login screen opens instead
                // and this route is skipped.
                if (isLoginActivity(mContext)) {
                    //积分商城
                    ARouter.getInstance().build("/good/integral/integralMallActivity")
                            .withString("cate", cateId)
                            .withString("merchid", merchId)
                            .navigation();
                }
                break;
            case "5":
                ARouter.getInstance().build("/good/seckill/seckillActivity").navigation();
                break;
            case "6":
                // 新人专享
                ARouter.getInstance().build("/good/ExclusiveNewPeopleActivity").navigation();
                break;
            case "7":
                //商城
                ARouter.getInstance().build("/good/goodsListActivity").withInt("merchid",139).navigation();
                break;
            case "8":
                ARouter.getInstance().build("/good/GoodsTypeListActivity")
                        .withString("searchKey", title)
                        .withString("cateId", cateId)
                        .withString("merchid", merchId)
                        .navigation();
                break;
            case "9":
                //优惠券
                ARouter.getInstance().build("/mine/GetCouponActivity").navigation();
                break;
            case "10":
                ARouter.getInstance().build("/good/limitbuy/limitBuyActivity").navigation();
                break;
        }
    }

    public static void startActivityView(String type, String cateID, String name, String merchID, String linkUrl) {
        // Codes 0 and 1 fall through to the same web page route; only 2 opens goods detail, with
        // cateID passed as goodsId.
        switch (type) {
            case "0":
            case "1":
                ARouter.getInstance().build("/common/CommonWebActivity")
                        .withString("title", name)
                        .withString("url", linkUrl)
                        .navigation();
                break;
            case "2":
                //商品
                ARouter.getInstance().build("/good/goodsDetailsActivity")
                        .withString("merchid", merchID)
                        .withString("goodsId", cateID)
                        .navigation();
                break;
        }
    }
}
