/*
 * Serves a fixed list of fragments as pager pages: page n is the fragment at index n of the list
 * given to the constructor, and the page count is that list's size.
 */
package com.fendaria.component.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class DetailsTabFragmentAdapter extends FragmentPagerAdapter {



    private List<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    protected DetailsTabFragmentAdapter() {
        super(null);
    }

    public DetailsTabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
