// Stand-in for the Baidu wallet SDK's PromptDialog, which is not served by any registry. A plain
// dialog with a title, a message and a spare line that is hidden until a subclass shows it; the
// spare line carries the id that ResourceUtils gives the name "ebpay_dialog_spare1".
package com.baidu.wallet.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.wallet.core.utils.ResourceUtils;

/**
 * A dialog that tells the user something.
 */
public class PromptDialog extends Dialog {

    public Context mContext;
    protected View contentView;
    protected TextView messageView;
    private TextView titleView;

    public PromptDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(mContext);
        messageView = new TextView(mContext);
        TextView spare = new TextView(mContext);
        spare.setId(ResourceUtils.getId(mContext, "ebpay_dialog_spare1"));
        spare.setVisibility(View.GONE);
        layout.addView(titleView);
        layout.addView(messageView);
        layout.addView(spare);
        contentView = layout;
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Sets the title line. Call it after onCreate.
     */
    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
