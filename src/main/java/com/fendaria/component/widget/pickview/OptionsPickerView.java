package com.fendaria.component.widget.pickview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fendaria.component.widget.pickview.model.IPickerViewData;

import java.util.List;

/**
 * A picker of up to three independent option columns; confirming reports the chosen index of each
 * column. Items show their {@link IPickerViewData} text, or else their toString().
 */
public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        /**
         * @param options1 chosen index of the first column
         * @param options2 chosen index of the second column, 0 without one
         * @param options3 chosen index of the third column, 0 without one
         */
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final int[] selectOptions;
    private final boolean[] cyclic;
    private final List<?>[] items = new List<?>[3];
    private final NumberPicker[] columns = new NumberPicker[3];

    private OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context);
        this.listener = builder.listener;
        this.selectOptions = builder.selectOptions;
        this.cyclic = builder.cyclic;
        titleText = builder.titleText;
        titleColor = builder.titleColor;
        titleSize = builder.titleSize;
        submitColor = builder.submitColor;
        cancelColor = builder.cancelColor;
        buttonTextSize = builder.buttonTextSize;
        contentSize = builder.contentTextSize;
        outSideCancelable = builder.outSideCancelable;
        if (builder.submitText != null) {
            submitText = builder.submitText;
        }
    }

    /**
     * One column of options.
     */
    public void setPicker(List<?> options1) {
        setNPicker(options1, null, null);
    }

    /**
     * Up to three columns that do not depend on each other; a null list leaves its column out.
     */
    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        items[0] = options1;
        items[1] = options2;
        items[2] = options3;
        for (int i = 0; i < columns.length; i++) {
            if (columns[i] != null) {
                fillColumn(i);
            }
        }
    }

    @Override
    protected void addColumns(LinearLayout row) {
        for (int i = 0; i < columns.length; i++) {
            columns[i] = newColumn();
            row.addView(columns[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            fillColumn(i);
        }
    }

    private void fillColumn(int index) {
        NumberPicker column = columns[index];
        List<?> list = items[index];
        if (list == null) {
            column.setVisibility(View.GONE);
            return;
        }
        column.setVisibility(View.VISIBLE);
        String[] texts = new String[list.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = list.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        setColumnTexts(column, texts, cyclic[index]);
    }

    @Override
    protected void onShow() {
        for (int i = 0; i < columns.length; i++) {
            if (items[i] != null && selectOptions[i] >= 0 && selectOptions[i] <= columns[i].getMaxValue()) {
                columns[i].setValue(selectOptions[i]);
            }
        }
    }

    @Override
    protected void onSubmit(View submitView) {
        int[] chosen = new int[3];
        for (int i = 0; i < columns.length; i++) {
            chosen[i] = items[i] == null ? 0 : columns[i].getValue();
            selectOptions[i] = chosen[i];
        }
        if (listener != null) {
            listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], submitView);
        }
    }

    public static class OptionsPickerBuilder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private String submitText;
        private int titleColor = 0xFF000000;
        private int titleSize = 18;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int buttonTextSize = 17;
        private int contentTextSize = 18;
        private final int[] selectOptions = new int[3];
        private final boolean[] cyclic = new boolean[3];
        private boolean outSideCancelable = true;

        public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerBuilder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public OptionsPickerBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /** Title size in sp. */
        public OptionsPickerBuilder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public OptionsPickerBuilder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public OptionsPickerBuilder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public OptionsPickerBuilder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        /** Size of the cancel and confirm texts in sp. */
        public OptionsPickerBuilder setButtonTextSize(int buttonTextSize) {
            this.buttonTextSize = buttonTextSize;
            return this;
        }

        /** Size of the option texts in sp. */
        public OptionsPickerBuilder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * The indices selected in the first and second column when the picker first shows.
         */
        public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
            selectOptions[0] = option1;
            selectOptions[1] = option2;
            return this;
        }

        /**
         * Whether each column wraps around from its last option to its first.
         */
        public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic[0] = cyclic1;
            cyclic[1] = cyclic2;
            cyclic[2] = cyclic3;
            return this;
        }

        public OptionsPickerBuilder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
