/*
 * Prompt dialog that, once created, fills its title and message from string resources and shows an
 * extra text line whose tail is a tappable link that opens the dialer.
 */
package com.baidu.paysdk.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.baidu.wallet.base.widget.PromptDialog;
import com.baidu.wallet.core.utils.ResourceUtils;

public class ServicePhoneDialog extends PromptDialog {

    private TextView tipTextView;

    public ServicePhoneDialog(final Context context) {
        super(context);
    }

    /**
     * Must run after onCreate, because tipTextView is only found there; the link spans index 16 to
     * the end, so name must be at least that long.
     */
    public void setServicePhoneText(String name) {
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        builder.setSpan(Color.BLUE, 16, name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        PhoneLinkSpan phoneLink = new PhoneLinkSpan(this, name);
        builder.setSpan(phoneLink, 16, name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tipTextView.setText(builder);
        // LinkMovementMethod passes taps to the ClickableSpan; without it the link would not
        // respond.
        tipTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tipTextView = (TextView) contentView.findViewById(ResourceUtils.getId(mContext,
                "ebpay_dialog_spare1"));
        tipTextView.setVisibility(View.VISIBLE);
        String title = ResourceUtils.getString(mContext, "ebpay_get_sms_error");
        setTitleText(title);

        String message = ResourceUtils.getString(mContext, "ebpay_operation_tip");
        messageView.setText(message);
        String baiduServicePhoneNum = ResourceUtils.getString(mContext, "ebpay_operation_tip_baidu_service_phonenum");
        setServicePhoneText(baiduServicePhoneNum);
    }

}
