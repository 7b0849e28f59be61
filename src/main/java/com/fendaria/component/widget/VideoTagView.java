/*
 * Shows RecordLabel entries as tappable text tags placed left to right and wrapped into rows, with
 * single or multiple selection and an optional "+" button for typing a new tag. labelList and
 * tagViews grow in step, and each tag view stores its index as its view tag; the click handler
 * uses that index to find both its model and its view. Selection lives in each model's click flag,
 * and selectedIndex tracks the chosen tag in single-choice mode. The "+" button is swapped for an
 * EditText, and when that editor loses focus with text in it, the text can become a new tag before
 * a fresh "+" is appended. onMeasure and onLayout share one wrapping rule, so measured rows match
 * placed rows.
 */
package com.fendaria.component.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.model.bean.RecordLabel;

import java.util.ArrayList;
import java.util.List;

public class VideoTagView extends ViewGroup {

    private String tag = VideoTagView.class.getSimpleName();

    private int normalBackground;
    private int selectedBackground;

    private Context context;

    private OnInputValueListener inputListener;
    private OnLabelClickListener labelClickListener;

    /**
     * Models in tag creation order; the positions stored on tag views index into this list.
     */
    private List<RecordLabel> labelList = new ArrayList<>();

    /**
     * Views in creation order, including the add button until it is swapped for the editor.
     */
    private List<TextView> tagViews = new ArrayList<>();

    private int horizontalSpacing = 10;
    private int verticalSpacing = 10;

    private int paddingLeft = 0;
    private int paddingRight = 0;

    private int textSize = 0;
    private int itemHeight = 0;
    private int maxInputLength = 6;
    private int inputWidth = 0;

    private boolean showAddButton = false;
    private int addButtonWidth = 0;

    private boolean singleChoice = false;

    /**
     * -1 means nothing is chosen.
     */
    private int selectedIndex = -1;

    private int normalTextColor;
    private int selectedTextColor;

    /**
     * Holds only the most recent editor, which clearInputFocus acts on.
     */
    private EditText inputEditText = null;

    public void setOnInputValueListener (final OnInputValueListener listener) {
        this.inputListener = listener;
    }

    public void setOnLabelClickListener (final OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }

    /**
     * Builds a new list on each call from the models whose click flag is set, in label order; both
     * selection modes keep that flag on the models.
     */
    public List<RecordLabel> getChoiceModelList () {
        List<RecordLabel> models = new ArrayList<>();
        for (RecordLabel model : labelList) {
            if (model.isClick()) {
                models.add(model);
            }
        }
        return models;
    }

    /**
     * Returns the live list, so callers see later additions and removals, and changes they make
     * alter what the click handler finds by index.
     */
    public List<TextView> getTextViewList () {
        return tagViews;
    }

    public VideoTagView(Context context) {
        this(context,null);
    }

    public VideoTagView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VideoTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read by position within the LabelLayoutView styleable; each has a
        // default, in pixels from dpToPx or from a resource, used when the layout omits it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelLayoutView);
        this.normalBackground = typedArray.getResourceId(7,
                R.drawable.rectanger_co50_solid_grayf7f7f7);
        this.selectedBackground = typedArray.getResourceId(5,
                R.drawable.rectanger_co50_solid_zie9e1f6);
        this.horizontalSpacing = typedArray.getDimensionPixelOffset(3,dpToPx(14.f));
        this.verticalSpacing = typedArray.getDimensionPixelOffset(4,dpToPx(12));

        this.normalTextColor = typedArray.getColor(8, getResources().getColor(R.color.common_color_black));
        this.selectedTextColor = typedArray.getColor(6, getResources().getColor(R.color.common_color_white));

        this.paddingLeft = typedArray.getDimensionPixelOffset(12,dpToPx(12));
        this.paddingRight = typedArray.getDimensionPixelOffset(9,dpToPx(12));

        // Text size in pixels, 12sp when the layout sets none.
        this.textSize = typedArray.getDimensionPixelOffset(11,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        this.itemHeight = typedArray.getDimensionPixelOffset(10,dpToPx(25));

        this.inputWidth = typedArray.getDimensionPixelOffset(1,dpToPx(87));
        this.maxInputLength = typedArray.getInt(0,6);

        this.showAddButton = typedArray.getBoolean(2,false);
        this.addButtonWidth = typedArray.getDimensionPixelOffset(1,dpToPx(87));

        this.singleChoice = typedArray.getBoolean(14,false);


        // Recycled once every value is copied out; the array must not be read after this.
        typedArray.recycle();
    }

