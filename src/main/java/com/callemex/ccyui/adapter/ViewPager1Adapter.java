/*
 * Feeds a ViewPager pages that already exist as views. The page object is the view itself: it is
 * added to the container when shown and removed when destroyed.
 */
package com.callemex.ccyui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of ready-made views, e.g. the pages of the home menu.
 */
public class ViewPager1Adapter extends PagerAdapter {
    private final List<View> mViews;

    public ViewPager1Adapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the view itself as the page's key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent, so each view in the list can be placed in one container
        // at a time.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
