/*
 * Clickable span that opens the phone dialer for a number taken from a ServicePhoneDialog's text,
 * drawn in the link color with no underline.
 */
package com.baidu.paysdk.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.wallet.core.utils.ResourceUtils;

class PhoneLinkSpan extends ClickableSpan {

    final String phoneNumber;
    final ServicePhoneDialog dialog;

    PhoneLinkSpan(ServicePhoneDialog dialog, String phoneNumber) {
        this.dialog = dialog;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View widget) {
        if (phoneNumber != null && phoneNumber.length() > 0) {
            // Dials only the part from index 16 to the end, matching the range the dialog marks as
            // a link, so the text must be at least 16 characters long.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.substring(16, phoneNumber.length())));
            dialog.mContext.startActivity(intent);
        }

    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(ResourceUtils.getColor(dialog.mContext, "ebpay_text_link_nomal"));
        paint.setUnderlineText(false);
    }

}
