/*
 * Builds an agreement dialog whose message holds two tappable links and two optional buttons.
 * Builder collects the listeners, then create inflates the layout, styles the links, wires the
 * buttons and returns the dialog. The click handlers read the Builder's listener fields only when
 * tapped, but whether a button gets a handler at all is decided inside create, so the button
 * setters must run before it.
 */
package com.fendaria.component.widget.agreement;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.utils.NewSpannableStringUtils;

import io.reactivex.annotations.NonNull;

public class AgreementDialog extends Dialog{

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        /**
         * Read at tap time; a listener that is null when create runs leaves its button with no
         * click handler.
         */
        private OnClickListener positiveListener, negativeListener;
        private OnSpanClickListener spanClickListener;

        public Builder(Context context) {
            this.context = context;
        }
        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }
        public Builder setNegativeButton(OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }
        public Builder setSpanClickListener(OnSpanClickListener listener) {
            this.spanClickListener = listener;
            return this;
        }
        public AgreementDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Declared final so the button handlers can pass this same dialog to the listeners.
            final AgreementDialog dialog = new AgreementDialog(context, R.style.DialogStyle);
            View layout = inflater.inflate(R.layout.dialog_agreement_layout, null);
            // The layout fills the dialog's width and takes only the height its content needs.
            dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // The message is assembled in order: intro text, first link, the word joining the
            // links, second link, closing sentence.
            NewSpannableStringUtils.Builder builder = NewSpannableStringUtils.getBuilder("尊敬的用户，在使用前请您仔细阅读并充分理解“注册服务协议”和“隐私策略”，您可以阅读")
                     .append("《注册服务协议》").setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    if (spanClickListener != null) {
                                        // The first link reports 22 to the span listener; with no
                                        // listener set the tap does nothing.
                                        spanClickListener.onSpanClick(22);
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    // Draws the link in guide_blue and turns off the underline
                                    // ClickableSpan adds by default.
                                    ds.setColor(ContextCompat.getColor(context, R.color.guide_blue));
                                    ds.setUnderlineText(false);
                                }
                            }).setForegroundColor(ContextCompat.getColor(this.context, R.color.guide_blue))
                    .append("和").append("《隐私策略》")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (spanClickListener != null) {
                                // The second link reports 23, the only other value this dialog
                                // passes to onSpanClick.
                                spanClickListener.onSpanClick(23);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(context, R.color.guide_blue));
                            ds.setUnderlineText(false);
                        }
                    }).setForegroundColor(ContextCompat.getColor(this.context, R.color.guide_blue))
                    .append("，使用本应用即表示您同意接受本协议。");

            TextView content = (TextView) layout.findViewById(R.id.tv_message);
            content.setText(builder.create());
            // Without LinkMovementMethod the TextView would not dispatch taps to the
            // ClickableSpans.
            content.setMovementMethod(LinkMovementMethod.getInstance());

            if (positiveListener != null) {
                TextView btn = ((TextView) layout.findViewById(R.id.positiveTextView));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler only forwards the click as BUTTON_POSITIVE; closing the
                        // dialog is left to the listener.
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if (negativeListener != null) {
                TextView btn = ((TextView) layout.findViewById(R.id.negativeTextView));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwards the click as BUTTON_NEGATIVE and likewise leaves dismissing to
                        // the listener.
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            dialog.setContentView(layout);
            // Neither outside touches nor the back key close the dialog, so it stays open until
            // code dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            return dialog;
        }
    }

    /**
     * pos is 22 for the first link and 23 for the second.
     */
    public interface OnSpanClickListener {
        void onSpanClick(int pos);
    }
}
