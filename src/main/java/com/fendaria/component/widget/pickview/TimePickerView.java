package com.fendaria.component.widget.pickview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date and time picker with columns for year, month, day, hour, minute and second, each shown
 * or not as the builder's types say; the choice stays within the builder's range. Confirming
 * reports the chosen moment.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;
    private static final int SECOND = 5;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final boolean[] types;
    private final boolean cyclic;
    private final String[] labels;
    private final boolean centerLabelOnly;
    private final Calendar start;
    private final Calendar end;
    private final Calendar date;
    private final NumberPicker[] columns = new NumberPicker[6];
    /** The lowest value each column shows (its entry 0), e.g. the first year or month. */
    private final int[] lows = new int[6];

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context);
        listener = builder.listener;
        types = builder.types;
        cyclic = builder.cyclic;
        labels = builder.labels;
        centerLabelOnly = builder.centerLabelOnly;
        start = builder.start;
        end = builder.end;
        date = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        titleText = builder.titleText;
        titleColor = builder.titleColor;
        titleSize = builder.titleSize;
        submitColor = builder.submitColor;
        cancelColor = builder.cancelColor;
        contentSize = builder.contentSize;
        outSideCancelable = builder.outSideCancelable;
        dialogMode = builder.dialogMode;
        clampToRange(date);
    }

    @Override
    protected void addColumns(LinearLayout row) {
        for (int i = 0; i < columns.length; i++) {
            final int index = i;
            columns[i] = newColumn();
            columns[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onColumnChanged(index, newVal);
                }
            });
            if (!types[i]) {
                continue;
            }
            row.addView(columns[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            if (centerLabelOnly && labels[i] != null) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
                row.addView(label);
            }
        }
    }

    @Override
    protected void onShow() {
        refreshColumns();
    }

    @Override
    protected void onSubmit(View submitView) {
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), submitView);
        }
    }

    private void onColumnChanged(int index, int entry) {
        int value = lows[index] + entry;
        if (index == YEAR || index == MONTH) {
            // A shorter month keeps the day within it, e.g. 31 March to February gives 28 or 29.
            int day = date.get(Calendar.DAY_OF_MONTH);
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.set(FIELDS[index], value);
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            date.set(FIELDS[index], value);
        }
        clampToRange(date);
        refreshColumns();
    }

    /**
     * Refills every column with the values allowed around the current date and selects them.
     */
    private void refreshColumns() {
        for (int i = 0; i < columns.length; i++) {
            int low = lowest(i);
            int high = highest(i);
            String[] texts = new String[high - low + 1];
            for (int v = low; v <= high; v++) {
                int shown = i == MONTH ? v + 1 : v;
                String text = i == YEAR ? String.valueOf(shown) : String.format(Locale.US, "%02d", shown);
                texts[v - low] = !centerLabelOnly && labels[i] != null ? text + labels[i] : text;
            }
            lows[i] = low;
            setColumnTexts(columns[i], texts, cyclic);
            columns[i].setValue(date.get(FIELDS[i]) - low);
        }
    }

    /**
     * Whether all fields before index match the range bound (start or end) at that field.
     */
    private boolean onBound(Calendar bound, int index) {
        for (int i = 0; i < index; i++) {
            if (date.get(FIELDS[i]) != bound.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private int lowest(int index) {
        if (onBound(start, index)) {
            return start.get(FIELDS[index]);
        }
        return index == DAY ? 1 : 0;
    }

    private int highest(int index) {
        if (onBound(end, index)) {
            return end.get(FIELDS[index]);
        }
        switch (index) {
            case MONTH:
                return 11;
            case DAY:
                return date.getActualMaximum(Calendar.DAY_OF_MONTH);
            case HOUR:
                return 23;
            default:
                return 59;
        }
    }

    private void clampToRange(Calendar calendar) {
        if (calendar.before(start)) {
            calendar.setTimeInMillis(start.getTimeInMillis());
        } else if (calendar.after(end)) {
            calendar.setTimeInMillis(end.getTimeInMillis());
        }
    }

    public static class TimePickerBuilder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] types = {true, true, true, false, false, false};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean centerLabelOnly = true;
        private boolean cyclic;
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private String titleText = "";
        private int titleColor = 0xFF000000;
        private int titleSize = 18;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int contentSize = 18;
        private boolean outSideCancelable = true;
        private boolean dialogMode;

        public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }

        /**
         * Which of year, month, day, hour, minute and second get a column.
         */
        public TimePickerBuilder setTypes(boolean[] types) {
            this.types = types;
            return this;
        }

        /** Size of the column texts in sp. */
        public TimePickerBuilder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** Title size in sp. */
        public TimePickerBuilder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public TimePickerBuilder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public TimePickerBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public TimePickerBuilder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public TimePickerBuilder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public TimePickerBuilder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        /**
         * Whether the columns wrap around from their last value to their first.
         */
        public TimePickerBuilder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /**
         * The moment selected when the picker first shows; now when not set.
         */
        public TimePickerBuilder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * The first and last moment that can be chosen.
         */
        public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
            this.start = startDate;
            this.end = endDate;
            return this;
        }

        /**
         * The unit shown with the year, month, day, hour, minute and second columns.
         */
        public TimePickerBuilder setLabel(String year, String month, String day, String hours,
                                          String minutes, String seconds) {
            this.labels = new String[]{year, month, day, hours, minutes, seconds};
            return this;
        }

        /**
         * Whether a unit is shown once beside its column instead of after every value.
         */
        public TimePickerBuilder setCenterLabelOnly(boolean centerLabelOnly) {
            this.centerLabelOnly = centerLabelOnly;
            return this;
        }

        /**
         * Whether the picker stands in the middle of the screen instead of at the bottom.
         */
        public TimePickerBuilder setDialogMode(boolean dialogMode) {
            this.dialogMode = dialogMode;
            return this;
        }
    }
}
