/*
 * Fills one grid page of the emotion picker. Each cell is a centred icon wrapped in a
 * LinearLayout, and that layout carries the EmotionTag as its tag. SmileLayout's click handler
 * reads the tag back to decide whether to insert text or delete.
 */
package com.fendaria.component.widget.emoji;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class EmotionAdapter extends BaseAdapter {
    /**
     * Static, so each new adapter replaces it, and dpToPx uses whichever context was passed last;
     * dpToPx needs an adapter to exist first.
     */
    static Context appContext;
    private List<EmotionTag> emotions;
    private final int columns = 4;
    private final int rows = 6;

    public EmotionAdapter(Context context, List<EmotionTag> emotions) {
        this.emotions = emotions;
        appContext = context;
    }

    @Override
    public int getCount() {
        return emotions.size();
    }

    @Override
    public Object getItem(int arg0) {
        return emotions.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ImageView imageView = new ImageView(appContext);
        imageView.setImageResource(emotions.get(arg0).getEmotionId());

        LinearLayout linearLayout = new LinearLayout(appContext);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setTag(emotions.get(arg0));
        linearLayout.addView(imageView, dpToPx(28), dpToPx(48));
        return linearLayout;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 28dp gives
        // 42.5, which becomes 42, and 48dp gives 72.5, which becomes 72.
        return (int)(dp * appContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