    /**
     * 设置标签
     */
    public void setStringList(List<RecordLabel> stringList) {
        // An empty list is ignored, leaving current tags, selection and add button as they were; a
        // non-empty list replaces all of them and resets the selection.
        if (stringList.size() > 0) {
            removeAllViews();
            tagViews.clear();
            labelList.clear();
            selectedIndex = -1;
            // The models are held by reference, so selection changes set the click flags on the
            // caller's objects too.
            labelList.addAll(stringList);
            for (int i = 0; i < stringList.size(); i++) {
                TextView tag = createTagView(i, stringList.get(i).getTextValue());
                addView(tag);
            }
            // Added after the tags so the button sits last in the flow.
            if (showAddButton) {
                TextView addButton = createAddButton();
                addView(addButton);
            }
        }
    }

    /**
     * Marks the label at index as the chosen one, so a later tap on another label in single-choice
     * mode moves the choice from it. Styling the chosen label is left to the caller.
     */
    public void setChooseIndex(int index) {
        selectedIndex = index;
        labelList.get(index).setClick(true);
    }

    public RecordLabel getSignleChooseModel() {
        // Only single-choice clicks and setChooseIndex set selectedIndex, so in multi-choice mode
        // this returns null unless setChooseIndex was called.
        if (selectedIndex == -1) {
            return null;
        } else {
            return labelList.get(selectedIndex);
        }
    }

