/*
 * Builds, styles and shows the app's modal dialogs: payment-type and share choosers, a
 * delivery-tracking list, a digit keypad, confirm and radio prompts, text and amount inputs,
 * coupon, goods and spec pickers, an update notice, and card and password forms. Each builder
 * inflates a layout, binds the given data, and wires buttons that dismiss the dialog and report
 * through one of the nested callback interfaces. It then sizes the window from ScreenUtil pixel
 * counts, usually by orientation, and calls show(). Most public show methods delegate to a private
 * build method and return the live Dialog; the two picker methods return nothing. The static field
 * op is shared between the spec dialog's setup code, its listeners and its confirm button, and
 * several paths cast the Context to BaseActivity to show toasts.
 */
package com.fendaria.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.DialogCouponsAdapter;
import com.fendaria.component.adapter.DialogGoodsAdapter;
import com.fendaria.component.adapter.GoodsPickerAdapter;
import com.fendaria.component.adapter.LogisticsAdapter;
import com.fendaria.component.adapter.MallPickerAdapter;
import com.fendaria.component.adapter.PromotionAdapter;
import com.fendaria.model.bean.GoodsDetailEntity;
import com.fendaria.model.bean.RecordLabel;
import com.fendaria.model.entity.AppVersion;
import com.fendaria.model.entity.CouponsEntity;
import com.fendaria.model.entity.CreditShopDetailGoodsEntity;
import com.fendaria.model.entity.CreditShopDetailOptionEntity;
import com.fendaria.model.entity.DeliveryEntity;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.model.entity.GoodsPickerEntity;
import com.fendaria.model.entity.PayOrderNo;
import com.fendaria.model.entity.SelectPickerEntity;
import com.fendaria.model.entity.ShareEntity;
import com.fendaria.model.entity.SpecItemEntity;
import com.fendaria.model.entity.SpecsEntity;
import com.fendaria.model.entity.SpecsList;
import com.fendaria.utils.BigDecimalUtils;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.NewSpannableStringUtils;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗帮助类
 */
public class DialogHelper {

    /**
     * Receives a text result. The radio dialog passes the tapped option's text, the nickname
     * dialog passes the trimmed non-empty input, and the delivery dialog passes back the url
     * argument it was given.
     */
    public interface TextConfirmListener {
        void confirm(String text);
    }

    /**
     * Two-way result for prompts. In the code shown, onCancel is called only by the confirm
     * dialog's cancel button and the image dialog's close icon; every other user of this interface
     * calls just onConfirm.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Gets "1" when the user taps update and "-1" when the user declines; the dialog is dismissed
     * right after either call.
     */
    public interface VersionListener {
        void onUpdateChoice(String choose);
    }

    /**
     * Reports a numeric target whose meaning depends on the dialog. The pay-type dialog sends 1, 2
     * or 3. The share dialog sends 1 (wx), 2 (circle), 4 (qq) or 3 (dy). The health share dialog
     * sends 1 or 2.
     */
    public interface ShareListener {
        void onShareTarget(int target);
    }

    /**
     * onPasswordFieldClick hands over the tapped PasswordEditText so the caller can fill it.
     * onSubmit carries no value, so the caller must read the field itself; the dialog does no
     * checking.
     */
    public interface PasswordListener {
        void onPasswordFieldClick(PasswordEditText et);

        void onSubmit();
    }

    /**
     * In the code shown, the only value passed to onShareWxTarget is 4, sent by the single share
     * button of the wx share sheet.
     */
    public interface ShareWxListener {
        void onShareWxTarget(int target);
    }

    /**
     * 显示提现类型选择窗口
     */
    public static Dialog showPayTypeDialog(Context context, ShareListener listener) {
        return buildPayTypeDialog(context, listener);
    }

    /**
     * 显示提现类型选择窗口
     */
    private static Dialog buildPayTypeDialog(Context context, ShareListener listener) {
        // setCanceledOnTouchOutside(true) runs after setCancelable(false). The framework then
        // turns cancelable back on, so the back key can close this sheet as well as a tap outside.
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_type_view, null);
        dialog.setContentView(view);

