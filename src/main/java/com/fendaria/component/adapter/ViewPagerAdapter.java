/*
 * Pages a fixed list of fragments in a ViewPager. setFragments swaps in a whole new list, so the
 * pages are rebuilt instead of reused.
 */
package com.fendaria.component.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.fendaria.common.base.BaseFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    List<BaseFragment> fragments;
    FragmentManager fragmentManager;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public ViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }


    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returning POSITION_NONE makes the ViewPager discard every page on notifyDataSetChanged and
     * call instantiateItem again.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The old fragments are removed, and the removal is run at once with
     * executePendingTransactions. This is needed before notifyDataSetChanged: otherwise
     * FragmentPagerAdapter would find the old fragment still registered under its tag and show it
     * in place of the new one. On the first call, when the list is null, there is nothing to
     * remove.
     */
    public void setFragments(List<BaseFragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (BaseFragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            fragmentManager.executePendingTransactions();

        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }


}
