/*
 * Builds the emotion picker and feeds its input into an EditText. bindInput must run first: it
 * loads the emotions, works out the page count and inflates the pager and dots. Only then do the
 * adapter and click handler have data. Each page is a 7-column grid of up to 27 emotions followed
 * by a delete cell. A tap either inserts the emotion's label at the cursor or removes text before
 * the cursor. The page listener keeps the dot row on the current page.
 */
package com.fendaria.component.widget.emoji;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.fendaria.R;

import java.util.ArrayList;
import java.util.List;

public class SmileLayout extends RelativeLayout {

    private EditText inputField;
    private int emotionCount;
    private List<EmotionTag> emotions;
    private ViewPager viewPager;
    private DotGroup dotGroup;
    private int pageCount;
    /**
     * Read while the view is being constructed; every grid page gets this fixed height.
     */
    private int pageHeight = getResources().getDimensionPixelOffset(R.dimen.mar_pad_len_550px);
    /**
     * rows*columns = 28 cells per page, one of which goes to the delete key.
     */
    private int rows = 4;
    private int columns = 7;


    public SmileLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SmileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmileLayout(Context context) {
        super(context);
    }

    public void bindInput(EditText input) {
        emotions = EmotionData.getEmotions();
        // An empty list still gives one page, because (0 - 1) / 27 truncates to 0 in Java, plus 1;
        // that page holds only the delete key.
        emotionCount = emotions.size();
        // One page per 27 emotions (4 rows x 7 columns, less the delete key), rounded up, and at
        // least one. For example, 56 emotions give 3 pages, and 20 give 1.
        pageCount = ((emotionCount - 1) / (rows * columns - 1)) + 1;
        inputField = input;
        // Setting a listener makes the layout clickable, so taps on its blank area are consumed
        // rather than reaching views beneath.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // Inflating into this adds the pager and dot row as children, so the lookups must come
        // after it.
        LayoutInflater.from(getContext()).inflate(R.layout.cpnt_emotionl, this);
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        dotGroup = (DotGroup)findViewById(R.id.dotGroup);
        viewPager.setId("vp".hashCode());
        // Set only after pageCount is known, because getCount reads that field.
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every created page attached, so grids are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(pageCount);
        dotGroup.setupDefault(pageCount);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dotGroup.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Null until bindInput has run.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Created with the view, but it reports zero pages until bindInput sets pageCount.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {

        public int getCount() {
            return pageCount;
        }

        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the grid itself, so a page matches its key by identity.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object obj) {
            container.removeView((View)obj);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = createPage(container, position);
            return view;
        }

        public View createPage(ViewGroup container, int index) {
            // Page index starts at index*27 and takes at most 27 emotions. For example, page 1
            // takes emotions 27 through 53.
            List<EmotionTag> list = new ArrayList<EmotionTag>();
            // each page leaves its last cell for the delete key
            for (int i = index * (rows * columns - 1); i < (index + 1) * (rows * columns - 1)
                    && i < emotionCount
                    ; i++) {
                list.add(emotions.get(i));
            }
            // The delete cell always follows the last emotion on the page: with 56 emotions, page
            // 2 holds emotions 54 and 55, then delete in the third cell.
            list.add(new EmotionTag(R.drawable.icon_delete_normal, "cancel"));
            GridView view = new GridView(getContext());
            view.setNumColumns(columns);
            // Each page gets its own adapter over its own list; the tags it sets are what the
            // click handler reads.
            view.setAdapter(new EmotionAdapter(getContext(), list));
            view.setOnItemClickListener(itemClickListener);
            // The page is added to the container here, as well as being returned as its key.
            container.addView(view, MarginLayoutParams.MATCH_PARENT, pageHeight);
            return view;
        }

    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
            // The tag is the EmotionTag that EmotionAdapter put on the cell's outer layout.
            EmotionTag tag = (EmotionTag)arg1.getTag();
            String label = tag.getLabel();
            // The delete cell is recognised by its label alone.
            if (label.equals("cancel")) {
                int selection = inputField.getSelectionStart();
                Editable editable = inputField.getText();
                // With the cursor at the start there is nothing before it to remove.
                if (selection != 0) {
                    // A four-character tag needs at least four characters before the cursor: for
                    // "ab[01]" with the cursor at 6, offsets 2 to 6 are removed, leaving "ab"; at
                    // a cursor of 3 or less, one character goes.
                    if (selection > 3) {
                        CharSequence cs = editable.subSequence(
                                selection - 1, selection);
                        String tem = cs.toString();
                        // a trailing "]" ends a four-character emotion tag such as "[01]"
                        if (tem.equals("]")) {
                            editable.delete(selection - 4, selection);
                        } else {
                            editable.delete(selection - 1, selection);
                        }
                    } else {
                        editable.delete(selection - 1, selection);
                    }
                }
            } else {
                inputField.getEditableText()
                        .insert(inputField.getSelectionStart(), label);
                // The cursor now sits just after the inserted label.
                int index = inputField.getSelectionStart();
                // setText replaces the whole content and moves the cursor back to the start, so
                // the saved index is restored afterwards.
                inputField.setText(EmotionFormatter.format(
                        inputField.getText().toString(), getContext()));
                inputField.setSelection(index);
            }

        }
    };
}
