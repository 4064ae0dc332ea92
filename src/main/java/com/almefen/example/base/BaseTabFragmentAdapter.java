/*
 * Backs a tabbed pager: position n gives the n-th fragment and the n-th title.
 */
package com.almefen.example.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of tab fragments and their titles, in the same order.
 */
public class BaseTabFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The lists are kept as passed. Titles need at least as many entries as fragments, because the
     * count comes from fragments alone.
     */
    private List<BaseFragment> mFragments;
    private List<String> mTitles;

    public BaseTabFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