        // The three checkboxes behave as one exclusive choice: tapping a row checks its box and
        // clears the other two.
        CheckBox withdrawalAlipayCb = view.findViewById(R.id.withdraw_alipay_cb);
        CheckBox withdrawWxCb = view.findViewById(R.id.withdraw_wx_cb);
        CheckBox withdrawBankCb = view.findViewById(R.id.withdraw_bank_cb);
        view.findViewById(R.id.pay_type_alipay).setOnClickListener(v -> {
            withdrawalAlipayCb.setChecked(true);
            withdrawWxCb.setChecked(false);
            withdrawBankCb.setChecked(false);
        });
        view.findViewById(R.id.pay_type_wx).setOnClickListener(v -> {
            withdrawalAlipayCb.setChecked(false);
            withdrawWxCb.setChecked(true);
            withdrawBankCb.setChecked(false);
        });
        view.findViewById(R.id.pay_type_bank).setOnClickListener(view1 -> {
            withdrawalAlipayCb.setChecked(false);
            withdrawWxCb.setChecked(false);
            withdrawBankCb.setChecked(true);
        });
        view.findViewById(R.id.dialog_pay_type_cancel).setOnClickListener(v -> dialog.dismiss());
        // Dismisses first, then maps the checked box to a code. The first box gives 1 and the
        // second gives 2. Code 3 is the fallback whenever neither of the first two is checked,
        // whatever state the third box is in.
        view.findViewById(R.id.pay_type_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (withdrawalAlipayCb.isChecked()) {
                listener.onShareTarget(1);
            } else if (withdrawWxCb.isChecked()) {
                listener.onShareTarget(2);
            } else {
                listener.onShareTarget(3);
            }
        });
        // Shapes the dialog as a bottom sheet: full screen width, anchored to the bottom, with the
        // dialogAnim enter and exit animation.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Unlike the other bottom sheets, this one ignores orientation and takes its width
        // straight from the screen width pixel count.
        lp.width = ScreenUtil.getScreenWidthPix(context);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 显示分享至微信选项窗口
     */
    public static Dialog showShareWxDialog(Context context, ShareWxListener listener) {
        return buildShareWxDialog(context, listener);
    }

    /**
     * 显示分享至微信选项窗口
     */
    private static Dialog buildShareWxDialog(Context context, ShareWxListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_wx, null);
        dialog.setContentView(view);

        // The only share action here: dismiss first, then report target 4 if a listener was
        // supplied.
        view.findViewById(R.id.share_wx).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onShareWxTarget(4);
            }
        });

        view.findViewById(R.id.dialog_share_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Chooses the width source by orientation: the height pixel count in landscape and the
        // width pixel count otherwise. The same pattern repeats in most builders below.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = ScreenUtil.getScreenHeightPix(context);
        } else {
            lp.width = ScreenUtil.getScreenWidthPix(context);
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 显示物流详情窗口
     */
    public static Dialog showDeliveryDialog(Context context, String url, DeliveryEntity entity, TextConfirmListener listener) {
        return buildDeliveryDialog(context, url, entity, listener);
    }

    /**
     * 显示物流详情窗口
     */
    private static Dialog buildDeliveryDialog(Context context, String url, DeliveryEntity entity, TextConfirmListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delivery_view, null);
        dialog.setContentView(view);

        // Kept so its LinearLayout params can be switched to fill the remaining space once the
        // list holds four or more entries.
        View v = view.findViewById(R.id.dialog_delivery_parent);

        RecyclerView recyclerView = view.findViewById(R.id.dialog_delivery_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The list reference is handed to the adapter as is. It may be null, which is why the size
        // is computed null-safely further down.
        LogisticsAdapter adapter = new LogisticsAdapter(context, entity.expresslist);
        recyclerView.setAdapter(adapter);

        ImageView dialog_delivery_logo = view.findViewById(R.id.dialog_delivery_logo);
        TextView dialog_delivery_name = view.findViewById(R.id.dialog_delivery_name);

        // Loads the carrier logo using the loader's "200" size argument. The name text comes from
        // entity.com.
        HImageLoader.displayImageSized(context, entity.thumb, dialog_delivery_logo, "200");
        dialog_delivery_name.setText(entity.com);
        // The detail button reports the url argument rather than anything read from entity, then
        // dismisses.
        view.findViewById(R.id.dialog_delivery_detail).setOnClickListener(v1 -> {
            if (listener != null) {
                listener.confirm(url);
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.dialog_delivery_del).setOnClickListener(v1 -> dialog.dismiss());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Integer division runs before the multiply. A 1080 × 1920 portrait screen gives width
            // 1080/10*9 = 972 and height 1920/10*8 = 1536. A 1085-pixel width also gives 108*9 =
            // 972, because the remainder is dropped.
            lp.width = ScreenUtil.getScreenHeightPix(context) / 10 * 9;
            lp.height = ScreenUtil.getScreenWidthPix(context) / 10 * 8;
        } else {
            lp.width = ScreenUtil.getScreenWidthPix(context) / 10 * 9;
            lp.height = ScreenUtil.getScreenHeightPix(context) / 10 * 8;
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogAnimBounce);
        window.setAttributes(lp);
        // With four or more entries the parent takes MATCH_PARENT width and weight 1, so it fills
        // the fixed 80% height. With fewer entries it keeps its own layout size. The parent's
        // params must be LinearLayout params, or the cast throws.
        int size = entity.expresslist == null ? 0 : entity.expresslist.size();
        if (size >= 4) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.weight = 1;
            v.setLayoutParams(layoutParams);
        }
        dialog.show();
        return dialog;
    }

    /**
     * 显示数字键盘界面(支付专用)
     */
    public static Dialog showKeyboardDialog(Context context, KeyboardListener listener) {
        return buildKeyboardDialog(context, listener);
    }

    /**
     * 显示数字键盘界面(支付专用)
     */
    private static Dialog buildKeyboardDialog(Context context, KeyboardListener listener) {
        // The keypad holds no text of its own; every key press goes straight to the listener,
        // which must keep the entered digits.
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_keyboard, null);
        dialog.setContentView(view);

        TextView key1 = view.findViewById(R.id.key1);
        TextView key2 = view.findViewById(R.id.key2);
        TextView key3 = view.findViewById(R.id.key3);
        TextView key4 = view.findViewById(R.id.key4);
        TextView key5 = view.findViewById(R.id.key5);
        TextView key6 = view.findViewById(R.id.key6);
        TextView key7 = view.findViewById(R.id.key7);
        TextView key8 = view.findViewById(R.id.key8);
        TextView key9 = view.findViewById(R.id.key9);
        TextView key0 = view.findViewById(R.id.key0);
        ImageView keyDel = view.findViewById(R.id.key_del);

        // Each digit key sends its digit as a one-character string; with a null listener the key
        // does nothing.
        key1.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDigitKey("1");
            }
        });
        key2.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDigitKey("2");
            }
        });
        key3.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDigitKey("3");
            }
        });
        key4.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDigitKey("4");
            }
        });
        key5.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDigitKey("5");
            }
        });
        key6.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDigitKey("6");
            }
        });
        key7.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDigitKey("7");
            }
        });
        key8.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDigitKey("8");
            }
        });
        key9.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDigitKey("9");
            }
        });
        key0.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDigitKey("0");
            }
        });
        // Delete carries no argument; the listener decides which stored character to remove.
        keyDel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteKey();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = ScreenUtil.getScreenHeightPix(context);
        } else {
            lp.width = ScreenUtil.getScreenWidthPix(context);
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setAttributes(lp);
        // Clears dimming and blur so the content behind stays fully visible while the keypad sheet
        // is up.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager
                .LayoutParams.FLAG_BLUR_BEHIND);
        dialog.show();
        return dialog;
    }

    /**
     * Callback for the keypad: onDigitKey receives "0" to "9" one press at a time, and onDeleteKey
     * signals a single delete.
     */
    public interface KeyboardListener {
        void onDigitKey(String num);

        void onDeleteKey();
    }

    /**
     * 显示健康早报类型分享弹窗
     */
    public static Dialog showHealthShareDialog(Context context, ShareEntity entity, ShareListener listener) {
        return buildHealthShareDialog(context, entity, listener);
    }

    /**
     * 显示健康早报类型分享弹窗
     */
    private static Dialog buildHealthShareDialog(Context context, ShareEntity entity, ShareListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_health_share_view, null);
        dialog.setContentView(view);

        // lp's width is worked out here, but the params are applied only after the text and
        // listeners are bound below.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = ScreenUtil.getScreenHeightPix(context);
        } else {
            lp.width = ScreenUtil.getScreenWidthPix(context);
        }

        ((TextView) view.findViewById(R.id.dialog_healthy_name)).setText(entity.title);
        ((TextView) view.findViewById(R.id.dialog_healthy_count)).setText(FixValues.fixStr2(entity.send_num) + "次");
        ((TextView) view.findViewById(R.id.dialog_healthy_time)).setText(entity.times);
        ((TextView) view.findViewById(R.id.dialog_healthy_price)).setText("￥" + FixValues.fixStr2(entity.price));
        // Both share targets report before dismissing, unlike the general share sheet, which
        // dismisses first. Cancel closes without any callback.
        view.findViewById(R.id.share_2_wx)
                .setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onShareTarget(1);
                    }
                    dialog.dismiss();
                });
        view.findViewById(R.id.share_2_circle)
                .setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onShareTarget(2);
                    }
                    dialog.dismiss();
                });
        view.findViewById(R.id.cancel)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                });
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        dialog.show();
        return dialog;
    }

    /**
     * 显示分享类型窗口
     */
    public static Dialog showShareDialog(Context context, boolean isShowWx, boolean isShowCircle, boolean isShowQQ,
                                         boolean isShowDy, ShareListener listener) {
        return buildShareDialog(context, isShowWx, isShowCircle, isShowQQ, isShowDy, listener);
    }

    /**
     * 显示分享类型窗口
     */
    private static Dialog buildShareDialog(Context context, boolean isShowWx, boolean isShowCircle, boolean isShowQQ, boolean isShowDy,
                                           ShareListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_view, null);
        dialog.setContentView(view);

        View share_wx = view.findViewById(R.id.share_2_wx);
        View share_circle = view.findViewById(R.id.share_2_circle);
        View share_qq = view.findViewById(R.id.share_2_qq);
        View share_du_yin = view.findViewById(R.id.share_2_douyin);
        // Cell width for up to four share targets in one row. If the screen is 1080 px and
        // dip2px(context, 20) returns 60, each visible cell gets (1080 - 60) / 4 = 255 px. Hidden
        // targets are GONE and take no space.
        int width = (ScreenUtil.getScreenWidthPix(context) - ScreenUtil.dip2px(context, 20)) / 4;
        // Each target gets a click handler only when shown. The codes are not in layout order: wx
        // 1, circle 2, qq 4, dy 3.
        if (isShowWx) {
            share_wx.setVisibility(View.VISIBLE);
            share_wx.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            share_wx.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onShareTarget(1);
                }
            });
        } else {
            share_wx.setVisibility(View.GONE);
        }
        if (isShowCircle) {
            share_circle.setVisibility(View.VISIBLE);
            share_circle.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            share_circle.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onShareTarget(2);
                }
            });
        } else {
            share_circle.setVisibility(View.GONE);
        }
        if (isShowQQ) {
            share_qq.setVisibility(View.VISIBLE);
            share_qq.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            share_qq.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onShareTarget(4);
                }
            });
        } else {
            share_qq.setVisibility(View.GONE);
        }
        if (isShowDy) {
            share_du_yin.setVisibility(View.VISIBLE);
            share_du_yin.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            share_du_yin.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onShareTarget(3);
                }
            });
        } else {
            share_du_yin.setVisibility(View.GONE);
        }

        view.findViewById(R.id.dialog_share_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = ScreenUtil.getScreenHeightPix(context);
        } else {
            lp.width = ScreenUtil.getScreenWidthPix(context);
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 显示商品详情弹窗
     */
    public static Dialog showGoodsDetailDialog(Context context, GoodsEntity entity, ConfirmListener listener) {
        return buildGoodsDetailDialog(context, entity, listener);
    }

    /**
     * 显示商品详情弹窗
     */
    private static Dialog buildGoodsDetailDialog(Context context, GoodsEntity entity, ConfirmListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goods_detail, null);
        dialog.setContentView(view);

        ImageView dialog_goods_image = view.findViewById(R.id.dialog_goods_image);
        TextView dialog_goods_name = view.findViewById(R.id.dialog_goods_name);
        TextView dialog_goods_good_lv = view.findViewById(R.id.dialog_goods_good_lv);
        TextView dialog_goods_price = view.findViewById(R.id.dialog_goods_price);
        TextView dialog_goods_count = view.findViewById(R.id.dialog_goods_count);
        LabelLayoutView dialog_good_label = view.findViewById(R.id.dialog_goods_label);

        // Fills the header: image at loader size "400", title, percent text, and price formatted
        // by FixValues.formatDouble2 with a "￥" prefix.
        HImageLoader.displayImageSized(context, entity.thumb, dialog_goods_image, "400");
        dialog_goods_name.setText(entity.title);
        dialog_goods_good_lv.setText(entity.percent);
        dialog_goods_price.setText("￥" + FixValues.formatDouble2(entity.marketprice));
        dialog_goods_count.setText(FixValues.fixStr2(entity.sales) + "人付款");
        // The paid-count line shows only when sales is non-empty and parses to a non-zero integer,
        // after FixValues.fixStr2. Otherwise it is hidden. Text that is not an integer makes
        // parseInt throw here.
        if (!TextUtils.isEmpty(entity.sales) && Integer.parseInt(FixValues.fixStr2(entity.sales)) != 0) {
            dialog_goods_count.setVisibility(View.VISIBLE);
            dialog_goods_count.setText(FixValues.fixStr2(entity.sales) + "人付款");
        } else {
            dialog_goods_count.setVisibility(View.GONE);
        }
        // A label layout entry is built only when labelname is non-empty. Otherwise the label view
        // keeps whatever the layout inflated.
        if (!TextUtils.isEmpty(entity.labelname)) {
            List<RecordLabel> labelArray = new ArrayList<>();
            RecordLabel recordLabel0 = new RecordLabel();
            recordLabel0.setTextValue(entity.labelname);
            labelArray.add(recordLabel0);
            dialog_good_label.setStringList(labelArray);
        }
        // Both the confirm call and the dismiss sit inside the null check, so with no listener the
        // buy button leaves the dialog open.
        view.findViewById(R.id.dialog_goods_detail_buy)
                .setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onConfirm();
                        dialog.dismiss();
                    }
                });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = ScreenUtil.getScreenHeightPix(context);
        } else {
            lp.width = ScreenUtil.getScreenWidthPix(context);
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 显示键盘结果输入信息结果弹窗
     */
    public static Dialog showInputDialog(Context context, final String integral, String edInput, InputListener listener) {
        // No cancel flags are set here, so Dialog's defaults apply. The integral string is both
        // shown and used as the upper bound for the input.
        final Dialog bottomDialog = new Dialog(context, R.style.DialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_point_new, null);
        bottomDialog.setContentView(contentView);

        TextView tv_integral = contentView.findViewById(R.id.tv_integral);
        tv_integral.setText(integral);
        final EditText tv_input_integral = contentView.findViewById(R.id.tv_input_integral);
        // BigDecimalUtils.compare(a, b) is used throughout as an "a exceeds b" test, as the error
        // texts in the deduction dialog show. So the previous input is restored only when it is
        // above zero.
        if (BigDecimalUtils.compare(edInput, "0")) {
            tv_input_integral.setText(edInput);
        }
        tv_input_integral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips blank text and text starting with ".", so a half-typed decimal is not
                // compared. Anything above integral is replaced by integral. For example, with
                // integral "100", typing "150" becomes "100". The replacing setText fires the
                // watcher again, but the second pass finds the values equal and stops.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    return;
                }
                if (s.toString().trim().startsWith(".")) {
                    return;
                }
                if (BigDecimalUtils.compare(s.toString().trim(), integral)) {
                    tv_input_integral.setText(integral);
                }
            }
        });

        // The close icon is the one exit that reports nothing. Cancel and confirm both report the
        // current trimmed text, which may be empty.
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            bottomDialog.dismiss();
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onInput(tv_input_integral.getText().toString().trim());
            }
            bottomDialog.dismiss();
        });
        contentView.findViewById(R.id.confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onInput(tv_input_integral.getText().toString().trim());
            }
            bottomDialog.dismiss();
        });
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //获取当前的屏幕方向，竖屏还是横屏，横屏横直接用屏幕高就是屏幕宽
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Takes 80% of the chosen screen dimension after integer division, for example
            // 1080/10*8 = 864 px.
            lp.width = ScreenUtil.getScreenHeightPix(context) / 10 * 8;
        } else {
            lp.width = ScreenUtil.getScreenWidthPix(context) / 10 * 8;
        }
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialogAnimBounce);
        bottomDialog.show();
        bottomDialog.show();
        return bottomDialog;
    }

    /**
     * Gets the trimmed field text at the moment cancel or confirm was tapped. It can be empty or a
     * leading-dot value the watcher skipped.
     */
    public interface InputListener {
        void onInput(String edInput);
    }

    /**
     * 显示单选列表窗口
     *
     * @param title    标题,为空时不显示
     * @param content  选项
     */
    public static Dialog showRadioDialog(Context context, String title, String[] content, TextConfirmListener listener) {
        // Passes straight through to the radio builder. The listener gets the text of whichever
        // row is tapped.
        return buildRadioDialog(context, title, content, listener);
    }

    /**
     * 显示确认取消按钮提示窗
     *
     * @param content 提示内容
     * @param item1   确认按钮文字
     * @param item2   取消按钮文字
     */
    public static Dialog showConfirmCancelDialog(Context context, String integral, String content, String item1, String item2,
                                                 ConfirmListener listener) {
        // Type 1 asks the builder for the two-button layout, with item1 on confirm and item2 on
        // cancel.
        return buildConfirmDialog(context, integral, content, item1, item2, listener, 1);
    }

    /**
     * 显示单个btn的提示框
     *
     * @param content 提示内容
     * @param item1   按钮文字
     */
    public static Dialog showSingleButtonDialog(Context context, String integral, String content, String item1,
                                                ConfirmListener listener) {
        // Type 2 asks for the single ok button; the second label is passed as "" and not used on
        // this path.
        return buildConfirmDialog(context, integral, content, item1, "", listener, 2);
    }

    /**
     * 创建一个提示窗口
     *
     * @param content 提示内容
     * @param item1   确认按钮文字,为空时使用默认文字
     * @param item2   取消按钮文字
     * @param type    2:只显示单个按钮
     */
    private static Dialog buildConfirmDialog(final Context context, String integral, String content, String item1, String item2,
                                             final ConfirmListener listener, int type) {
        // The dialog cannot be closed with the back key, and no outside-touch setting is made.
        // integral goes into the point view, and content must be non-null because contains() is
        // called on it.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        dialog.setContentView(contentView);
        ((TextView) contentView.findViewById(R.id.point)).setText(integral);
        // Content holding "font" or "<p>" is rendered through Html.fromHtml, so "<font
        // color='red'>5</font>" shows styled text. Plain text such as "ok" is shown verbatim.
        if (content.contains("font") || content.contains("<p>")) {
            ((TextView) contentView.findViewById(R.id.toast)).setText(Html.fromHtml(content));
        } else {
            ((TextView) contentView.findViewById(R.id.toast)).setText(content);
        }
        // An empty or null confirm label falls back to the R.string.sure resource.
        if (TextUtils.isEmpty(item1)) {
            item1 = context.getResources().getString(R.string.sure);
        }
        // Type 2 sets only the ok button's text and leaves confirm and cancel as inflated. Any
        // other type labels confirm and cancel and hides ok and its divider. All three buttons get
        // listeners whatever the type.
        if (type == 2) {
            ((TextView) contentView.findViewById(R.id.ok)).setText(item1);
        } else {
            ((TextView) contentView.findViewById(R.id.confirm)).setText(item1);
            ((TextView) contentView.findViewById(R.id.cancel)).setText(item2);
            contentView.findViewById(R.id.ok).setVisibility(View.GONE);
            contentView.findViewById(R.id.divider).setVisibility(View.GONE);
        }

        // Cancel dismisses, then calls onCancel. Confirm and ok both dismiss, then call onConfirm,
        // so the caller cannot tell those two apart.
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        contentView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        contentView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //获取当前的屏幕方向，竖屏还是横屏，横屏横直接用屏幕高就是屏幕宽
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Same 80% sizing as the input dialog; no gravity is set, so the window keeps the
            // style's default placement.
            lp.width = ScreenUtil.getScreenHeightPix(context) / 10 * 8;
        } else {
            lp.width = ScreenUtil.getScreenWidthPix(context) / 10 * 8;
        }
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialogAnimBounce);
        dialog.show();
        return dialog;
    }

    /**
     * 创建单选列表窗口
     */
    private static Dialog buildRadioDialog(final Context context, String title, String[] content,
                                           final TextConfirmListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_radio, null);
        dialog.setContentView(contentView);

        TextView titleDivide = contentView.findViewById(R.id.divider);

        // An empty or null title hides both the title view and the divider under it. That also
        // changes the row backgrounds chosen below.
        if (TextUtils.isEmpty(title)) {
            ((TextView) contentView.findViewById(R.id.title)).setVisibility(View.GONE);
            titleDivide.setVisibility(View.GONE);
        } else {
            ((TextView) contentView.findViewById(R.id.title)).setText(title);
            ((TextView) contentView.findViewById(R.id.title)).setVisibility(View.VISIBLE);
            titleDivide.setVisibility(View.VISIBLE);
        }
        LinearLayout dialogLayout = contentView.findViewById(R.id.dialogLayout);
        // Removes whatever the layout put in the container, so the rows built here are the only
        // children.
        dialogLayout.removeAllViews();
        int size = content.length;
        // A single option with no title gets one row using dialog_item_background. Each row is 44
        // dp tall with a 1-px right margin, 16-sp centred single-line text and 12-px padding.
        if (size == 1 && TextUtils.isEmpty(title)) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dip2px(context, 44));
            lp.rightMargin = 1;
            TextView tv = new TextView(context);
            tv.setLayoutParams(lp);
            tv.setTextSize(16);
            tv.setText(content[0]);
            tv.setTextColor(context.getResources().getColor(R.color.common_color_green));
            int padding = context.getResources().getDimensionPixelSize(R.dimen.mar_pad_len_12px);
            tv.setPadding(padding, padding, padding, padding);
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        // The row reports its own displayed text, read from the TextView at click
                        // time, after dismissing.
                        listener.confirm(tv.getText().toString());
                    }
                }
            });
            tv.setBackgroundResource(R.drawable.dialog_item_background);
            dialogLayout.addView(tv);
        } else {
            // An empty array adds no rows, leaving just the ok button. With several rows, a 1-px
            // divider goes after every row except the last.
            for (int i = 0; i < content.length; i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dip2px(context, 44));
                lp.rightMargin = 1;
                TextView tv = new TextView(context);
                tv.setLayoutParams(lp);
                tv.setTextSize(16);
                tv.setText(content[i]);
                tv.setTextColor(context.getResources().getColor(R.color.common_color_green));
                int padding = context.getResources().getDimensionPixelSize(R.dimen.mar_pad_len_12px);
                tv.setPadding(padding, padding, padding, padding);
                tv.setSingleLine(true);
                tv.setGravity(Gravity.CENTER);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.confirm(tv.getText().toString());
                        }
                    }
                });
                dialogLayout.addView(tv);
                // Backgrounds by position. With no title, the first row is top, middle rows are
                // middle and the last is bottom; with a title, every row but the last is middle.
                // Example: three options and no title give top, divider, middle, divider, bottom.
                // One option with a title gets only the bottom background.
                if (i != size - 1) {
                    if (TextUtils.isEmpty(title)) {
                        if (i == 0) {
                            tv.setBackgroundResource(R.drawable.dialog_item_top_background);
                        } else {
                            tv.setBackgroundResource(R.drawable.dialog_item_middle_background);
                        }
                    } else {
                        tv.setBackgroundResource(R.drawable.dialog_item_middle_background);
                    }
                    TextView divider = new TextView(context);
                    LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                            .MATCH_PARENT, 1);
                    divider.setLayoutParams(dividerLp);
                    divider.setBackgroundResource(R.color.bg_color);
                    dialogLayout.addView(divider);
                } else {
                    tv.setBackgroundResource(R.drawable.dialog_item_bottom_background);
                }
            }
        }
        // ok only dismisses; it sends no callback.
        contentView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width regardless of orientation, anchored to the bottom with the dialogAnim
        // animation.
        lp.width = ScreenUtil.getScreenWidthPix(context);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 显示编辑昵称窗口
     *
     * @param content 初始内容
     * @param hiht    内容为空时的提示
     * @param type    控制字符长度
     */
    public static Dialog showEditNicknameDialog(Context context, String content, String title, String subTitle,
                                                String hiht, int type, TextConfirmListener listener) {
        // type sets the maximum input length: 1 allows 11 characters, 2 allows 32, and 3 or any
        // other value allows 20.
        return buildEditNicknameDialog(context, content, title, subTitle, hiht, type, listener);
    }

    /**
     * 显示编辑昵称窗口
     */
    private static Dialog buildEditNicknameDialog(final Context context, String content, String title,
                                                  String subTitle, String hiht, int type, final TextConfirmListener listener) {
        // Unlike most prompts here, this dialog can be closed with the back key and by touching
        // outside.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_nickname, null);
        dialog.setContentView(contentView);

        final TextView tvTitle = contentView.findViewById(R.id.et_dialog_title);
        final TextView tvSubTitle = contentView.findViewById(R.id.et_dialog_sub_title);
        final EditText input = contentView.findViewById(R.id.et_dialog_et);
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        if (type == 1) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (type == 2) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        } else if (type == 3) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        // A non-empty initial value is shown with the cursor at its end. Otherwise the field stays
        // empty and shows hiht as a hint.
        if (!TextUtils.isEmpty(content)) {
            input.setText(content);
            input.setSelection(content.length());
        } else {
            input.setHint(hiht);
        }
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs 200 ms after the tap on a Handler created on the current thread.
                // The text is read when the Runnable runs, not when the button is tapped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String feedback = input.getText().toString().trim();
                        // When the trimmed text is empty, the dialog stays open and no callback
                        // runs. Only type 1 shows a toast, which needs context to be a
                        // BaseActivity.
                        if (TextUtils.isEmpty(feedback)) {
                            if (type == 1) {
                                ((BaseActivity) context).showToast("请输入昵称");
                            }
                        } else {
                            dialog.dismiss();
                            if (listener != null) {
                                listener.confirm(feedback);
                            }
                        }
                    }

                }, 200);
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //获取当前的屏幕方向，竖屏还是横屏，横屏横直接用屏幕高就是屏幕宽
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = ScreenUtil.getScreenHeightPix(context) / 10 * 8;
        } else {
            lp.width = ScreenUtil.getScreenWidthPix(context) / 10 * 8;
        }
        window.setAttributes(lp);
        // Runs once the dialog is on screen, so the field is attached to a window when it takes
        // focus. The soft keyboard is then requested for it with flag value 1.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                input.setFocusable(true);
                input.setFocusableInTouchMode(true);
                input.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(input, 1);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 显示详情弹窗
     *
     * @param details 详情内容(html)
     */
    public static Dialog showDetailsDialog(Context context, String title, String details) {
        // The back key and outside touch both close this dialog. details is always rendered as
        // HTML, and tv_ok just dismisses.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_details, null);
        dialog.setContentView(contentView);

        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) contentView.findViewById(R.id.tv_details)).setText(Html.fromHtml(details));

        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //获取当前的屏幕方向，竖屏还是横屏，横屏横直接用屏幕高就是屏幕宽
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = ScreenUtil.getScreenHeightPix(context) / 10 * 8;
        } else {
            lp.width = ScreenUtil.getScreenWidthPix(context) / 10 * 8;
        }
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 显示版本更新窗口
     */
    public static Dialog showVersionUpdateDialog(Context context, AppVersion appVersion, VersionListener listener) {
        return buildVersionUpdateDialog(context, appVersion, listener);
    }

    /**
     * 显示版本更新窗口
     */
    private static Dialog buildVersionUpdateDialog(final Context context, AppVersion appVersion,
                                                   final VersionListener listener) {

        // Neither the back key nor an outside touch closes it, so the user must pick one of the
        // two buttons.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update_version, null);
        dialog.setContentView(contentView);
        TextView ok_update = contentView.findViewById(R.id.ok_update);
        TextView no_update = contentView.findViewById(R.id.no_update);
        ((TextView) contentView.findViewById(R.id.title_version)).setText(String.format("APP版本更新：%s",
                FixValues.fixStr2(appVersion.versions)));//设置版本号
        TextView updateContent = contentView.findViewById(R.id.update_content);//更新的内容
        // Shows the fallback text whenever the server gives no change notes.
        if (TextUtils.isEmpty(appVersion.vcon)) {
            updateContent.setText("修复若干Bug");
        } else {
            updateContent.setText(appVersion.vcon);
        }

        // Status 1 hides the decline button, so only update is offered. Status 0 shows it. Any
        // other status leaves the button as the layout inflated it.
        if (appVersion.status == 1) {
            no_update.setVisibility(View.GONE);
        } else if (appVersion.status == 0) {
            no_update.setVisibility(View.VISIBLE);
        }
        ok_update.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUpdateChoice("1");
            }
            dialog.dismiss();
        });
        no_update.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUpdateChoice("-1");
            }
            dialog.dismiss();
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = ScreenUtil.getScreenHeightPix(context) / 10 * 8;
        } else {
            lp.width = ScreenUtil.getScreenWidthPix(context) / 10 * 8;
        }
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 显示优惠券选择(在提交订单中使用)
     */
    public static Dialog showCouponsDialog(Context context, List<CouponsEntity> coupons, CouponsEntity coupon,
                                           CouponListener listener) {
        return buildCouponsDialog(context, coupons, coupon, listener);
    }

    /**
     * 显示优惠券选择(在提交订单中使用)
     */
    private static Dialog buildCouponsDialog(Context context, List<CouponsEntity> coupons, CouponsEntity coupon,
                                             CouponListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupons_view, null);
        dialog.setContentView(view);

        RecyclerView recyclerView = view.findViewById(R.id.dialog_delivery_recycler_view);

        TextView sure = view.findViewById(R.id.dialog_coupons_sure);
        // The confirm button's tag holds the index of the chosen coupon, or -1 for none. Taps in
        // the list update it.
        sure.setTag(-1);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // Marks the coupon whose id matches the preselected one, ignoring case, and clears the
        // flag on all others. This changes the caller's list items in place. coupon.id must be
        // non-null.
        if (coupon != null) {
            for (int i = 0; i < coupons.size(); i++) {
                CouponsEntity item = coupons.get(i);
                if (coupon.id.equalsIgnoreCase(item.id)) {
                    item.selected = true;
                    coupons.set(i, item);
                } else {
                    item.selected = false;
                    coupons.set(i, item);
                }
            }
        }
        DialogCouponsAdapter adapter = new DialogCouponsAdapter(context, coupons);
        recyclerView.setAdapter(adapter);
        // A tap toggles the tapped coupon and clears every item with a different id, so at most
        // one stays selected. Example: tap index 2 → selected, tag 2; tap it again → cleared, tag
        // -1; tap index 0 → index 0 selected, index 2 cleared, tag 0.
        adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
            CouponsEntity choose = (CouponsEntity) adapter.getData().get(i);
            for (int j = 0; j < adapter.getData().size(); j++) {
                CouponsEntity itemJ = (CouponsEntity) adapter.getData().get(j);
                if (!choose.id.equalsIgnoreCase(itemJ.id)) {
                    itemJ.selected = false;
                    adapter.getData().set(j, itemJ);
                } else {
                    if (itemJ.selected == false) {
                        itemJ.selected = true;
                        sure.setTag(i);
                    } else {
                        itemJ.selected = false;
                        sure.setTag(-1);
                    }
                    adapter.getData().set(j, itemJ);
                }
            }
            adapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.dialog_coupons_del).setOnClickListener(v -> dialog.dismiss());
        sure.setOnClickListener(v -> {
            if (listener != null) {
                // Tag -1 reports null, meaning no coupon. Any other value is looked up in the list
                // the caller passed in. With no listener, the button only dismisses.
                int position = (int) v.getTag();
                if (position == -1) {
                    listener.onCouponSelected(null);
                } else {
                    CouponsEntity select = coupons.get(position);
                    listener.onCouponSelected(select);
                }
            }
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and 80% of the other screen dimension, anchored to the bottom, for example
        // 1920/10*8 = 1536 px high in portrait.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = ScreenUtil.getScreenHeightPix(context);
            lp.height = ScreenUtil.getScreenWidthPix(context) / 10 * 8;
        } else {
            lp.width = ScreenUtil.getScreenWidthPix(context);
            lp.height = ScreenUtil.getScreenHeightPix(context) / 10 * 8;
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        dialog.show();
        return dialog;
    }

    /**
     * 显示商品列表
     *
     * @param count 商品件数
     */
    public static Dialog showGoodsListDialog(Context context, List<GoodsEntity> coupons, int count, CouponListener listener) {
        return buildGoodsListDialog(context, coupons, count, listener);
    }

    /**
     * 显示商品列表
     */
    private static Dialog buildGoodsListDialog(Context context, List<GoodsEntity> coupon, int count,
                                               CouponListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goods_view, null);
        dialog.setContentView(view);

        RecyclerView recyclerView = view.findViewById(R.id.dialog_goods_recycler_view);
        TextView numCount = view.findViewById(R.id.dialog_goods_count);//数量

        LinearLayoutManager manager = new LinearLayoutManager(context);//控制布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // The count passed in fills the "（共%d件商品）" line; it is not derived from the list's size.
        numCount.setText(String.format("（共%d件商品）", count));
        DialogGoodsAdapter adapter = new DialogGoodsAdapter(context, coupon);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.dialog_coupons_del).setOnClickListener(v -> dialog.dismiss());
        // Both the close icon and the confirm button only dismiss.
        view.findViewById(R.id.dialog_goods_sure).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = ScreenUtil.getScreenHeightPix(context);
            lp.height = ScreenUtil.getScreenWidthPix(context) / 10 * 8;
        } else {
            lp.width = ScreenUtil.getScreenWidthPix(context);
            lp.height = ScreenUtil.getScreenHeightPix(context) / 10 * 8;
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        dialog.show();
        return dialog;
    }

    /**
     * Receives the chosen coupon, or null when the user confirms with nothing selected.
     */
    public interface CouponListener {
        void onCouponSelected(CouponsEntity coupon);
    }

    /**
     * 显示商品规格
     *
     * @param spec        规格列表
     * @param optionItems 规格组合对应的价格和库存
     * @param type        规格对话框类型, 2 时不显示数量选择
     * @param selectSpc   选中规格
     */
    public static Dialog showSpecDialog(Context context, GoodsEntity entity, List<SpecsEntity> spec, List<SpecsList.OptionItem> optionItems, int type, String selectSpc, SpecConfirmListener listener) {
        return buildSpecDialog(context, entity, spec, optionItems, type, selectSpc, listener);
    }

    /**
     * The option item (price and stock) matching the current spec selection. Because it is static,
     * it outlives one dialog. It is set from selectSpc at open, cleared only when selectSpc is
     * empty, updated when a selection completes, and passed to the listener on confirm. A newer
     * spec dialog overwrites the value that an older open one reads.
     */
    private static SpecsList.OptionItem op;


    /**
     * 设置物品规格对话框
     */
    private static Dialog buildSpecDialog(Context context, GoodsEntity entity, List<SpecsEntity> spec, List<SpecsList.OptionItem> optionItems, int type, String selectSpc, SpecConfirmListener listener) {
        // The last call wins over the first: this sheet can be closed with the back key and by
        // touching outside.
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_spec_view, null);
        dialog.setContentView(view);
        ImageView imgSpec = view.findViewById(R.id.dialog_spec_img);
        ImageView imgDel = view.findViewById(R.id.dialog_spec_del);
        ImageView imgSoldOut = view.findViewById(R.id.dialog_spec_sold_out);
        TextView title = view.findViewById(R.id.dialog_spec_title);
        TextView money = view.findViewById(R.id.dialog_spec_money);
        LinearLayout rgLayout = view.findViewById(R.id.dialog_spec_item);
        CartCountButton countButton = view.findViewById(R.id.dialog_cart_count);
        TextView cartType = view.findViewById(R.id.dialog_cart_type);
        TextView tv = view.findViewById(R.id.dialog_stock);
        TextView countTitle = view.findViewById(R.id.dialog_spec_count_title);
        LinearLayout parent = view.findViewById(R.id.dialog_spec_parent);
        HImageLoader.displayImageSized(context, entity.thumb, imgSpec, "200");
        // The tag records the image URL on show, so a spec thumbnail reloads only when it differs
        // from the one displayed.
        imgSpec.setTag(R.id.exchange_title, entity.thumb);
        title.setText(entity.title);
        String[] spcArrayId;
        // selectSpc holds item ids joined by "_" in spec-group order. For example, "12_34" means
        // id 12 in group 0 and id 34 in group 1. The split pieces pre-check buttons further down.
        if (!TextUtils.isEmpty(selectSpc)) {
            spcArrayId = selectSpc.split("_");
            //设置规格价格和库存
            if (optionItems != null && optionItems.size() > 0) {
                // Keeps the last matching option; no break is taken. If nothing matches, op keeps
                // whatever value it already held.
                for (SpecsList.OptionItem optionItem : optionItems) {
                    if (selectSpc.equalsIgnoreCase(optionItem.specs)) {
                        op = optionItem;
                    }
                }
            }
            if (spec != null && spec.size() != 0) {
                //解析图片变化
                for (SpecsEntity specsEntity : spec) {
                    for (SpecItemEntity specsItem : specsEntity.items) {
                        // Only the last id in selectSpc is checked against the items of every
                        // group. With "12_34", any item with id 34 supplies its non-empty thumb as
                        // the header image. Any failure during the swap is swallowed.
                        if (!TextUtils.isEmpty(spcArrayId[spcArrayId.length - 1]) && TextUtils.equals(spcArrayId[spcArrayId.length - 1], FixValues.fixStr2(specsItem.id))) {
                            try {
                                String oldTitle = (String) imgSpec.getTag(R.id.exchange_title);
                                String newTitle = specsItem.thumb;
                                if (TextUtils.isEmpty(oldTitle)) {
                                    if (!TextUtils.isEmpty(newTitle)) {
                                        HImageLoader.displayImageSized(context, newTitle, imgSpec, "200");
                                        imgSpec.setTag(R.id.exchange_title, newTitle);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(newTitle) && !TextUtils.equals(oldTitle, newTitle)) {
                                        HImageLoader.displayImageSized(context, newTitle, imgSpec, "200");
                                        imgSpec.setTag(R.id.exchange_title, newTitle);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        } else {
            spcArrayId = new String[0];
            op = null;
        }
        // Type 2 hides the quantity button, stock notice and count title, but still sets the price
        // and the count's maximum.
        if (type == 2) {
            countButton.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            countTitle.setVisibility(View.GONE);
            // The maximum comes from op.stock. If that fails to parse, 1000 is used. Without op,
            // the entity's price is shown with a maximum of 1000.
            if (op != null) {
                try {
                    money.setText(String.format("¥%s", FixValues.formatDouble2(op.marketprice)));
                    countButton.setMaxValue(Integer.parseInt(FixValues.fixStr2(op.stock)));
                } catch (Exception e) {
                    countButton.setMaxValue(1000);
                }
            } else {
                money.setText(String.format("¥%s", FixValues.formatDouble2(entity.marketprice)));
                countButton.setMaxValue(1000);
            }
        } else {
            countButton.setVisibility(View.VISIBLE);
            if (op != null) {
                try {
                    money.setText(String.format("¥%s", FixValues.formatDouble2(op.marketprice)));
                    countButton.setMaxValue(Integer.parseInt(FixValues.fixStr2(op.stock)));
                } catch (Exception e) {
                    countButton.setMaxValue(1000);
                }
            } else {
                money.setText(String.format("¥%s", FixValues.formatDouble2(entity.marketprice)));
                countButton.setMaxValue(1000);
            }
            // A new count is applied with setValue only after both checks pass. It is refused with
            // a toast until a complete option is known, which needs context to be a BaseActivity,
            // and silently ignored when that option's stock is empty or zero.
            countButton.setOnNumberChangerListener(count -> {
                if (op == null || TextUtils.isEmpty(op.specs)) {
                    ((BaseActivity) context).showToast("请先选择规格");
                    return;
                }
                if (TextUtils.isEmpty(op.stock) || Integer.parseInt(FixValues.fixStr2(op.stock)) == 0) {
                    return;
                }
                countButton.setValue(count);
            });
        }
        // One slot per spec group, in spec order, filled with the chosen item. spec must be
        // non-null from here on.
        SpecItemEntity[] entitys = new SpecItemEntity[spec.size()];
        // Collects the titles of pre-checked items joined by "+". It stays null when nothing was
        // pre-checked, so the placeholder label is shown.
        StringBuffer cart = null;
        for (int i = 0; i < spec.size(); i++) {
            SpecsEntity specsEntity = spec.get(i);
            if (specsEntity.items != null && specsEntity.items.size() != 0) {
                //显示规格标题
                TextView title_rb = new TextView(context);
                title_rb.setText(specsEntity.title);
                title_rb.setTextColor(context.getResources().getColor(R.color.common_color_black));
                title_rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                int padding_1 = ScreenUtil.dip2px(context, 12);
                int padding_2 = ScreenUtil.dip2px(context, 6);
                title_rb.setPadding(0, padding_1, 0, padding_2);
                rgLayout.addView(title_rb);
                //规格选项组
                RadioGroup radioGroup = new RadioGroup(context);
                LinearLayout.LayoutParams rgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                radioGroup.setOrientation(LinearLayout.VERTICAL);
                radioGroup.setGravity(Gravity.CENTER);
                radioGroup.setLayoutParams(rgParams);
                //按选项平均文字长度决定每行个数
                StringBuffer sb_0 = new StringBuffer();
                for (SpecItemEntity itemEntity0 : specsEntity.items) {
                    sb_0.append(itemEntity0.title);
                }
                // Buttons per row depend on average title length, i_0 = ceil(total characters /
                // item count): 10 or more → 1, 7–9 → 2, 5–6 → 4, 3–4 → 5, under 3 → 6. The row
                // count is ceil(items / per-row). Example: 7 items totalling 30 characters give
                // ceil(30/7) = 5, so 4 per row over 2 rows.
                double length = sb_0.length();
                double size = specsEntity.items.size();
                int i_0 = (int) Math.ceil(length / size);

                //循环创建RadioButton
                int groupNum = 1;
                int rowNum = 1;
                if (i_0 >= 10) {
                    groupNum = specsEntity.items.size();
                    rowNum = 1;
                } else if (i_0 < 10 && i_0 >= 7) {
                    if (specsEntity.items.size() % 2 == 0) {
                        groupNum = specsEntity.items.size() / 2;
                    } else {
                        groupNum = specsEntity.items.size() / 2 + 1;
                    }
                    rowNum = 2;
                } else if (i_0 < 7 && i_0 >= 5) {
                    if (specsEntity.items.size() % 4 == 0) {
                        groupNum = specsEntity.items.size() / 4;
                    } else {
                        groupNum = specsEntity.items.size() / 4 + 1;
                    }
                    rowNum = 4;
                } else if (i_0 < 5 && i_0 >= 3) {
                    if (specsEntity.items.size() % 5 == 0) {
                        groupNum = specsEntity.items.size() / 5;
                    } else {
                        groupNum = specsEntity.items.size() / 5 + 1;
                    }
                    rowNum = 5;
                } else {
                    if (specsEntity.items.size() % 6 == 0) {
                        groupNum = specsEntity.items.size() / 6;
                    } else {
                        groupNum = specsEntity.items.size() / 6 + 1;
                    }
                    rowNum = 6;
                }

                // Each row is a horizontal LinearLayout with a fixed height of 38 dp. The rows are
                // stacked inside the group's RadioGroup.
                for (int j = 0; j < groupNum; j++) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 38));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    linearLayout.setLayoutParams(lp);

                    for (int m = 0; m < rowNum; m++) {
                        int index = j * rowNum + m;
                        // Slots past the last item get an invisible, disabled RadioButton with
                        // weight 1. In the 7-item example, the second row has three real buttons
                        // and one filler that takes the spare width.
                        if (index >= specsEntity.items.size()) {
                            RadioButton rb = new RadioButton(context);
                            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp2.weight = 1;
                            lp2.setMargins(0, ScreenUtil.dip2px(context, 8), 0, 0);
                            rb.setGravity(Gravity.CENTER);
                            rb.setVisibility(View.INVISIBLE);
                            rb.setEnabled(false);
                            rb.setLayoutParams(lp2);
                            linearLayout.addView(rb);
                            continue;
                        }
                        RadioButton rb = new RadioButton(context);
                        LinearLayout.LayoutParams rbParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(context, 28));
                        // Adds an 8-dp right gap after every column except the last one in a row.
                        if ((m + 1) % rowNum != 0) {
                            rbParams.setMargins(0, 0, ScreenUtil.dip2px(context, 8), 0);
                        }
                        rb.setPadding(ScreenUtil.dip2px(context, 8), 0, ScreenUtil.dip2px(context, 8), 0);
                        rb.setGravity(Gravity.CENTER);
                        rb.setVisibility(View.VISIBLE);
                        rb.setTextColor(ContextCompat.getColorStateList(context, R.color.bg_type_rb_txt));
                        rb.setBackgroundResource(R.drawable.bg_rb_type);
                        rb.setButtonDrawable(android.R.color.transparent);
                        rb.setLayoutParams(rbParams);
                        // The id is unique within a group only; every group starts again from
                        // index 0. The checked-change handler looks ids up inside its own group.
                        rb.setId(R.id.spec_id + index + 1);
                        // Two tags: the group index, used to find the entitys slot, and the item
                        // itself, read back when the button is checked.
                        rb.setTag(R.id.dialog_spec_item, i);
                        rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        rb.setTag(specsEntity.items.get(index));
                        rb.setText(specsEntity.items.get(index).title);
                        rb.setEnabled(true);
                        try {
                            // Pre-checks the button whose id matches this group's piece of
                            // selectSpc. When selectSpc has fewer pieces than groups, or is empty,
                            // the lookup throws. The error is printed and the button is left
                            // unchecked.
                            if (spcArrayId[i].equalsIgnoreCase(FixValues.fixStr2(specsEntity.items.get(index).id))) {
                                rb.setChecked(true);
                                entitys[i] = specsEntity.items.get(index);
                                if (cart == null) {
                                    cart = new StringBuffer();
                                    cart.append(specsEntity.items.get(index).title);
                                } else {
                                    cart.append("+");
                                    cart.append(specsEntity.items.get(index).title);
                                }
                            } else {
                                rb.setChecked(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        linearLayout.addView(rb);
                    }
                    radioGroup.addView(linearLayout);
                }
                rgLayout.addView(radioGroup);
                // On each pick: store the item in its group's slot, update the header image, then
                // rebuild the "+"-joined title label and the "_"-joined id key. Example: slots S
                // (id 5) and Red (id 9) give label "S+Red" and key "5_9". With only the first of
                // two slots set, the label reads "S+".
                radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    RadioButton rb = (RadioButton) group.findViewById(checkedId);
                    SpecItemEntity specItemEntity = (SpecItemEntity) rb.getTag();
                    entitys[(Integer) rb.getTag(R.id.dialog_spec_item)] = specItemEntity;
                    try {
                        String oldTitle = (String) imgSpec.getTag(R.id.exchange_title);
                        String newTitle = specItemEntity.thumb;
                        if (TextUtils.isEmpty(oldTitle)) {
                            if (!TextUtils.isEmpty(newTitle)) {
                                HImageLoader.displayImageSized(context, newTitle, imgSpec, "200");
                                imgSpec.setTag(R.id.exchange_title, newTitle);
                            }
                        } else {
                            if (!TextUtils.isEmpty(newTitle) && !TextUtils.equals(oldTitle, newTitle)) {
                                HImageLoader.displayImageSized(context, newTitle, imgSpec, "200");
                                imgSpec.setTag(R.id.exchange_title, newTitle);
                            }
                        }
                    } catch (Exception e) {

                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder sb = new StringBuilder();
                    boolean isFinished = true;
                    for (int k = 0; k < entitys.length; k++) {
                        if (entitys[k] == null) {
                            isFinished = false;
                        } else {
                            if (k == entitys.length - 1) {
                                stringBuilder.append(entitys[k].title);
                                sb.append(entitys[k].id);
                            } else {
                                stringBuilder.append(entitys[k].title);
                                stringBuilder.append("+");
                                sb.append(entitys[k].id);
                                sb.append("_");
                            }
                        }
                    }
                    // Only when every slot is filled is the key matched against optionItems, which
                    // must be non-null here. op is not cleared before the search. Empty or zero
                    // stock sets the count to 0 and shows the notice. Otherwise the maximum
                    // becomes the stock, and a larger count is clamped with a toast.
                    if (isFinished) {
                        for (SpecsList.OptionItem optionItem : optionItems) {
                            if (sb.toString().equalsIgnoreCase(optionItem.specs)) {
                                op = optionItem;
                            }
                        }
                        if (op != null) {
                            if (TextUtils.isEmpty(op.stock) || Integer.parseInt(FixValues.fixStr2(op.stock)) == 0) {
                                countButton.setValue(0);
                                tv.setVisibility(View.VISIBLE);
                            } else {
                                tv.setVisibility(View.GONE);
                                countButton.setMaxValue(Integer.parseInt(FixValues.fixStr2(op.stock)));
                                if (countButton.getValue() > Integer.parseInt(FixValues.fixStr2(op.stock))) {
                                    countButton.setValue(Integer.parseInt(FixValues.fixStr2(op.stock)));
                                    ((BaseActivity) context).showToast("最多购买" + FixValues.fixStr2(op.stock) + "个");
                                }
                            }
                            money.setText(String.format("¥%s", FixValues.formatDouble2(op.marketprice)));
                        }
                    }
                    cartType.setText(stringBuilder.toString());
                });
            }
        }
        // The initial label is either the pre-checked titles or the prompt to choose a spec.
        cartType.setText(cart == null ? "请选择商品规格" : cart.toString());
        imgDel.setOnClickListener(v -> dialog.dismiss());
        final CartCountButton countButton2 = countButton;
        // Refuses with a toast, keeping the dialog open, until every group has a choice. It then
        // passes the chosen items, the count, op and type. Exceptions in that path are swallowed.
        // With no listener, the button does nothing.
        view.findViewById(R.id.dialog_cart_confirm).setOnClickListener(v -> {
            if (listener != null) {
                try {
                    for (SpecItemEntity temp : entitys) {
                        if (temp == null) {
                            ((BaseActivity) context).showToast("请选择全部规格");
                            return;
                        }
                    }
                    listener.onSpecConfirmed(entitys, countButton2.getValue(), op, type);
                } catch (Exception e) {

                }
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = ScreenUtil.getScreenHeightPix(context);
            // The window takes 70% of the other screen dimension, for example 1920/10*7 = 1344 px
            // in portrait.
            lp.height = ScreenUtil.getScreenWidthPix(context) / 10 * 7;
        } else {
            lp.width = ScreenUtil.getScreenWidthPix(context);
            lp.height = ScreenUtil.getScreenHeightPix(context) / 10 * 7;
        }
        // The content parent wraps its height and sits at the bottom of the taller window. It must
        // be a child of a FrameLayout for this cast.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) parent.getLayoutParams();
        flp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        flp.gravity = Gravity.BOTTOM;
        parent.setLayoutParams(flp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setAttributes(lp);
        //设置点击外部消失对话框
        ((View) window.getDecorView()).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /**
     * select is in spec-group order with no null entries when called. num is the count button's
     * value, and type is the value passed to the dialog.
     */
    public interface SpecConfirmListener {
        void onSpecConfirmed(SpecItemEntity[] select, int num, SpecsList.OptionItem op, int type);
    }

    public static void showGoodsPicker(Context context, SelectPickerEntity pickerEntity, GoodsPickerEntity goodsPickerEntity, PickerListener listener) {
        // When isOption is true there is no spec list, and submit reports straight away. Otherwise
        // a spec adapter is shown and must be completed first.
        boolean isOption = pickerEntity.isOption();
        Dialog dialog = new Dialog(context, R.style.bottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goods_picker, null);
        dialog.setContentView(view);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        ImageView ivGoodsImg = view.findViewById(R.id.iv_goods_img);
        if (!TextUtils.isEmpty(pickerEntity.getThumb())) {
            HImageLoader.displayImageSized(context, pickerEntity.getThumb(), ivGoodsImg, "200");
        }
        TextView tvGoodTitle = view.findViewById(R.id.tv_good_title);
        tvGoodTitle.setText(String.valueOf(pickerEntity.getTitle()));
        TextView tvGoodPrice = view.findViewById(R.id.tv_good_price);
        tvGoodPrice.setText(context.getString(R.string.good_price, String.valueOf(pickerEntity.getMinprice())));
        TextView tvGoodPicker = view.findViewById(R.id.tv_good_picker);
        CartCountButton cartCountButton = view.findViewById(R.id.cart_count_button);

        LinearLayout llnum = view.findViewById(R.id.ll_num);
        // When isShowNum() returns true, the quantity row is hidden.
        if (pickerEntity.isShowNum() == true) {
            llnum.setVisibility(View.GONE);
        }
        cartCountButton.setOnNumberChangerListener(new CartCountButton.OnNumberChangeListener() {
            @Override
            public void OnNumberChanger(int num) {
                // Any number at or below the minimum is raised to the minimum before being applied
                // and stored in goodsNum. Example: with min 2, a tap down to 1 leaves 2.
                if (num <= pickerEntity.getMinNum()) {
                    num = pickerEntity.getMinNum();
                }
                cartCountButton.setValue(num);
                pickerEntity.setGoodsNum(num);
            }
        });
        // Seeds the value, min and max from pickerEntity. Any exception resets the stored number,
        // value, min and max to 1. The value is set before its bounds.
        try {
            pickerEntity.setGoodsNum(pickerEntity.getGoodsNum());
            cartCountButton.setValue(pickerEntity.getGoodsNum());
            cartCountButton.setMinValue(pickerEntity.getMinNum());
            cartCountButton.setMaxValue(pickerEntity.getMaxNum());
        } catch (Exception e) {
            pickerEntity.setGoodsNum(1);
            cartCountButton.setValue(1);
            cartCountButton.setMinValue(1);
            cartCountButton.setMaxValue(1);
        }
        RecyclerView rvGoodsPicker = view.findViewById(R.id.rv_goods_picker);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);

        if (isOption) {
            tvGoodPicker.setVisibility(View.GONE);
            rvGoodsPicker.setVisibility(View.GONE);
            // With nothing to pick, submit shows the active background from the start.
            tvSubmit.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_with_corner_ff5558_30));
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerEntity.setSelectPicker(true);
                    listener.onPicked(pickerEntity);
                    dialog.dismiss();
                }
            });
        } else {
            tvGoodPicker.setVisibility(View.VISIBLE);
            rvGoodsPicker.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            rvGoodsPicker.setLayoutManager(linearLayoutManager);
            rvGoodsPicker.setHasFixedSize(true);
            rvGoodsPicker.setNestedScrollingEnabled(false);
            GoodsPickerAdapter goodsPickerAdapter = new GoodsPickerAdapter(context);
            rvGoodsPicker.setAdapter(goodsPickerAdapter);
            if (null != goodsPickerEntity.getList()) {
                goodsPickerAdapter.setNewData(goodsPickerEntity.getList().getSpecs());
            }
            goodsPickerAdapter.notifyDataSetChanged();
            // Holds the selected items across all groups. It is rebuilt on every spec tap and read
            // by submit to decide whether the selection is complete.
            List<GoodsPickerEntity.ListBean.SpecsBean.ItemsBean> isSelectItemsBeans = new ArrayList<>();
            goodsPickerAdapter.setListener(new GoodsPickerAdapter.SpecSelectListener() {
                @Override
                public void onSpecSelected(int pos, int itemPos) {
                    isSelectItemsBeans.clear();
                    List<GoodsPickerEntity.ListBean.SpecsBean> data = goodsPickerAdapter.getData();
                    StringBuilder isSelect = new StringBuilder();
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < data.get(i).getItems().size(); j++) {
                            if (data.get(i).getItems().get(j).isSelect()) {
                                isSelectItemsBeans.add(data.get(i).getItems().get(j));
                                isSelect.append(data.get(i).getItems().get(j).getId());
                                isSelect.append("_");
                            }
                        }
                    }
                    try {
                        String oldTitle = (String) ivGoodsImg.getTag(R.id.iv_goods_img);
                        String thumb = data.get(pos).getItems().get(itemPos).getThumb();
                        if (TextUtils.isEmpty(oldTitle)) {
                            if (!TextUtils.isEmpty(thumb)) {
                                HImageLoader.displayImageSized(context, thumb, ivGoodsImg, "200");
                                ivGoodsImg.setTag(R.id.iv_goods_img, thumb);
                            }
                        } else {
                            if (!TextUtils.isEmpty(thumb) && !TextUtils.equals(oldTitle, thumb)) {
                                HImageLoader.displayImageSized(context, thumb, ivGoodsImg, "200");
                                ivGoodsImg.setTag(R.id.iv_goods_img, thumb);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // A selection counts as complete when the number of selected items equals the
                    // number of groups. getList() must be non-null on this path. The first option
                    // whose specs equal the trimmed key is recorded and its title shown.
                    if (goodsPickerAdapter.getData().size() == isSelectItemsBeans.size()) {
                        String s = isSelect.substring(0, isSelect.lastIndexOf("_"));
                        List<GoodsPickerEntity.ListBean.OptionsBeanX> options = goodsPickerEntity.getList().getOptions();
                        for (int i = 0; i < options.size(); i++) {
                            GoodsPickerEntity.ListBean.OptionsBeanX optionsBeanX = options.get(i);
                            if (s.equals(optionsBeanX.getSpecs())) {
                                pickerEntity.setOptionsBeanX(optionsBeanX);
                                tvGoodPicker.setText(optionsBeanX.getTitle());
                                // When isShowNum() is false, the option's market price is
                                // multiplied by "1" through BigDecimalUtils.mul and stored as both
                                // price and minprice. The count range becomes 1 to stock, and a
                                // larger count is clamped with a toast. Stock that fails to parse
                                // sets the range to 1–1.
                                if (pickerEntity.isShowNum() == false) {
                                    String mul = BigDecimalUtils.mul(optionsBeanX.getMarketprice(), "1", 2);
                                    tvGoodPrice.setText(context.getString(R.string.good_price, mul));
                                    pickerEntity.setPrice(mul);
                                    pickerEntity.setMinprice(mul);
                                    try {
                                        cartCountButton.setMinValue(1);
                                        cartCountButton.setMaxValue(Integer.valueOf(optionsBeanX.getStock()));
                                        if (cartCountButton.getValue() > Integer.valueOf(optionsBeanX.getStock())) {
                                            cartCountButton.setValue(Integer.valueOf(optionsBeanX.getStock()));
                                            ((BaseActivity) context).showToast("最多购买" + Integer.valueOf(optionsBeanX.getStock()) + "个");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        cartCountButton.setMinValue(1);
                                        cartCountButton.setMaxValue(1);
                                    }
                                }
                                break;
                            }
                        }
                        // The active background is set once every group has a pick, even if no
                        // option matched the key.
                        tvSubmit.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_with_corner_ff5558_30));
                    } else {
                        tvSubmit.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_with_corner_cdcbce_30));
                    }
                }
            });
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submit hands over the selected items and spec list only when the selection
                    // is complete. Otherwise it refreshes the adapter and stays open.
                    if (goodsPickerAdapter.getData().size() == isSelectItemsBeans.size()) {
                        pickerEntity.setSelectPicker(true);
                        pickerEntity.setItemsBean(isSelectItemsBeans);
                        pickerEntity.setSpecsBeanList(goodsPickerEntity.getList().getSpecs());
                        listener.onPicked(pickerEntity);
                        dialog.dismiss();
                    } else {
                        goodsPickerAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // Bottom-anchored, full-width sheet with the slide animation; a tap outside dismisses it.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialogAnim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static void showMallPicker(Context context, SelectPickerEntity pickerEntity, CreditShopDetailOptionEntity creditShopDetailOptionEntity, PickerListener listener) {
        boolean isOption = pickerEntity.isOption();
        Dialog dialog = new Dialog(context, R.style.bottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goods_picker, null);
        dialog.setContentView(view);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        ImageView ivGoodsImg = view.findViewById(R.id.iv_goods_img);
        if (!TextUtils.isEmpty(pickerEntity.getThumb())) {
            // Loads the thumbnail with Picasso, using the same image as placeholder and on error.
            // With no thumbnail, the image view is hidden.
            Picasso.with(context).load(pickerEntity.getThumb()).error(R.mipmap.img_err_sqare).placeholder(R.mipmap.img_err_sqare).into(ivGoodsImg);
        } else {
            ivGoodsImg.setVisibility(View.GONE);
        }
        TextView tvGoodTitle = view.findViewById(R.id.tv_good_title);
        TextView tvGoodPrice = view.findViewById(R.id.tv_good_price);
        TextView tvGoodPicker = view.findViewById(R.id.tv_good_picker);
        CartCountButton cartCountButton = view.findViewById(R.id.cart_count_button);

        LinearLayout llnum = view.findViewById(R.id.ll_num);
        if (pickerEntity.isShowNum() == true) {
            llnum.setVisibility(View.GONE);
        }
        cartCountButton.setOnNumberChangerListener(new CartCountButton.OnNumberChangeListener() {
            @Override
            public void OnNumberChanger(int num) {
                // Accepts the new count as is, with no minimum clamp, and stores it in goodsNum.
                cartCountButton.setValue(num);
                pickerEntity.setGoodsNum(num);
                pickerEntity.setGoodsNum(num);
            }
        });
        // The minimum is fixed at 1 and the maximum comes from pickerEntity. Any exception sets
        // value, min and max to 1.
        try {
            cartCountButton.setValue(pickerEntity.getGoodsNum());
            cartCountButton.setMinValue(1);
            cartCountButton.setMaxValue(pickerEntity.getMaxNum());
        } catch (Exception e) {
            e.printStackTrace();
            cartCountButton.setValue(1);
            cartCountButton.setMinValue(1);
            cartCountButton.setMaxValue(1);
        }

        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        // Title and credit price are hidden when empty. The price uses the R.string.integral
        // format.
        if (TextUtils.isEmpty(pickerEntity.getTitle())) {
            tvGoodTitle.setVisibility(View.GONE);
        } else {
            tvGoodTitle.setText(String.valueOf(pickerEntity.getTitle()));
        }
        if (TextUtils.isEmpty(pickerEntity.getCredit())) {
            tvGoodPrice.setVisibility(View.GONE);
        } else {
            tvGoodPrice.setText(context.getString(R.string.integral, String.valueOf(pickerEntity.getCredit())));
        }
        if (isOption) {
            tvGoodPicker.setVisibility(View.GONE);
            tvSubmit.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_with_corner_ff5558_30));
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerEntity.setSelectPicker(true);
                    listener.onPicked(pickerEntity);
                    dialog.dismiss();
                }
            });
        } else {
            tvGoodPicker.setVisibility(View.VISIBLE);
            RecyclerView rvGoodsPicker = view.findViewById(R.id.rv_goods_picker);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvGoodsPicker.setLayoutManager(linearLayoutManager);
            MallPickerAdapter mallPickerAdapter = new MallPickerAdapter(context);
            rvGoodsPicker.setAdapter(mallPickerAdapter);
            // creditShopDetailOptionEntity must be non-null on this path. Its spec groups feed the
            // adapter.
            mallPickerAdapter.setNewData(creditShopDetailOptionEntity.getSpecs());
            mallPickerAdapter.notifyDataSetChanged();
            List<CreditShopDetailOptionEntity.SpecsBean.ItemsBean> isSelectItemsBeans = new ArrayList<>();
            mallPickerAdapter.setListener(new MallPickerAdapter.OnSpecSelectListener() {
                @Override
                public void onSelected() {
                    isSelectItemsBeans.clear();
                    List<CreditShopDetailOptionEntity.SpecsBean> data = mallPickerAdapter.getData();
                    StringBuilder isSelect = new StringBuilder();
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < data.get(i).getItems().size(); j++) {
                            if (data.get(i).getItems().get(j).isSelect()) {
                                isSelectItemsBeans.add(data.get(i).getItems().get(j));
                                isSelect.append(data.get(i).getItems().get(j).getId());
                                isSelect.append("_");
                            }
                        }
                    }
                    // Complete means one pick per group, joined as "id_id". On a match the option
                    // is recorded and its non-empty thumb loaded. The price is set to credit ×
                    // goodsNum, passed to BigDecimalUtils.mul with 2, so credit "50" and three
                    // items give 150. Later count changes do not recompute it here.
                    if (mallPickerAdapter.getData().size() == isSelectItemsBeans.size()) {
                        String s = isSelect.substring(0, isSelect.lastIndexOf("_"));
                        List<CreditShopDetailOptionEntity.OptionsBean> options = creditShopDetailOptionEntity.getOptions();
                        for (int i = 0; i < options.size(); i++) {
                            CreditShopDetailOptionEntity.OptionsBean optionsBeanX = options.get(i);
                            if (s.equals(optionsBeanX.getSpecs())) {
                                pickerEntity.setIMOptionsBean(optionsBeanX);
                                if (!TextUtils.isEmpty(optionsBeanX.getThumb()))
                                    Picasso.with(context).load(optionsBeanX.getThumb()).error(R.mipmap.img_err_sqare).placeholder(R.mipmap.img_err_sqare).into(ivGoodsImg);
                                String mul = BigDecimalUtils.mul(optionsBeanX.getCredit(), String.valueOf(pickerEntity.getGoodsNum()), 2);
                                tvGoodPrice.setText(context.getString(R.string.integral, mul));
                                pickerEntity.setPrice(mul);
                                tvGoodPicker.setText(optionsBeanX.getTitle());
                                break;
                            }
                        }
                        tvSubmit.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_with_corner_ff5558_30));
                    } else {
                        tvSubmit.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_with_corner_cdcbce_30));
                    }
                }
            });
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports only when each group has a pick, handing over the items and spec
                    // list; otherwise it refreshes the adapter and stays open.
                    if (mallPickerAdapter.getData().size() == isSelectItemsBeans.size()) {
                        pickerEntity.setSelectPicker(true);
                        pickerEntity.setIMItemsBean(isSelectItemsBeans);
                        pickerEntity.setIMSpecsBeanList(creditShopDetailOptionEntity.getSpecs());
                        listener.onPicked(pickerEntity);
                        dialog.dismiss();
                    } else {
                        mallPickerAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialogAnim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Receives the same SelectPickerEntity passed to the picker, updated in place with the
     * selection and selectPicker set to true.
     */
    public interface PickerListener {
        void onPicked(SelectPickerEntity entity);
    }

    public static Dialog showPromotionDialog(Context context, List<GoodsDetailEntity.PromotionBean> list, PromotionListener listener) {
        Dialog dialog = new Dialog(context, R.style.bottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_promotion, null);
        dialog.setContentView(view);
        RecyclerView rvData = view.findViewById(R.id.rv_data);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(manager);
        PromotionAdapter adapter = new PromotionAdapter();
        rvData.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();

        // Tapping a promotion reports that item, if a listener exists, then dismisses. The close
        // icon and an outside tap dismiss with no callback.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GoodsDetailEntity.PromotionBean bean = (GoodsDetailEntity.PromotionBean) adapter.getItem(position);
                if (listener != null) {
                    listener.onPromotionSelected(bean);
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public interface PromotionListener {
        void onPromotionSelected(GoodsDetailEntity.PromotionBean bean);
    }

    /**
     * 显示图片弹窗
     *
     * @param content  图片地址
     * @param isLocked 为 true 时显示文字按钮, 否则点击图片确认
     */
    public static Dialog showGetShowDialog(Context context, String content, boolean isLocked, ConfirmListener listener) {
        // Shows an image from the content URL with Picasso's error image. An empty content string
        // loads nothing.
        Dialog dialog = new Dialog(context, R.style.custom_dialog2);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_get_show, null);
        dialog.setContentView(view);
        ImageView ivShow = view.findViewById(R.id.iv_get_show);
        if (!TextUtils.isEmpty(content)) {
            Picasso.with(context).load(content).error(R.mipmap.err_img_long).into(ivShow);
        }
        ImageView ivClose = view.findViewById(R.id.iv_get_now_close);
        TextView tvCode = view.findViewById(R.id.tv_get_show);
        // isLocked decides which view confirms. When locked, the text button is visible and
        // confirms. Otherwise the text button is hidden and a tap on the image confirms.
        if (isLocked) {
            tvCode.setVisibility(View.VISIBLE);
            tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
        } else {
            tvCode.setVisibility(View.GONE);
            ivShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
        }

        // The close icon dismisses and calls onCancel. An outside tap also dismisses, but without
        // any callback.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A centred window that wraps its content width rather than taking a share of the screen.
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 显示抵扣界面
     */
    public static Dialog showPointsDeductionDialog(Context context, CreditShopDetailGoodsEntity entity, final DeductionListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_points_deduction, null);
        dialog.setContentView(view);
        TextView tvConsumerCoupon = view.findViewById(R.id.tv_consumer_coupon);//消费卷
        EditText etConsumerCoupon = view.findViewById(R.id.et_consumer_coupon);//消费卷输入
        // A balance row and its input are shown only when the balance exceeds 0.001. The shown
        // amount is add(balance, "0", 2), framed as "可用 … 消费券" with the number in red.
        if (BigDecimalUtils.compare(entity.getMy_credit(), "0.001")) {
            tvConsumerCoupon.setText(NewSpannableStringUtils.getBuilder("可用").append(BigDecimalUtils.add(entity.getMy_credit(), "0", 2)).setForegroundColor(Color.RED).append("消费券").create());
        } else {
            tvConsumerCoupon.setVisibility(View.GONE);
            etConsumerCoupon.setVisibility(View.GONE);
        }
        TextView tvTitle = view.findViewById(R.id.tv_title);//所需积分
        StringBuilder builder = new StringBuilder();
        // Builds "(need)" or "(need+fee)". The fee part appears only when the service fee exceeds
        // 0.001; both amounts go through add(x, "0", 2).
        builder.append("(").append(BigDecimalUtils.add(entity.getNeedcredit(), "0", 2));
        if (BigDecimalUtils.compare(entity.getServicefee(), "0.001")) {
            builder.append("+").append(BigDecimalUtils.add(entity.getServicefee(), "0", 2));
        }
        builder.append(")");
        tvTitle.setText(builder.toString());
        TextView tvVanguardIntegral = view.findViewById(R.id.tv_vanguard_integral);//消费积分
        EditText etVanguardIntegral = view.findViewById(R.id.et_vanguard_integral);//消费积分输入
        if (BigDecimalUtils.compare(entity.getMy_xfjf(), "0.001")) {
            tvVanguardIntegral.setText(NewSpannableStringUtils.getBuilder("可用").append(BigDecimalUtils.add(entity.getMy_xfjf(), "0", 2)).setForegroundColor(Color.RED).append("消费积分").create());
        } else {
            tvVanguardIntegral.setVisibility(View.GONE);
            etVanguardIntegral.setVisibility(View.GONE);
        }
        TextView tvErrorInfo = view.findViewById(R.id.tv_error_info);//错误信息
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        // Hides the old error, then treats an empty field, including a hidden one, as "0". It
        // checks the coupon against its balance, then the integral against its balance, then their
        // sum against getPrice(). The first failing check shows its message and keeps the dialog
        // open.
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            tvErrorInfo.setVisibility(View.GONE);
            String needIntegral = entity.getPrice();
            String consumerCoupon = etConsumerCoupon.getText().toString().trim();
            String vanguardIntegral = etVanguardIntegral.getText().toString().trim();
            if (TextUtils.isEmpty(consumerCoupon)) {
                consumerCoupon = "0";
            }
            if (TextUtils.isEmpty(vanguardIntegral)) {
                vanguardIntegral = "0";
            }
            if (BigDecimalUtils.compare(consumerCoupon, entity.getMy_credit())) {
                tvErrorInfo.setVisibility(View.VISIBLE);
                tvErrorInfo.setText("不能大于可用消费券");
                return;
            }
            if (BigDecimalUtils.compare(vanguardIntegral, entity.getMy_xfjf())) {
                tvErrorInfo.setVisibility(View.VISIBLE);
                tvErrorInfo.setText("不能大于可用消费积分");
                return;
            }
            // Example: balances 30 and 20 with price 40. Inputs 25 and 20 pass each balance check,
            // but 45 exceeds 40 and is rejected. Inputs 25 and 15 sum to exactly 40, which is not
            // greater, so they pass.
            if (BigDecimalUtils.compare(BigDecimalUtils.add(consumerCoupon, vanguardIntegral, 2), needIntegral)) {
                tvErrorInfo.setText("消费券+消费积分需小于等于可抵扣的积分");
                tvErrorInfo.setVisibility(View.VISIBLE);
                return;
            }
            if (listener != null) {
                listener.onDeduct(consumerCoupon, vanguardIntegral);
            }
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            lp.width = ScreenUtil.getScreenHeightPix(context) / 10 * 8;
        else
            lp.width = ScreenUtil.getScreenWidthPix(context) / 10 * 8;

        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialogAnimBounce);
        dialog.show();
        return dialog;
    }

    public interface DeductionListener {
        void onDeduct(String consumerCoupon, String vanguardIntegral);
    }

    /**
     * 显示输入卡号后4位弹窗
     */
    public static Dialog showCardIdDialog(Context context, PayOrderNo orderNo, CardSubmitListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_cardid, null);
        dialog.setContentView(view);

        EditText tvCard = view.findViewById(R.id.tv_card_num);//后4位
        EditText etName = view.findViewById(R.id.tv_name);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);//取消
        TextView tvSubmit = view.findViewById(R.id.tv_submit);//提交
        TextView tvRealName = view.findViewById(R.id.tv_real_name);
        TextView tvBankName = view.findViewById(R.id.tv_bank_name);
        TextView tvBankBranch = view.findViewById(R.id.tv_bank_branch);
        TextView tvBankCard = view.findViewById(R.id.tv_bank_card);
        LinearLayout llBankBranch = view.findViewById(R.id.ll_bank_branch);

        // Shows the payer's bank details with String.valueOf, so a null field shows as the text
        // "null". The branch row is hidden when the branch is empty.
        tvRealName.setText(String.valueOf(orderNo.pay.trxBankRealName));
        tvBankName.setText(String.valueOf(orderNo.pay.trxBankName));
        if (TextUtils.isEmpty(orderNo.pay.trxBankBranch)) llBankBranch.setVisibility(View.GONE);
        tvBankBranch.setText(String.valueOf(orderNo.pay.trxBankBranch));
        tvBankCard.setText(String.valueOf(orderNo.pay.trxBankCard));

        tvCancel.setOnClickListener(view1 -> dialog.dismiss());

        tvSubmit.setOnClickListener(view1 -> {
            if (listener != null) {
                String tvCardS = tvCard.getText().toString().trim();
                String nameS = etName.getText().toString().trim();
                // Requires exactly four characters in the card field and a non-empty name. A
                // failure shows a toast and keeps the dialog open. With no listener, submit just
                // dismisses.
                if (TextUtils.isEmpty(tvCardS) || tvCardS.length() != 4) {
                    Toast.makeText(context, "卡号输入错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(nameS)) {
                    Toast.makeText(context, "姓名输入错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.onCardInput(tvCardS, nameS);
            }
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        // lp.width is set after the first setAttributes call, so the full-width size takes effect
        // only through the later setAttributes.
        lp.width = ScreenUtil.getScreenWidthPix(context);
        dialog.show();
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }


    /**
     * Receives the trimmed card text, exactly four characters, and the trimmed non-empty name.
     */
    public interface CardSubmitListener {
        void onCardInput(String card, String name);
    }

    /**
     * 显示积分互通获得窗
     */
    public static Dialog showIntegralDialog(Context context, String integral, ConfirmListener listener) {
        // The back key and outside touch cannot close it. integral is inserted into the message as
        // given, and submit confirms before dismissing.
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_integral_intercommunication, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_get_points)).setText(String.format("获得%s交易所积分", integral));
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            lp.width = ScreenUtil.getScreenHeightPix(context) / 10 * 8;
        else
            lp.width = ScreenUtil.getScreenWidthPix(context) / 10 * 8;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialogAnimBounce);
        dialog.show();
        return dialog;
    }

    /**
     * 输入支付密码
     */
    public static Dialog showPasswordDialog(Context context, String message, PasswordListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_enter_payment_password, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_message)).setText(String.valueOf(message));
        final PasswordEditText tvCard = view.findViewById(R.id.password_view);
        // A tap on the password field passes the field to the listener; the dialog never reads or
        // checks its content.
        tvCard.setOnClickListener(view1 -> {
            if (null != listener) listener.onPasswordFieldClick(tvCard);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(view12 -> dialog.dismiss());
        // Submit calls onSubmit, if a listener exists, and then dismisses, whatever the field
        // holds.
        view.findViewById(R.id.tv_submit).setOnClickListener(view13 -> {
            if (null != listener) listener.onSubmit();
            dialog.dismiss();
        });
        // Only gravity and animation are set, so the window keeps the width given by the
        // DialogStyle theme.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogAnimBounce);
        dialog.show();
        return dialog;
    }
}
