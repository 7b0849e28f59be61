/*
 * A minus/value/plus stepper for cart quantities. initView inflates the layout into this view and
 * wires both buttons to onClick. onClick steps the value field within minValue and maxValue and
 * reports each accepted step to the listener; a step past a limit shows a toast instead. Both
 * limits start at 1, so they must be set before the stepper can change at all.
 */
package com.fendaria.component.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.utils.SingleToast;

public class CartCountButton extends LinearLayout implements View.OnClickListener {
    Context context;
    //最大值
    private int maxValue = 1;

    //最小值
    private int minValue = 1;

    private int value = 1;
    private TextView subButton, addButton, valueView;
    private OnNumberChangeListener listener;

    public CartCountButton(Context context) {
        super(context);
        initView(context);
    }

    public CartCountButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CartCountButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CartCountButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.layout_cart_count, this);
        subButton = (TextView) view.findViewById(R.id.iv_sub);
        addButton = (TextView) view.findViewById(R.id.iv_add);
        valueView = (TextView) view.findViewById(R.id.tv_value);
        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        // Seeds the field from whatever number the layout's value text already holds.
        setValue(getValue());
    }

    /**
     * Changing a limit does not re-clamp the current value.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getValue() {
        // The displayed text takes priority over the field, and non-numeric text makes
        // Integer.valueOf throw NumberFormatException.
        String string = valueView.getText().toString().trim();
        if (!TextUtils.isEmpty(string)) {
            value = Integer.valueOf(string);
        }
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        valueView.setText(value + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                increase();
                break;
            case R.id.iv_sub:
                decrease();
                break;
        }
    }

    private void increase() {
        // Example: with min 3, max 5 and value 1, the value becomes 2, is raised to 3, and 3 is
        // reported.
        if (value < maxValue) {
            value = value + 1;//增加
            if (value < minValue) {
                value = minValue;
            }
            // Only the field changes here; valueView keeps its old text until setValue is called.
            if (listener != null) {
                listener.OnNumberChanger(value);
            }
        }else {
            // At the upper limit no listener call is made, and the toast names the current count.
            SingleToast.getSingleInstance().showButtomToast("最多只能选择"+value+"个");
        }
    }

    private void decrease() {
        // Unlike increase, this step has no clamp against maxValue.
        if (value > minValue) {
            value = value - 1;//减少
            if (listener != null) {
                listener.OnNumberChanger(value);
            }
        }else {
            SingleToast.getSingleInstance().showButtomToast("最少只能选择"+value+"个");
        }
    }


    public interface OnNumberChangeListener {
        void OnNumberChanger(int value);
    }

    public void setOnNumberChangerListener(OnNumberChangeListener listener) {
        this.listener = listener;
    }
}
