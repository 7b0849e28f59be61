/*
 * Shows a title string as one large, centered TextView built in code, with no layout file.
 */
package com.fendaria.component.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The suppression is needed because of the constructor that takes a title. If the fragment is
 * recreated through the empty constructor, title stays null and the text shows empty.
 */
@SuppressLint("ValidFragment")
public class OrderTabFragment extends Fragment {

  private String title;

  public OrderTabFragment() {
  }

  public OrderTabFragment(String title) {
    this.title = title;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    TextView textView = new TextView(getContext());
    // The text size is 30 in scaled pixels, so it follows the user's font-size setting.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
    textView.setGravity(Gravity.CENTER);
    textView.setText(title);
    return textView;
  }
}
