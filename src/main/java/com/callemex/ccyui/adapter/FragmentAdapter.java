/*
 * Serves a fixed list of fragments to a ViewPager by position. The page count is the list's size,
 * so the list is read as is on each call.
 */
package com.callemex.ccyui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
