package com.fendaria.component.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A six-digit pay-password field drawn as six boxes, with a dot in each box that holds a digit.
 * It takes no focus and opens no soft keyboard: the page shows its own number pad on click and
 * feeds the digits in with addDigit and deleteDigit. Once the sixth digit is in, the password
 * full listener gets the whole password.
 */
@SuppressLint("AppCompatCustomView")
public class PasswordEditText extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boxRect = new RectF();
    private PasswordFullListener passwordFullListener;

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        setFocusable(false);
        setFocusableInTouchMode(false);
        setCursorVisible(false);
        setLongClickable(false);
        setClickable(true);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setBackgroundColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(0xFFCCCCCC);
        dividerPaint.setStrokeWidth(density);
        dividerPaint.setColor(0xFFCCCCCC);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFF333333);
        setMinimumHeight((int) (44 * density));
    }

    /**
     * Appends one digit; a full password takes no more. The sixth digit calls the listener.
     */
    public void addDigit(String digit) {
        if (digit == null || getText().length() >= PASSWORD_LENGTH) {
            return;
        }
        append(digit);
        String password = getText().toString();
        if (password.length() == PASSWORD_LENGTH && passwordFullListener != null) {
            passwordFullListener.passwordFull(password);
        }
    }

    /**
     * Removes the last digit, if any.
     */
    public void deleteDigit() {
        int length = getText().length();
        if (length > 0) {
            getText().delete(length - 1, length);
        }
    }

    public void clearPassword() {
        setText("");
    }

    public void setPasswordFullListener(PasswordFullListener listener) {
        this.passwordFullListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = boxPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float cell = width / PASSWORD_LENGTH;
        boxRect.set(left + half, top + half, left + width - half, top + height - half);
        canvas.drawRect(boxRect, boxPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = left + cell * i;
            canvas.drawLine(x, top, x, top + height, dividerPaint);
        }
        int count = getText().length();
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + cell * i + cell / 2, top + height / 2, radius, dotPaint);
        }
    }

    /**
     * Told once the password has all six digits.
     */
    public interface PasswordFullListener {
        void passwordFull(String password);
    }
}