    private TextView createTagView (final int position, final String itemString) {
        final TextView tag = new TextView(context);
        // Only the width and height of these LinearLayout params are used, by measureChild; the
        // height is fixed at itemHeight while the width wraps the text.
        tag.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight));
        tag.setPadding(paddingLeft,0, paddingRight,0);
        tag.setText(itemString);
        tag.setTextColor(normalTextColor);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        tag.setGravity(Gravity.CENTER);
        tag.setBackgroundResource(normalBackground);
        // Stored here and read back in onClick, so the handler works from this value rather than
        // the view's place among the children.
        tag.setTag(position);
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                RecordLabel model = labelList.get(position);
                // Single choice: a tap with nothing chosen selects this tag, a tap on the chosen
                // tag clears the choice, and a tap on another tag moves the choice. The listener
                // hears all three, including a clear, where the model it gets has its flag false.
                if (singleChoice) {
                    if (selectedIndex == -1) {
                        selectedIndex = position;
                        model.setClick(true);
                        tagViews.get(position).setBackgroundResource(selectedBackground);
                        tagViews.get(position).setTextColor(selectedTextColor);
                        if (labelClickListener != null) {
                            labelClickListener.onLabelClick(model);
                        }
                    } else {
                        if (selectedIndex == position) {
                            model.setClick(false);
                            selectedIndex = -1;
                            tagViews.get(position).setBackgroundResource(normalBackground);
                            tagViews.get(position).setTextColor(normalTextColor);
                        } else {
                            // 点击选中新标签
                            // 旧标签背景变更
                            tagViews.get(selectedIndex).setBackgroundResource(normalBackground);
                            tagViews.get(selectedIndex).setTextColor(normalTextColor);
                            labelList.get(selectedIndex).setClick(false);
                            // set new clickPosition
                            selectedIndex = position;

                            model.setClick(true);
                            tagViews.get(position).setBackgroundResource(selectedBackground);
                            tagViews.get(position).setTextColor(selectedTextColor);
                        }
                        if (labelClickListener != null) {
                            labelClickListener.onLabelClick(model);
                        }
                    }
                } else { // not single choice
                    // Multiple choice just flips this tag's flag and look; no listener is called
                    // in this mode.
                    if (model.isClick()) {
                        model.setClick(false);
                        tagViews.get(position).setBackgroundResource(normalBackground);
                        tagViews.get(position).setTextColor(normalTextColor);
                    } else {
                        model.setClick(true);
                        tagViews.get(position).setBackgroundResource(selectedBackground);
                        tagViews.get(position).setTextColor(selectedTextColor);
                    }
                }
            }
        });
        // Registered at creation, so when both lists grow together each tag's index in tagViews
        // equals its position in labelList.
        tagViews.add(tag);
        return tag;
    }

    /**
     * 创建添加按钮
     */
    private TextView createAddButton () {
        final TextView addButton = new TextView(context);
        // Uses the fixed addButtonWidth instead of wrapping its "+" text.
        addButton.setLayoutParams(new LinearLayout.LayoutParams(addButtonWidth,itemHeight));
        addButton.setPadding(paddingLeft,0, paddingRight,0);
        addButton.setText("+");
        addButton.setTextColor(normalTextColor);
        addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        addButton.setGravity(Gravity.CENTER);
        addButton.setBackgroundResource(normalBackground);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputEditor(addButton);
            }
        });
        tagViews.add(addButton);
        return addButton;
    }

    /**
     * 显示编辑器
     */
    private void showInputEditor(TextView event) {
        // The button leaves both the children and tagViews; the editor that replaces it is never
        // added to tagViews.
        removeView(event);
        tagViews.remove(event);

        inputEditText = new EditText(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(inputWidth, itemHeight);
        inputEditText.setLayoutParams(params);
        inputEditText.setHint("请输入");
        inputEditText.setMaxLines(1);
        // Caps typed text at maxInputLength characters, 6 unless the layout sets it.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        inputEditText.setPadding(paddingLeft,0, paddingRight,0);
        inputEditText.setTextColor(normalTextColor);
        inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        inputEditText.setGravity(Gravity.CENTER);
        inputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputEditText.setSingleLine();
        inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        inputEditText.setBackgroundResource(R.drawable.rectanger_co50_solid_grayf7f7f7);
        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // An empty editor ignores focus changes, so it stays in place and no tag is made
                // until text is entered and focus leaves.
                if (inputEditText.getText().toString().length() <= 0) return;
                // On losing focus with text: if an input listener is set, a new unselected model
                // and tag are appended and the listener gets the text; without one, the text is
                // dropped. Either way the editor is cleared and removed, and a new add button goes
                // to the end.
                if (!hasFocus) {
                    if (inputListener != null) {
                        RecordLabel model = new RecordLabel();
                        model.setTextValue(inputEditText.getText().toString());
                        model.setClick(false);
                        labelList.add(model);
                        // The new tag lands after the editor, which is removed just below, so it
                        // ends up last before the new add button.
                        addView(createTagView(labelList.size() - 1,inputEditText.getText().toString()));
                        inputListener.onInputValue(inputEditText.getText().toString());
                    }
                    inputEditText.setText("");
                    removeView(inputEditText);
                    addView(createAddButton());
                }
            }
        });
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done clears focus, which runs the focus listener above and commits the text;
                // returning false lets the editor's default Done handling still run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clearInputFocus();
                }
                return false;
            }
        });
        addView(inputEditText);
    }

    /**
     * 取消输入框焦点
     */
    public void clearInputFocus () {
        // Public so a caller can commit pending input through the focus listener, for example
        // before reading the labels.
        if (inputEditText != null) {
            inputEditText.clearFocus();
        }
    }

    /**
     * dp 转 px
     * @param dp dp 值
     * @return px 值
     */
    public int dpToPx(float dp) {
        // Uses the system display density, not this view's context. Example: 14 dp at density 3 is
        // 42, plus 0.5 is 42.5, truncated to 42; the 0.5 rounds positive values to the nearest
        // pixel.
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base result is replaced by setMeasuredDimension below; with no children the view
        // measures 0 by 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() <= 0) {
            setMeasuredDimension(0,0);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int measureWidth = 0;
        int measureHeight = 0;
        int row = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Row height is the tallest child plus verticalSpacing, and the total is that times
            // the row count, so every row is sized like the tallest.
            measureHeight = Math.max(measureHeight, child.getMeasuredHeight() + verticalSpacing);
            int childWidth = child.getMeasuredWidth();
            // A child stays on the row if the remaining width holds it, even without the trailing
            // spacing; otherwise it starts a new row. Example: width 300, spacing 10, three
            // 100-wide children use 110 and then 220; only 80 is left, so the third starts row 2
            // at 110 used.
            if (width - measureWidth < childWidth + horizontalSpacing) {
                if (width - measureWidth < childWidth) {
                    measureWidth = 0 + childWidth + horizontalSpacing;
                    row++;
                } else {
                    measureWidth += childWidth;
                }
            } else {
                measureWidth += childWidth + horizontalSpacing;
            }
        }
        // The width is the spec's size whatever its mode, not the width the rows actually use.
        setMeasuredDimension(width,measureHeight * row);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Applies the same wrapping test as onMeasure. On a wrap, the top moves down by the
        // wrapping child's own height plus verticalSpacing, not by the tallest child on the
        // previous row.
        int width = getMeasuredWidth();
        int layoutLeft = 0;
        int layoutTop = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (width - layoutLeft < childWidth + horizontalSpacing) {
                if (width - layoutLeft < childWidth) {
                    layoutLeft = 0;
                    layoutTop += childHeight + verticalSpacing;
                    child.layout(layoutLeft, layoutTop, layoutLeft + childWidth, layoutTop + childHeight);
                    layoutLeft += childWidth + horizontalSpacing;
                } else {
                    child.layout(layoutLeft, layoutTop, layoutLeft + childWidth, layoutTop + childHeight);
                    layoutLeft += childWidth + horizontalSpacing;
                }
            } else {
                child.layout(layoutLeft, layoutTop, layoutLeft + childWidth, layoutTop + childHeight);
                layoutLeft += childWidth + horizontalSpacing;
            }
        }
    }

    public interface OnInputValueListener {
        /**
         * Called with the typed text only after its new tag has been added.
         */
        public void onInputValue(final String inputValue);
    }

    public interface OnLabelClickListener {
        /**
         * Called only in single-choice mode, with the tapped model after its selection has
         * changed.
         */
        public void onLabelClick (final RecordLabel model);
    }
}
